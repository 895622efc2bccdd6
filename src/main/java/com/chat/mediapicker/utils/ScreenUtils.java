/*
 * Reads pixel sizes from the context's resource display metrics. MediaGridAdapter uses the width
 * to work out the side of its square cells.
 */
package com.chat.mediapicker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers for the picker.
 */
public class ScreenUtils {

    /**
     * Height of the display area in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Width of the display area in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
