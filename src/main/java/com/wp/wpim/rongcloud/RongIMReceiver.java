/*
 * Push receiver that logs each arriving notification and takes no action of its own when one is
 * clicked.
 */
package com.wp.wpim.rongcloud;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongIMReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Gson serializes the whole push message, so all its fields appear in the log under this
        // tag.
        Log.i("RongIMReceiver", new Gson().toJson(pushNotificationMessage));
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Both callbacks return false and do nothing beyond the logging above.
        return false;
    }
}
