/*
 * setPushNotify builds a high-priority notification from a Message: the title is the sender's
 * nickname or the app name, the text comes from contentText by message type, and the id is the
 * sender id so later messages from that sender overwrite it. Failures to post are logged, not
 * thrown.
 */
package com.chat.vt.vidtalk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import com.chat.baselib.utils.GsonUtil;
import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.message.entity.GiftEntity;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

/**
 * Shows incoming chat messages as system notifications. One notification per sender: a newer
 * message from the same sender replaces the older one. Tapping it brings the app to the front.
 */
public class NotificationUtils {

    private NotificationUtils() {
    }

    /**
     * Posts a notification for message on channelId (the channel is created on Android O and
     * later). A null message does nothing.
     */
    public static void setPushNotify(Context context, Message message, String channelId) {
        // A null context also returns quietly; nothing is posted or logged.
        if (context == null || message == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.rc_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        String title = TextUtils.isEmpty(message.getNickname())
                ? context.getString(R.string.app_name) : message.getNickname();
        // setWhen falls back to the current time when the message has no positive creation time;
        // setAutoCancel removes the notification once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(contentText(context, message))
                .setTicker(context.getString(R.string.rc_notification_new_msg))
                .setWhen(message.getCreateTime() > 0 ? message.getCreateTime() : System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        // The launch intent can be null, in which case the notification is posted without a tap
        // action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // NEW_TASK is required to start an activity from a context that is not an Activity,
            // which this method may be given.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Every notification uses request code 0, so they share one PendingIntent that is
            // updated each time; newer platforms also require the immutability flag added from M
            // on.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }

        try {
            // The sender id is cast to int to serve as the notification id; posting again with the
            // same id replaces the shown notification.
            manager.notify((int) message.getFrom(), builder.build());
        } catch (RuntimeException e) {
            L.e(NotificationUtils.class, "notify failed: " + e.getMessage());
        }
    }

    /**
     * The same short labels the contact list uses for the last message.
     */
    private static CharSequence contentText(Context context, Message message) {
        // Checks run in order, so a message of a listed type never reaches the face check or the
        // plain-text fallback.
        int type = message.getMsgType();
        if (type == MessageType.IMAGE.getCode() || type == MessageType.PRIVATE_PHOTO.getCode()
                || type == MessageType.IMAGE_RECALL.getCode()) {
            return context.getString(R.string.end_msg_img);
        } else if (type == MessageType.VOICE.getCode() || type == MessageType.VOICE_RECALL.getCode()) {
            return context.getString(R.string.end_msg_voice);
        } else if (type == MessageType.VOICE_CALL.getCode() || type == MessageType.VOICE_DLL.getCode()) {
            return context.getString(R.string.end_msg_voice_call);
        } else if (type == MessageType.VIDEO_CALL.getCode() || type == MessageType.VIDEO_DLL.getCode()) {
            return context.getString(R.string.end_msg_video_call);
        } else if (type == MessageType.VOICE_HANGUP.getCode()) {
            return context.getString(R.string.end_msg_voice_hangup);
        } else if (type == MessageType.VIDEO_HANGUP.getCode()) {
            return context.getString(R.string.end_msg_video_hangup);
        } else if (type == MessageType.GIFT.getCode()) {
            try {
                // A gift's name is parsed from the JSON in extra; a parse failure or a missing
                // name falls back to the generic gift label.
                GiftEntity gift = GsonUtil.GsonToBean(message.getExtra(), GiftEntity.class);
                if (gift != null && !TextUtils.isEmpty(gift.getName())) {
                    return "[" + gift.getName() + "]";
                }
            } catch (Exception e) {
                L.e(NotificationUtils.class, "gift extra: " + e.getMessage());
            }
            return context.getString(R.string.end_msg_gift);
        } else if (type == MessageType.NOTIFY_LINE_MSG.getCode()) {
            // This type carries HTML in msg, rendered here as styled text; a null msg gives empty
            // text.
            return message.getMsg() == null ? "" : Html.fromHtml(message.getMsg());
        } else if (FaceUtils.isHaveFace(message.getMsg())) {
            return context.getString(R.string.end_msg_face);
        }
        // Plain text is shown as it is; an empty message shows the generic new-message label.
        return TextUtils.isEmpty(message.getMsg())
                ? context.getString(R.string.rc_notification_new_msg) : message.getMsg();
    }
}
