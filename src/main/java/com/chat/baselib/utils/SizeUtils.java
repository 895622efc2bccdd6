/*
 * Converts between dp and px with the system display density, and formats byte counts as B, KB, MB
 * or GB with two decimals.
 */
package com.chat.baselib.utils;

import android.content.res.Resources;

import java.text.DecimalFormat;

/**
 * Unit conversions on the system's display metrics (usable before any Context exists), and
 * file sizes as text.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.625 is 26.25, plus 0.5 gives 26.75, which becomes 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 1023 -> "1023B", 2048 -> "2.00KB", 3145728 -> "3.00MB", then GB.
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
