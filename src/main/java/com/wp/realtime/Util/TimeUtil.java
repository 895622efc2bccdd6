/*
 * Static formatters for call screens and lists. cutHHIf0 turns elapsed milliseconds into a
 * duration string, and isTimeToKeep reads such a string back to decide whether a billing keep is
 * due. toClock formats a remaining time, and intervalTime picks a date pattern by comparing a
 * timestamp with the current day and year.
 */
package com.wp.realtime.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for call durations, countdowns and the contact list.
 */
public class TimeUtil {

    /** A keep-alive (billing) request is due at every whole multiple of this, in seconds. */
    private static final int KEEP_INTERVAL_SECONDS = 60;

    private TimeUtil() {
    }

    /**
     * Call duration as "mm:ss", or "HH:mm:ss" once it reaches an hour; 65000 gives "01:05".
     */
    public static String cutHHIf0(long millis) {
        // Negative input is clamped to 0, giving "00:00". 3 725 000 ms is 3725 s, so h = 1, m = 2,
        // s = 5 and the result is "01:02:05".
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * True when a duration produced by cutHHIf0 is a whole, non-zero number of minutes
     * ("01:00", "02:00", "01:00:00"), so a one-second tick asks for one keep per minute.
     * Null or unparsable input gives false.
     */
    public static boolean isTimeToKeep(String duration) {
        if (duration == null || duration.isEmpty()) {
            return false;
        }
        long seconds = 0;
        try {
            for (String part : duration.split(":")) {
                // Each part is read in base 60, so "mm:ss" and "HH:mm:ss" both work. "01:05:00"
                // gives 1, then 65, then 3900 seconds, a whole number of minutes.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return false;
        }
        // "00:00" gives 0 seconds and is rejected by the positive check, so no keep is requested
        // at the very start of a call.
        return seconds > 0 && seconds % KEEP_INTERVAL_SECONDS == 0;
    }

    /**
     * Countdown clock "HH:mm:ss" for a remaining time in milliseconds; hours are not wrapped at
     * 24.
     */
    public static String toClock(long millis) {
        // Hours are not reduced by 24, so 90 000 000 ms gives "25:00:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Short time label for a timestamp in milliseconds: "HH:mm" for today, "MM-dd HH:mm" earlier
     * this year, otherwise "yyyy-MM-dd". A timestamp of 0 or less gives "".
     */
    public static String intervalTime(long time) {
        // A missing timestamp, stored as 0, shows no label.
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        // The year is compared first because the same DAY_OF_YEAR in different years would
        // otherwise look like today.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // SimpleDateFormat keeps mutable state, so a new instance is made for each call and never
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
