/* Stand-in for the Tencent Bugly crash-report SDK (not served by Maven Central): only the members
 * this app calls. Nothing is reported anywhere. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }

    public static void setUserId(String userId) {
    }
}
