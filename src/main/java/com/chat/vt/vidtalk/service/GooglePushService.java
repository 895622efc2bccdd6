/*
 * Receives Firebase Cloud Messaging callbacks: it saves every new token through
 * CheetahsApp.spUtils, logs the metadata of each incoming message, and forwards the "msg" entry of
 * a data payload to the shared MessageHandler. A notification payload's body is only logged and
 * does not reach MessageHandler.
 */
package com.chat.vt.vidtalk.service;

import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.wp.wpim.data.MessageHandler;

public class GooglePushService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        L.i(GooglePushService.class, "new token received");
        // The token is saved each time FCM issues one, so the stored value is always the most
        // recent token received here.
        CheetahsApp.spUtils.saveFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage data) {
        String from = data.getFrom();
        L.i(GooglePushService.class, "From   =   " + from);

        String to = data.getTo();
        L.i(GooglePushService.class, "to   =   " + to);

        String collapseKey = data.getCollapseKey();
        L.i(GooglePushService.class, "CollapseKey   =   " + collapseKey);

        String messageId = data.getMessageId();
        L.i(GooglePushService.class, "MessageId   =   " + messageId);

        String messageType = data.getMessageType();
        L.i(GooglePushService.class, "MessageType   =   " + messageType);

        long sentTime = data.getSentTime();
        L.i(GooglePushService.class, "SentTime   =   " + sentTime);

        int ttl = data.getTtl();
        L.i(GooglePushService.class, "Ttl   =   " + ttl);

        int originalPriority = data.getOriginalPriority();
        L.i(GooglePushService.class, "OriginalPriority   =   " + originalPriority);

        int priority = data.getPriority();
        L.i(GooglePushService.class, "Priority   =   " + priority);


        // Only data payloads are processed; if the map has entries but no "msg" key, get returns
        // null and that null is passed to handleNow.
        if (data.getData().size() > 0) {
            String msg = data.getData().get("msg");
            L.i(GooglePushService.class, "Message data payload: " + msg);
            handleNow(msg);
        }

        if (data.getNotification() != null) {
            String body = data.getNotification().getBody();
            L.i(GooglePushService.class, "Message Notification Body: " + body);
        }
    }


    @Override
    public void onDeletedMessages() {
        // FCM calls this when pending messages were discarded; the only response is the log line,
        // and no resync is started.
        L.i(GooglePushService.class, "---------onDeletedMessages---------");
    }


    /**
     * The message is handed over synchronously on the thread that runs the FCM callback.
     */
    private void handleNow(String msg) {
        MessageHandler.getInstance().handleMessage(msg);
    }
}
