/*
 * Frame layout that hands back and settings key presses to its registered key listener and
 * consumes them, falling back to normal dispatch when no listener is set.
 */
package com.chat.vt.vidtalk.view.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FloatingWindowView extends FrameLayout {
    View.OnKeyListener mOnKeyListener = null;

    public FloatingWindowView(Context context) {
        super(context);
    }

    public FloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The settings key is also reported to the listener as the back key code.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
            if (mOnKeyListener != null) {
                mOnKeyListener.onKey(this, KeyEvent.KEYCODE_BACK, event);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // A local copy is kept because the superclass does not expose its listener, and
        // dispatchKeyEvent needs it before children see the event.
        mOnKeyListener = l;
        super.setOnKeyListener(l);
    }
}
