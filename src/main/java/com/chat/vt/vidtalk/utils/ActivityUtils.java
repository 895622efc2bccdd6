/*
 * Reports whether the top activity of the first running task has a short class name that contains
 * the given text.
 */
package com.chat.vt.vidtalk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ActivityUtils {

    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo taskInfo : list) {
            String name = taskInfo.topActivity.getShortClassName();
            // This is a substring match, so a className of "Main" also matches a name such as
            // ".ui.MainActivity".
            if (name.contains(className)) {
                return true;
            }
        }
        return false;
    }

}
