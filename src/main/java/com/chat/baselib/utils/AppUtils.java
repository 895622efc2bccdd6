/*
 * Counts started activities through the application's lifecycle callbacks. Listeners hear about it
 * when the count moves from zero to one (foreground) or back to zero (background). init must run
 * with the Application before get returns anything. Later init calls return the same instance
 * without registering again. Listeners sit in a copy-on-write list, so one can be added while a
 * notification loop is running.
 */
package com.chat.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and when
 * it goes to the background (its last started activity stops).
 */
public class AppUtils implements Application.ActivityLifecycleCallbacks {
    private static AppUtils instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Activities started and not yet stopped; only crossings of zero notify anyone.
     */
    private int started;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public static AppUtils init(Application application) {
        if (instance == null) {
            instance = new AppUtils();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static AppUtils get() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value. A count going from 0 to 1 fires foreground;
        // going from 1 to 2, when a second activity starts over the first, fires nothing.
        if (started++ == 0) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (Listener l : listeners) {
                l.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
