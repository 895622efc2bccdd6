/*
 * Static wrapper around RongIMClient. initRong sets the client up only in the app's own process,
 * connectRong opens a connection with a token, and the last two methods end the session by
 * disconnecting or logging out.
 */
package com.wp.wpim.rongcloud;

import android.content.Context;
import android.util.Log;

import com.wp.wpim.utils.IMUtil;

import io.rong.imlib.RongIMClient;

public class RongProxy {

    public static void initRong(Context context) {
        // Other processes of this app carry names that differ from the package name, so they skip
        // client setup.
        if (IMUtil.isCurrentApp(context)) {
            RongIMClient.init(context, "YOUR_RONG_APP_KEY");
        }
    }

    public static void connectRong(String RongToken) {
        Log.i("RongProxy", "rong connecting");
        RongIMClient.connect(RongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("RongProxy", "rong connect error:: onTokenIncorrect!");
            }

            @Override
            public void onSuccess(String s) {
                Log.i("RongProxy", "rong connect success!!");
                // The listener is registered only after a successful connect, so incoming messages
                // reach RongMessageListener from then on.
                RongIMClient.setOnReceiveMessageListener(new RongMessageListener());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors are only logged; nothing retries the connection.
                Log.i("RongProxy", "rong connect error::" + errorCode.getValue() + "=" + errorCode.getMessage());

            }
        });
    }

    public static void RongDisconnect(){
        RongIMClient.getInstance().disconnect();
    }

    public static void RongLogout(){
        RongIMClient.getInstance().logout();
    }
}
