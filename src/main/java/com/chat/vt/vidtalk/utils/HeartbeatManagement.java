/*
 * Sends a periodic activity heartbeat to /api/recommender/girl/active while the current user is an
 * anchor. One shared instance owns a Handler and a self-reposting Runnable, and onStart posts that
 * runnable. Each run either stops when the user is not an anchor, or waits another interval
 * without a request when the app is not in the foreground. Otherwise it sends the request and
 * reposts itself after the response, whether the request succeeds or fails.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;
import android.os.Handler;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.vt.vidtalk.app.CheetahsApp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class HeartbeatManagement {

    /**
     * Created with the no-argument Handler constructor, so the heartbeat runs on the looper of the
     * thread that first calls getInstance.
     */
    Handler heartbeatHandler;
    static Runnable heartbeatRunnable;
    private static HeartbeatManagement heartbeatManagement = null;
    /**
     * 60000 ms, which is one minute between heartbeats.
     */
    private static final int HEARTBEAT_INTERVAL = 60000;//heartbeat interval

    private HeartbeatService heartbeatService;
    private Context applicationContext;


    private HeartbeatManagement(Context context) {
        onCreate(context);
    }

    /**
     * Double-checked locking builds the instance only once; the context from the first call is
     * kept, and contexts passed later are ignored.
     */
    public static HeartbeatManagement getInstance(Context context) {
        if (heartbeatManagement == null) {
            synchronized (HeartbeatManagement.class) {
                if (heartbeatManagement == null) {
                    heartbeatManagement = new HeartbeatManagement(context);
                }
            }
        }
        return heartbeatManagement;
    }


    private void onCreate(Context context) {
        L.i(HeartbeatManagement.class, "anchor heartbeat is onCreate.");
        this.applicationContext = context;
        heartbeatHandler = new Handler();
        heartbeatService = RetrofitUtils.getInstance().getService(HeartbeatService.class);
        heartbeatRunnable = () -> {
            if (!UserIdentityUtils.isAnchor()) {
                L.i(HeartbeatManagement.class, "this user is not anchor.");
                // Removing pending callbacks and not reposting ends the cycle; a later onStart is
                // needed to resume it.
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                return;
            }
            if (!CheetahsApp.isAppForeground) {
                L.i(HeartbeatManagement.class, "app is running foreground.");
                heartbeatHandler.postDelayed(heartbeatRunnable,HEARTBEAT_INTERVAL);
                return;
            }
            heartbeatService.active(1).compose(ChangeThread.changeThread())
                    .subscribe(new BaseNoDataObserver() {
                        @Override
                        public void onSuccess() {
                            // Rescheduling waits for the response, so heartbeat requests are
                            // spaced by the interval plus the request time.
                            heartbeatHandler.postDelayed(heartbeatRunnable,HEARTBEAT_INTERVAL);
                            L.i(HeartbeatManagement.class, "now user is survive");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            heartbeatHandler.postDelayed(heartbeatRunnable,HEARTBEAT_INTERVAL);
                            L.i(HeartbeatManagement.class, "This request failed.error code is : " + code + ",error message is : " + msg);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            heartbeatHandler.postDelayed(heartbeatRunnable,HEARTBEAT_INTERVAL);
                            L.i(HeartbeatManagement.class, "This request failed.error message is : " + errorMsg);

                        }
                    });
        };

    }

    /**
     * Each call posts one more run, and every run reposts itself, so calling this again while a
     * cycle is active starts a second cycle.
     */
    public void onStart() {
        heartbeatHandler.post(heartbeatRunnable);
    }

    interface HeartbeatService {
        /**
         * 主播心跳
         */
        @GET("/api/recommender/girl/active")
        Observable<NoDataEntity> active(@Query("type") int type);
    }
}
