/* Stand-in for FloatOnKeyboardLayout (github.ll.view, artifact im.ll:floatlayout, not served by Maven Central): only the members this app calls. */
package github.ll.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Container that moves itself up while the soft keyboard is open, so that the anchor view (e.g.
 * a login button) stays visible with {@code marginKeyboard} pixels between its bottom edge and
 * the top of the keyboard. It moves back when the keyboard closes.
 */
public class FloatOnKeyboardLayout extends FrameLayout {

    private View anchor;
    private int marginKeyboard;
    private final Rect visibleFrame = new Rect();
    private final int[] location = new int[2];

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::followKeyboard;

    public FloatOnKeyboardLayout(Context context) {
        super(context);
    }

    public FloatOnKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatOnKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that must stay above the keyboard (normally a descendant of this layout). */
    public void setAnchor(View anchor) {
        this.anchor = anchor;
        followKeyboard();
    }

    /** Gap in pixels kept between the anchor's bottom and the keyboard. */
    public void setMarginKeyboard(int marginKeyboard) {
        this.marginKeyboard = marginKeyboard;
        followKeyboard();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void followKeyboard() {
        if (anchor == null || !isAttachedToWindow()) {
            return;
        }
        View root = getRootView();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = root.getHeight();
        int keyboardHeight = rootHeight - visibleFrame.bottom;
        float translation = 0f;
        if (rootHeight > 0 && keyboardHeight > rootHeight * 0.15f) {
            anchor.getLocationOnScreen(location);
            // Position without this layout's current shift.
            float anchorBottom = location[1] - getTranslationY() + anchor.getHeight();
            float overlap = anchorBottom + marginKeyboard - visibleFrame.bottom;
            if (overlap > 0) {
                translation = -overlap;
            }
        }
        if (translation != getTranslationY()) {
            setTranslationY(translation);
        }
    }
}
