/*
 * Restarts CallService when its alarm broadcast arrives. It checks the action, tries a plain
 * startService, and on Android O and later retries with startForegroundService when the system
 * refuses the background start.
 */
package com.chat.vt.vidtalk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.chat.baselib.utils.L;

/**
 * Receives the "com.wp.call.coming" alarm that CallService sets on every start and starts
 * CallService again. A running service just gets another onStartCommand, which sets the next
 * alarm; a killed one is recreated, so incoming calls keep being handled.
 */
public class CallBroadCastReceiver extends BroadcastReceiver {

    private static final String ACTION_CALL_COMING = "com.wp.call.coming";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so this receiver starts the service only
        // for its own alarm.
        if (intent == null || !ACTION_CALL_COMING.equals(intent.getAction())) {
            return;
        }
        Intent service = new Intent(context, CallService.class);
        try {
            context.startService(service);
        } catch (IllegalStateException e) {
            // Android O and later refuse background starts; CallService calls startForeground
            // in onCreate, so it may be started as a foreground service instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                L.i(CallBroadCastReceiver.class, "restart CallService in foreground");
                // A service started this way must call startForeground soon after it starts, or
                // the system stops it with an error.
                context.startForegroundService(service);
            } else {
                L.e(CallBroadCastReceiver.class, "cannot restart CallService: " + e.getMessage());
            }
        }
    }
}
