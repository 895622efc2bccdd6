/*
 * Converts dp values to pixels for layout code that needs pixel sizes.
 */
package com.wp.realtime.Util;

import android.content.Context;

/**
 * Display helpers.
 */
public class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating: 10 dp at density 2.625 is 26.25
        // px, which becomes 26.
        return (int) (dp * density + 0.5f);
    }
}
