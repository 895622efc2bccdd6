/*
 * Runs one voice call at a time through a process-wide singleton: init() stores the CallData and
 * view, creates an Agora RtcEngine and applies the call status. Statuses 1 and 2 arm a 30-second
 * timeout, and status 3 cancels it and starts a duration timer. Engine callbacks and timer ticks
 * are reposted to a main-looper Handler, and EventBus events arrive on main-thread subscribers,
 * which update the VoiceChatView and the optional floating window. Remote leave, hangup events,
 * failed connects, timeouts and cancel() all end in destory(), which releases the engine, timers
 * and window, unregisters from EventBus and clears the singleton.
 */
package com.wp.realtime.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.wp.realtime.Entity.CallData;
import com.wp.realtime.Entity.CallKeepEvent;
import com.wp.realtime.Entity.ConnectEvent;
import com.wp.realtime.Entity.SoundPoolUtil;
import com.wp.realtime.R;
import com.wp.realtime.Util.RtTimeTask;
import com.wp.realtime.Util.TimeUtil;
import com.wp.realtime.Util.UIUtil;
import com.wp.realtime.service.presneter.CallPresenter;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.CallHangupEvent;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceChatManager {

    private static final String TAG = "VoiceChatManager";

    public static final String CALL_DATA = "call_data";
    /**
     * Handler message codes: CALL_DURATION repaints the elapsed time, and CALL_TIMEOUT ends the
     * call when the 30-second timer fires.
     */
    private static final int CALL_DURATION = 1;
    private static final int CALL_TIMEOUT = 2;

    private VoiceChatView voiceChatView;
    private CallPresenter presenter;
    private Context context;
    /**
     * Non-null only between setTimer() and stopTimer(); setTimer() uses it as a guard so the
     * duration clock starts once per call.
     */
    private RtTimeTask rtTimeTask;
    private RtcEngine rtcEngine;
    private CallData callData;
    /**
     * Formatted elapsed time, written inside the timer task and read by the Handler, the float
     * window and keepCall().
     */
    private String callDuration;
    /**
     * Wall-clock millis when the duration timer first started; repeated status-3 transitions do
     * not reset it.
     */
    private long startCallTime;
    /**
     * Pending 30-second timeout runnable; null means no timeout is armed.
     */
    private Runnable callTimingTask;
    private View floatWindowContainer;
    private TextView floatWindowText;
    /**
     * volatile so the double-checked locking in getInstance() publishes a fully constructed
     * instance.
     */
    private static volatile VoiceChatManager manager;
    /**
     * Each flag is set once its low-balance warning has been shown, so each warning appears at
     * most once until destory() resets them.
     */
    private boolean notEnough5Dialog = false;//通话余额5分钟
    private boolean notEnough1Dialog = false;//通话余额1分钟


    /**
     * Registering here means every instance receives ConnectEvent, CallHangupEvent and
     * CallKeepEvent until destory() unregisters it.
     */
    private VoiceChatManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * 设置通话状态，并同步设置view的相应状态
     */
    public void setCallStatus(int status) {
        // Requires callData from init(); before that, the assignment would throw
        // NullPointerException.
        callData.callStatus = status;
        actionByStatus(callData.callStatus);
    }

    /**
     * 触发不同状态的行为
     */
    private void actionByStatus(int status) {
        // Statuses 1 and 2 both arm the timeout, which startCallTiming() arms only once. Status 3
        // disarms it, starts the duration timer, refreshes the view and stops SoundPoolUtil
        // playback. Other values are only stored.
        if (status == 1) {
            startCallTiming();
        } else if (status == 2) {
            startCallTiming();
        } else if (status == 3) {
            cancelCallTiming();
            setTimer();
            if (voiceChatView != null) {
                voiceChatView.refreshUi(status);
            }
            SoundPoolUtil.getInstance(context).stopPlay();
        }
    }

    /**
     * 获取通话状态
     */
    public int getCallStatus() {
        // Returns 0 when no call is active, for example after destory() cleared callData.
        if (callData != null)
            return callData.callStatus;
        return 0;
    }

    public static VoiceChatManager getInstance() {
        if (manager == null) {
            synchronized (VoiceChatManager.class) {
                if (manager == null) {
                    manager = new VoiceChatManager();
                }
            }
        }
        return manager;
    }

    public void setContent(Context context) {
        this.context = context;
    }

    /**
     * 创建presenter
     */
    public void createPresenter() {
        presenter = new CallPresenter(context);
    }

    /**
     * Drops the context and presenter so that a later setContent(), init() or createPresenter()
     * supplies new ones.
     */
    public void permissionDestroy() {
        if (context != null)
            context = null;
        if (presenter != null) {
            presenter = null;
        }
    }

    /**
     * 初始化 VoiceChatManager
     *
     * @throws RuntimeException
     */
    public void init(Context context, CallData data, VoiceChatView view) throws RuntimeException {

        // All three arguments are required; any null aborts before any state changes.
        if (context == null || data == null || view == null)
            throw new RuntimeException("params must be not null");

        this.callData = data;
        // A context already set through setContent() takes precedence over the argument, and the
        // presenter is likewise created only if missing.
        if (this.context == null)
            this.context = context;
        this.voiceChatView = view;
        if (presenter == null) {
            presenter = new CallPresenter(this.context);
        }
        // The status is applied before the engine exists. For status 1 the channel is joined only
        // after initRtcEngine(), because joinChannel() silently does nothing while rtcEngine is
        // null.
        setCallStatus(data.callStatus);
        initRtcEngine();
        if (this.callData.callStatus == 1) {
            joinChannel();
        }
        L.i(TAG, "calldata = " + data.toString());
    }

    /**
     * Both callbacks are reposted to mHandler so their work runs on the main looper: a remote user
     * joining sets status 3, and a remote user going offline ends the call.
     */
    private final IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(int uid, int reason) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setCallStatus(3);
                }
            });
        }
    };

    /**
     * 创建声网RtcEngine
     */
    private void initRtcEngine() throws IllegalStateException {
        try {
            // The engine is created once per manager; any creation error surfaces as
            // IllegalStateException.
            if (rtcEngine == null) {
                rtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), iRtcEngineEventHandler);
                setProfile();
            }
        } catch (Exception e) {
            throw new IllegalStateException("创建通道失败");
        }
    }

    /**
     * 设置Profile
     */
    private void setProfile() {
        // Uses the communication profile with the speakerphone on by default; swichVolume()
        // toggles it later.
        rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION);
        rtcEngine.setEnableSpeakerphone(true);
    }

    /**
     * 加入通道
     */
    public void joinChannel() throws IllegalStateException {

        if (rtcEngine != null) {
            // Joins with a null token, the channel ID from callData and uid 0, which lets Agora
            // assign the uid; any nonzero return code becomes an IllegalStateException.
            if (rtcEngine.joinChannel(null, callData.channelID, "Extra Optional Data", 0) != 0) {
                throw new IllegalStateException("加入通道失败");
            }
        }
    }

    /**
     * 离开通道
     */
    public void leaveChannel() {
        if (rtcEngine != null)
            rtcEngine.leaveChannel();
    }

    /**
     * 销毁所有内容
     */
    public void destory() {
        L.i(VoiceChatManager.class, "destory -------");
        // Leaves the channel before the engine is destroyed and nulled.
        leaveChannel();
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }

        // The timer and timeout runnables check mHandler for null, so clearing it stops them from
        // posting further messages.
        mHandler = null;
        stopTimer();
        windowDestroy();
        cancelCallTiming();
        callData = null;
        if (presenter != null) {
            presenter = null;
        }
        notEnough1Dialog = false;
        notEnough5Dialog = false;

        EventBus.getDefault().unregister(this);
        // With the singleton cleared, the next getInstance() constructs a new manager, which
        // registers with EventBus again.
        if (manager != null) {
            manager = null;
        }

    }

    public void showFloatWindow() {

        // The view is inflated once per manager and reused; the FloatWindow is built only when
        // none exists, and then shown if hidden.
        if (floatWindowContainer == null) {

            floatWindowContainer = initFloatWindowContainer();
        }

        if (FloatWindow.get() == null) {
            FloatWindow
                    .with(context.getApplicationContext())
                    .setView(floatWindowContainer)
                    .setWidth(UIUtil.dip2px(context, 60)) //设置控件宽高
                    .setHeight(UIUtil.dip2px(context, 80))
                    .setX(0, 0.8f) //设置控件初始位置
                    .setY(1, 0.3f)
                    .setMoveType(3, 100, 100)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setViewStateListener(mViewStateListener)    //监听悬浮控件状态改变
                    .setPermissionListener(mPermissionListener)  //监听权限申请结果
                    .setDesktopShow(true)                        //桌面显示
                    .build();
        }

        if (!FloatWindow.get().isShowing())
            FloatWindow.get().show();
    }

    /**
     * When the floating-window permission request succeeds, the call screen is finished through
     * the view.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess");
            if (voiceChatView != null)
                voiceChatView.finishActivity();
        }

        @Override
        public void onFail() {
            Log.d(TAG, "onFail");
        }
    };

    /**
     * Only logs state changes; position updates are ignored.
     */
    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(int x, int y) {

        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart");

        }

        @Override
        public void onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop");

        }
    };

    /**
     * Status 1 shows the calling label and status 3 the last formatted duration; status 2 leaves
     * the text unchanged.
     */
    private void refreshFloatWindowText(int callStatus) {
        if (floatWindowText != null) {
            if (callStatus == 1) {
                floatWindowText.setText(context.getResources().getString(R.string.calling));
            } else if (callStatus == 3) {
                floatWindowText.setText(callDuration);
            }
        }
    }

    private View initFloatWindowContainer() {
        View layout;

        layout = LayoutInflater.from(context).inflate(R.layout.voice_float_window_layout, null);
        floatWindowText = layout.findViewById(R.id.voice_float_window_text);
        // Shows the current status at once; later updates come from CALL_DURATION messages.
        refreshFloatWindowText(getCallStatus());

        // Tapping the floating view reopens the call screen with the current callData.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceChat(context, callData);
            }
        });

        return layout;
    }

    /**
     * 跳转到通话页面
     */
    @SuppressLint("WrongConstant")
    public void startVoiceChat(Context context, CallData callData) {

        // The floating window is torn down before the call screen is launched.
        windowDestroy();
        if (context != null) {

            Intent intent = new Intent(context, VoiceChatActivity.class);
            intent.putExtra(CALL_DATA, callData);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                L.e(VoiceChatManager.class, e.getMessage());
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-Activity context, so the launch is retried with that flag after the first
                // attempt throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    private void windowDestroy() {
        try {
            // Destroys the window only while it is showing; failures are printed and ignored.
            if (FloatWindow.get() != null && FloatWindow.get().isShowing()) {
                FloatWindow.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Duration ticks refresh both the float window and the call screen. A timeout finishes
            // the screen and shows the toast only if a view is attached, then tears everything
            // down.
            if (msg.what == CALL_DURATION) {
                refreshFloatWindowText(getCallStatus());
                if (voiceChatView != null) {
                    voiceChatView.refreshTime(callDuration);
                }
            } else if (msg.what == CALL_TIMEOUT) {
                if (voiceChatView != null) {
                    voiceChatView.finishActivity();
                    Toast.makeText(context, context.getResources().getString(R.string.realtime_call_timeout), Toast.LENGTH_SHORT).show();
                }
                destory();
            }
        }
    };

    public void setTimer() {
        // The guard keeps repeated status-3 calls from starting a second timer or resetting
        // startCallTime.
        if (rtTimeTask == null) {
            startCallTime = System.currentTimeMillis();
            rtTimeTask = new RtTimeTask(new TimerTask() {
                @Override
                public void run() {
                    // Example: if the timer started at 10000 ms, a run at 75000 ms yields 65000
                    // ms, which TimeUtil.cutHHIf0 formats into callDuration.
                    long time = System.currentTimeMillis() - startCallTime;
                    callDuration = TimeUtil.cutHHIf0(time);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(CALL_DURATION);
                    }
                    // Runs inside the timer task on every run; keepCall() decides on its own
                    // whether to send a keep request.
                    keepCall();

                }
            }, 0, 1000);
            rtTimeTask.start();
        }
    }

    /**
     * 关闭计时
     */
    public void stopTimer() {
        if (rtTimeTask != null) {
            rtTimeTask.stop();
            rtTimeTask = null;
        }
    }

    /**
     * 通话页面销毁时解除对view的引用
     */
    public void onActivityDestroy() {
        // Only the view reference is dropped; the engine, timers and float-window updates keep
        // running.
        this.voiceChatView = null;
    }

    /**
     * 开启呼叫倒计时（30秒）
     */
    private void startCallTiming() {
        // Arms at most one timeout; if mHandler is already null, the runnable is stored but never
        // posted.
        if (this.callTimingTask == null) {
            this.callTimingTask = new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(CALL_TIMEOUT);
                    }
                }
            };
            if (mHandler != null) {
                // 1000 * 30 ms = 30 s; when it fires, CALL_TIMEOUT ends the call.
                mHandler.postDelayed(this.callTimingTask, 1000 * 30);
            }
        }
    }

    /**
     * 取消呼叫倒计时
     */
    private void cancelCallTiming() {
        if (mHandler != null && callTimingTask != null) {
            mHandler.removeCallbacks(callTimingTask);
            callTimingTask = null;
        }
    }

    /**
     * 接听
     */
    public void answer() {
        // Only status 2 can answer; connectResult() reacts to the resulting ConnectEvent.
        if (callData.callStatus == 2) {
            if (presenter != null) {
                presenter.connect(callData.telId);
            }
        }
    }

    /**
     * 接听的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectResult(ConnectEvent event) {

        L.i(TAG, "connect event :: " + event.toString());
        // Result 1 joins the channel and swallows join errors. Result 3 passes the event message
        // to the view as warning type 1. Result 2 finishes the screen, tears down and shows a
        // toast, using the context that destory() keeps.
        if (event.result == 1) {   //接通
            try {
                joinChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.result == 3) {
            if (voiceChatView != null)
                voiceChatView.showNotEnoughB(1, event.msg);
        } else if (event.result == 2) {   //失败
            if (voiceChatView != null)
                voiceChatView.finishActivity();
            destory();
            Toast.makeText(context, R.string.realtime_call_connect_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通话取消监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hangUpResult(CallHangupEvent event) {
        // Only a VOICE_HANGUP message from this call's userID ends the call; any event arriving
        // while no call is active is ignored.
        if (callData != null && event.message.getMsgType() == MessageType.VOICE_HANGUP.getCode()
                && event.message.getFrom() == callData.userID) {
            if (voiceChatView != null)
                voiceChatView.finishActivity();
            destory();
        }

    }

    /**
     * 处理该方法的回调实现呼叫保持和余额监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void keepResult(CallKeepEvent event) {
        // Type 1 compares the balance with the stored price_voice, default 100. With price 100, a
        // balance of 450 is at most 500, so warning type 2 shows; a later balance of 80 skips the
        // first branch because its flag is set, and being at most 100 it shows type 3. Flags are
        // set only while a view is attached, so a warning missed while detached can appear later.
        // Type 2 hangs up through cancel().
        if (event.type == 1) {
            int voicePrice = (Integer) SpUtils.getInstance(context).get("price_voice", 100);
            if (event.balance <= voicePrice * 5 && !notEnough5Dialog) {
                if (voiceChatView != null) {
                    voiceChatView.showNotEnoughB(2, "");
                    notEnough5Dialog = true;
                }

            } else if (event.balance <= voicePrice * 1 && !notEnough1Dialog) {
                if (voiceChatView != null) {
                    voiceChatView.showNotEnoughB(3, "");
                    notEnough1Dialog = true;
                }
            }
        } else if (event.type == 2) {
            cancel();
        }

    }

    /**
     * Ends the call locally without sending the hang-up request that cancel() sends.
     */
    private void onRemoteUserLeft() {
        if (voiceChatView != null)
            voiceChatView.finishActivity();
        destory();
    }

    /**
     * Requires the engine created by init(); destory() sets rtcEngine to null.
     */
    public void swichVolume(boolean enableSpeaker) {
        rtcEngine.setEnableSpeakerphone(enableSpeaker);
    }

    /**
     * 调用挂断接口并退出通话界面
     */
    public void cancel() {
        // The hang-up request is sent first, while presenter and callData still exist, because
        // destory() clears both.
        if (presenter != null && callData != null) {
            L.i(VoiceChatManager.class, "调语音挂断接口了 --------- ");
            presenter.hangUp(callData.telId);
        }
        if (voiceChatView != null)
            voiceChatView.finishActivity();
        destory();
    }

    /**
     * 保持通话
     */
    private void keepCall() {
        // Sends a keep request only while a call is active, when TimeUtil.isTimeToKeep accepts the
        // current duration string and SpUtils.getSex() returns 1.
        if (presenter != null && callData != null && TimeUtil.isTimeToKeep(callDuration)
                && SpUtils.getSex() == 1) {
            L.i(TAG, "keepCall() == " + callData.toString());
            presenter.keep(callData.telId);
        }
    }

    public void wakeUpAndUnlock(Context ctx) {

    }

    /**
     * Sends handUp with the given id and "2" without touching local call state; logs and returns
     * if no presenter exists.
     */
    public void cancel(String id) {
        if (presenter == null) {
            L.i(VoiceChatManager.class, "presenter is null object");
            return;
        }
        presenter.handUp(id, "2");
    }
}
