/* Stand-in for FloatWindow (com.yhao.floatwindow, not served by Maven Central): only the members this app calls. */
package com.yhao.floatwindow;

/** Life-cycle and movement callbacks of the floating window. */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
