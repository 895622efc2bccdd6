/*
 * Runs as a foreground service that turns incoming-call, call "Dll" and notification events from
 * the default EventBus into screens or push notifications. onCreate registers the service with the
 * bus and promotes it to the foreground, and onDestroy unregisters it. Each start request
 * schedules a wakeup alarm that broadcasts to CallBroadCastReceiver ten seconds later. For call
 * events, the message's JSON extra is parsed into a CallData and handed to the voice or video
 * manager, but only when neither chat screen is already in front. Every subscriber runs on the
 * main thread.
 */
package com.chat.vt.vidtalk.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.chat.baselib.utils.L;
import com.chat.baselib.utils.LanguageUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.app.CheetahsAppProxy;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.dll.VoiceDllActivity;
import com.chat.vt.vidtalk.utils.ActivityUtils;
import com.chat.vt.vidtalk.utils.NotificationUtils;
import com.wp.realtime.Entity.CallData;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.CallCommingEvent;
import com.wp.wpim.entity.event.CallDllEvent;
import com.wp.wpim.entity.event.NotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CallService extends Service {
    private static final String TAG = "CallService";


    /**
     * Returning null means clients cannot bind, so the service only works when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "onCreate");
        // Registration comes before the foreground promotion and is paired with the unregister in
        // onDestroy; the subscriber methods below get no events until this runs.
        EventBus.getDefault().register(this);
        setForeground();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here means that getResources() in setForeground reads the
        // notification strings through the context returned by LanguageUtils.setLocal.
        super.attachBaseContext(LanguageUtils.setLocal(newBase));
    }

    private void setForeground() {
        // From Android O onward a notification must name a channel, so the channel is created
        // first; older versions build the notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channel id "VidTalk" with high importance; creating a channel that already exists on
            // a later onCreate leaves the existing channel in place.
            NotificationChannel channel = new NotificationChannel("VidTalk", "system", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);

            Notification notification = new Notification.Builder(this, channel.getId())
                    .setContentTitle(getResources().getString(R.string.vidtalk_notification_title))
                    .setContentText((getResources().getString(R.string.vidtalk_notification_content)))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
            // Both branches use id 8888, so there is one foreground notification whichever branch
            // runs.
            startForeground(8888, notification);
        } else {
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
            builder.setContentTitle(getResources().getString(R.string.vidtalk_notification_title))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText((getResources().getString(R.string.vidtalk_notification_content)));
            startForeground(8888, builder.build());
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The thread only writes a log line and does no other work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                L.i(TAG, "background service running");
            }
        }).start();

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Elapsed time since boot plus 10,000 ms; for example, at an elapsed time of 50,000 ms the
        // alarm fires at 60,000 ms, and the WAKEUP type wakes the device for it.
        long triggerAtTime = SystemClock.elapsedRealtime() + 10 * 1000;
        Intent i = new Intent(this, CallBroadCastReceiver.class);
        i.setAction("com.wp.call.coming");
        // Request code 0 and the same intent give an equal PendingIntent on every start, so each
        // am.set replaces the previous alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");
        // Without this the default EventBus would keep a reference to the destroyed service and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callComming(CallCommingEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        // ignore calls created more than 30 seconds away from now
        long val = System.currentTimeMillis() - event.message.getCreateTime();
        // The absolute value drops both stale and future-dated calls: with now at 100,000 ms, a
        // create time of 65,000 gives 35,000 and is dropped, and 130,500 gives -30,500, whose
        // absolute value 30,500 is also over the limit.
        if (Math.abs(val) > 30 * 1000) {
            return;
        }

        // callData is null when the extra is missing or malformed, and it is still passed on to
        // the managers below.
        CallData callData = getCallData(event.message);
        L.i(CallService.class, "callData is : " + (callData == null ? " null " : callData.toString()));
        // The top activity is preferred as the launch context; the application context is used
        // only when no activity is on top.
        Context context = CheetahsAppProxy.getInstance().getActivityTopOfTask();
        if (context == null) {
            context = getApplicationContext();
        }
        //其他推送类型可以继续加
        if (event.message.getMsgType() == MessageType.VOICE_CALL.getCode()) {
            // A voice call starts only when neither the voice nor the video chat screen is in the
            // foreground, and the device is woken and unlocked before the call begins.
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceChatActivity")) {
                if (!ActivityUtils.isForeground(getApplicationContext(), "VideoChatActivity")) {
                    VoiceChatManager.getInstance().wakeUpAndUnlock(context);
                    VoiceChatManager.getInstance().startVoiceChat(context, callData);
                }
            }
        } else if (event.message.getMsgType() == MessageType.VIDEO_CALL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceChatActivity")) {
                if (!ActivityUtils.isForeground(getApplicationContext(), "VideoChatActivity")) {
                    // The video path makes the same two foreground checks but does not call
                    // wakeUpAndUnlock.
                    VideoChatManager.getInstance().startVideoChat(context, callData);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(NotificationEvent event) {
        boolean state = CheetahsApp.isAppForeground;
        L.i(CallService.class, "当前状态   =   " + state);
        // A push notification on channel "chat_channelId" is posted only while the app is in the
        // background; the local state is used only for logging.
        if (!CheetahsApp.isAppForeground) {
            NotificationUtils.setPushNotify(getApplicationContext(), event.message, "chat_channelId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callDll(CallDllEvent event) {
        L.i(CallService.class, "----------------");
        Context context = CheetahsAppProxy.getInstance().getActivityTopOfTask();
        if (context == null) {
            context = getApplicationContext();
        }
        // The same two-screen guard is applied here: a Dll screen opens only if neither Dll
        // activity is in front, and the mode value 2 is passed through unchanged.
        if (event.message.getMsgType() == MessageType.VOICE_DLL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceDllActivity")) {
                if (!ActivityUtils.isForeground(getApplicationContext(), "VideoDllActivity")) {
                    VoiceDllActivity.jumpVoiceChatActivity(context, event.message, 2);
                }
            }
        } else if (event.message.getMsgType() == MessageType.VIDEO_DLL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VideoDllActivity")) {
                if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceDllActivity")) {
                    VideoDllActivity.jumpVideoChatActivity(context, event.message, 2);
                }
            }
        }
    }

    /**
     * Returns null when the extra is null, and also when the JSON cannot be parsed or lacks telId
     * or channelId, because getString throws and the outer catch falls through to the final return
     * null.
     */
    private CallData getCallData(Message message) {
        try {
            String extra = message.getExtra();
            if (extra == null) {
                return null;
            }
            JSONObject extra_parse = new JSONObject(extra);
            String tel = extra_parse.getString("telId");
            String channel = extra_parse.getString("channelId");

            boolean intercept;
            try {
                // intercept is optional: a missing or non-boolean value is logged and treated as
                // false, and the rest of the parse continues.
                intercept = extra_parse.getBoolean("intercept");
            } catch (Exception e) {
                L.e(CallService.class, e.getMessage());
                intercept = false;
            }

            CallData callData = new CallData();
            callData.channelID = channel;
            callData.telId = tel;
            callData.intercept = intercept;
            callData.userID = message.getFrom();
            callData.myID = message.getTo();

            // A null icon becomes an empty string, so consumers of callData.icon never see null
            // from this method.
            if (message.getIcon() == null) {
                callData.icon = "";
            } else {
                callData.icon = message.getIcon();
            }
            callData.nick = message.getNickname();
            // Every CallData built here gets callStatus 2.
            callData.callStatus = 2;
            return callData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
