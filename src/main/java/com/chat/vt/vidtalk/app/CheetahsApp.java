/*
 * Sets up the process at startup: onCreate hands library and storage setup to the CheetahsAppProxy
 * singleton, then registers a foreground/background listener and the LoadSir error page. The
 * locale is applied to the base context before it is attached and again on each configuration
 * change. The static isAppForeground is updated only by the listener when AppUtils reports a
 * transition.
 */
package com.chat.vt.vidtalk.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.chat.baselib.utils.AppUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.LanguageUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.ui.home.entity.ClearNotificationEvent;
import com.chat.vt.vidtalk.utils.RefreshUtils;
import com.kingja.loadsir.core.LoadSir;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用委托者,负责代理业务逻辑
 */
public class CheetahsApp extends Application{

    public static SpUtils spUtils;
    public static Context context;
    public static boolean isAppForeground;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything reads spUtils, which the proxy assigns; when
        // IMUtil.isCurrentApp rejects this process the proxy returns early and spUtils stays null.
        CheetahsAppProxy.getInstance().onCreateInit(this);
        AppUtils.init(this);
        AppUtils.get().addListener(listener);
        RefreshUtils.refreshHeaders();
        // Commits ErrorCallback into LoadSir's default configuration, so LoadSir-wrapped views can
        // switch to its layout.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .commit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by LanguageUtils replaces base, so resources resolved through this
        // Application follow the stored language.
        Context context = LanguageUtils.setLocal(base);
        super.attachBaseContext(context);
    }
    AppUtils.Listener listener = new AppUtils.Listener() {
        @Override
        public void onBecameForeground() {
            // The event is posted before the flag changes, so subscribers handling it still read
            // isAppForeground as false.
            EventBus.getDefault().post(new ClearNotificationEvent());
            L.i(CheetahsApp.class, "当前状态true   ");
            isAppForeground = true;
        }

        @Override
        public void onBecameBackground() {
            L.i(CheetahsApp.class, "当前状态false   ");
            isAppForeground = false;
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored language so a system configuration change does not replace it.
        LanguageUtils.setLocal(this);
    }
}
