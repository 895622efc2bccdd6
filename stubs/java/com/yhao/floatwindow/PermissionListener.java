/* Stand-in for FloatWindow (com.yhao.floatwindow, not served by Maven Central): only the members this app calls. */
package com.yhao.floatwindow;

/** Result of the overlay-permission check made when the window is first shown. */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
