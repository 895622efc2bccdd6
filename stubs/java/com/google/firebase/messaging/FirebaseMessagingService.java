/* Stand-in for Firebase Cloud Messaging (not served by Maven Central): only the members this app
 * calls. A plain service that can be declared in the manifest; the stand-in has no connection of
 * its own, so only a caller that delivers a message as the platform would (a test) calls these. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }
}
