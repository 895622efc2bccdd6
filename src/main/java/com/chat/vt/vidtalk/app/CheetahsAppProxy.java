/*
 * Holds a lazily created singleton that runs the app's one-time library setup and tracks live
 * activities. CheetahsApp.onCreate calls onCreateInit, which exits unless IMUtil.isCurrentApp
 * accepts the application, so in other processes appContext stays null and nothing is tracked.
 * Otherwise it initialises download, messaging, local database, preferences, event and
 * crash-report libraries, then Branch, and finally registers lifecycle callbacks that keep the
 * activities list in creation order. getActivityTopOfTask and finishAllActivity read that list.
 */
package com.chat.vt.vidtalk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.chat.baselib.utils.BranchUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.wp.wpim.data.GreenDaoUtil;
import com.wp.wpim.data.MessageHandler;
import com.wp.wpim.rongcloud.RongProxy;
import com.wp.wpim.utils.IMUtil;

import java.util.ArrayList;
import java.util.Map;

public class CheetahsAppProxy {
    /**
     * Null until onCreateInit passes the process check; getContext returns it unchanged.
     */
    private Application appContext;
    private static CheetahsAppProxy instance;
    /**
     * Activities in the order of their onActivityCreated call; an entry leaves only when that
     * activity is destroyed.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    private CheetahsAppProxy() {
    }

    /**
     * Creates the instance on first call; the second null check inside the class lock keeps two
     * racing threads from each creating one.
     */
    public static CheetahsAppProxy getInstance() {
        if (instance == null) {
            synchronized (CheetahsAppProxy.class) {
                if (instance == null) {
                    instance = new CheetahsAppProxy();
                }
            }
        }
        return instance;
    }

    void onCreateInit(Application application) {
        if (!IMUtil.isCurrentApp(application)) {
            return;
        }
        appContext = application;
        FileDownloader.setupOnApplicationOnCreate(application);
        RongProxy.initRong(application);
        MessageHandler.getInstance().init(application);
        GreenDaoUtil.getInstance().init(application);
        // Assigns the shared preferences handle that MessageFactory reads through
        // CheetahsApp.spUtils.
        CheetahsApp.spUtils = SpUtils.getInstance(application);
        EventUtils.getInstance(application);
        // The app ID comes from string resources; the last argument turns off the crash reporter's
        // debug mode.
        CrashReport.initCrashReport(application, application.getResources().getString(R.string.bugly_appid), false);


        initBranch(application);
        // Must follow the appContext assignment, since the callbacks are registered on it.
        listenAppActivity();
    }

    // branch 初始化
    private void initBranch(Application application) {

        BranchUtils.isDebug();
        BranchUtils.branchInit(application);

    }


//    appsflyer 初始化
    private void initAppsflyer(Application application) {

        // Every callback only logs, and onAppOpenAttribution ignores its data.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                for (String attrName : map.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init(application.getResources().getString(R.string.appflyer_dev_key), conversionListener, application);
        AppsFlyerLib.getInstance().startTracking(application);
    }


    private void listenAppActivity() {
        appContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // New activities are appended, so the last element is the most recently created
                // one still alive.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activities.contains(activity))
                    activities.remove(activity);
            }
        });
    }

    public Application getContext() {
        return appContext;
    }


    /**
     * Returns the newest created activity that is not yet destroyed, which need not be the resumed
     * one; null when nothing is tracked, as in a process where onCreateInit returned early.
     */
    public Activity getActivityTopOfTask() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * Calls finish on each tracked activity; entries leave the list only later, as
     * onActivityDestroyed fires for each.
     */
    public void finishAllActivity() {
        if (activities == null || activities.isEmpty())
            return;
        for (Activity activity : activities) {
            activity.finish();
        }

    }
}
