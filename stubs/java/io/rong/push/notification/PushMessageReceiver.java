/* Stand-in for the RongCloud push SDK (not served by Maven Central): only the members this app
 * calls. A broadcast receiver that can be declared in the manifest; the stand-in never receives
 * pushes (IM messages arrive through RongIMClient's polling), so onReceive does nothing. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                         PushNotificationMessage message);
}
