/*
 * The hide helpers ask the InputMethodManager to hide the keyboard for one window token: the given
 * field's, the focused view's, or the activity window's. The visibility listener watches every
 * layout pass and compares the visible display frame with the window height.
 */
package com.chat.vt.vidtalk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard: hide it, and tell a listener when it shows or hides.
 */
public class KeyboardUtils {

    /**
     * heightDifference is the pixel height of the window hidden below the visible frame at the
     * moment the state changed.
     */
    public interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int heightDifference);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no token to use, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideInputForce(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token, so this works even when no view has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window.
     */
    public static void addOnSoftKeyBoardVisibleListener(Activity activity, IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the first callback comes only once the keyboard first shows.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getHeight();
                int difference = height - rect.bottom;
                // Example: a 1920 px window whose visible frame ends at 1100 gives a difference of
                // 820, above 480, so visible; a height of 0 before the first layout never counts.
                boolean visible = height > 0 && difference > height / 4;
                // Reports only changes, not every layout pass.
                if (visible != shown) {
                    shown = visible;
                    listener.onSoftKeyBoardVisible(visible, difference);
                }
            }
        });
    }
}
