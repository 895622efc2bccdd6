/*
 * Linear layout that always fits system windows but drops the top inset, so padding is applied for
 * the sides and bottom but never under the status bar.
 */
package com.chat.vt.vidtalk.view.linearlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    public MyLinearLayout(Context context) {
        super(context);
        setFitsSystemWindows(true);
    }


    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }

    public MyLinearLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFitsSystemWindows(true);
    }


    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The insets Rect is changed in place before the superclass turns it into padding, so only
        // the top padding is suppressed.
        insets.top = 0;
        return super.fitSystemWindows(insets);
    }
}
