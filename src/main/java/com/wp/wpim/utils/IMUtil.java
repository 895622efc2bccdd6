/*
 * Process helpers: isCurrentApp compares the app's package name with the name of the running
 * process, which getCurProcessName finds by matching this process id in the ActivityManager list.
 */
package com.wp.wpim.utils;

import android.app.ActivityManager;
import android.content.Context;

public class IMUtil {

    public static boolean isCurrentApp(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        String curPackageName = getCurProcessName(context);
        if (packageName.equals(curPackageName)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前进程的名字
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Each entry is checked until one has the same pid as the calling process.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        // Reached when no entry has this pid, so isCurrentApp then returns false.
        return "";
    }

}
