/* Stand-in for the AppsFlyer SDK (not served by Maven Central): only the members this app calls.
 * Nothing is tracked or sent. setCustomerUserId stores the id as AppsFlyerProperties "AppUserId".
 * getAppsFlyerUID answers an id made once per process from the clock and a random number, in the
 * form "<millis>-<digits>". */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Random;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String uid;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        // The key, listener and context are all ignored here. The SDK keeps them for tracking.
        return this;
    }

    public void startTracking(Application application) {
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set("AppUserId", id);
    }

    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong() % 10000000000000000L);
        }
        return uid;
    }
}
