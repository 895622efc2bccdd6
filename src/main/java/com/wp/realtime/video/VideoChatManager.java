/*
 * Runs one video call at a time as a process-wide singleton. It owns the RTC engine, binds local
 * and remote video surfaces into the containers of a VideoChatView or a floating window, and moves
 * the call through its waiting and connected states. Callers get the instance, may give it a
 * context, then call init. Status 1 joins the channel at once, while status 2 joins only after a
 * ConnectEvent with result 1 arrives through EventBus. Engine callbacks and timer ticks run their
 * work through a main-looper Handler, which refreshes the duration, sends keep requests and ends
 * calls left unanswered for 30 seconds. Every ending path calls destroy, which releases the
 * engine, views, timers and the singleton itself.
 */
package com.wp.realtime.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.wp.realtime.Entity.CallData;
import com.wp.realtime.Entity.CallKeepEvent;
import com.wp.realtime.Entity.ConnectEvent;
import com.wp.realtime.R;
import com.wp.realtime.Util.RtTimeTask;
import com.wp.realtime.Util.TimeUtil;
import com.wp.realtime.service.presneter.CallPresenter;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.CallHangupEvent;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatManager {

    public static final String CALL_DATA = "call_data";

    /**
     * Handler 消息类型
     */

    private final static int CALL_DURATION = 0x1;
    /**
     * Sent by the 30-second call-timing runnable. Handling it finishes the view, shows a toast and
     * destroys the manager.
     */
    private final static int CALL_TIMEOUT = 0x2;

    /**
     * Volatile so the double-checked getInstance sees a fully built object. destroy sets it back
     * to null.
     */
    private static volatile VideoChatManager instance;
    private static final String TAG = "VideoChatManager";

    private CallData callData;//通话数据
    private Context context;
    private VideoChatView videoChatView;
    private RtTimeTask rtTimeTask;
    /**
     * Formatted elapsed time. The timer task writes it each second, and the handler reads it on
     * CALL_DURATION for both the view and keepCall.
     */
    private String callDuration;
    /**
     * 悬浮窗
     */
    private FrameLayout floatWindowContainer;
    /**
     * Set once when the duration timer starts; each tick subtracts it from the current time.
     */
    private long startCallTime; //开始通话时间
    /**
     * Non-null only while the 30-second timeout is pending. startCallTiming uses it as a guard, so
     * a second waiting status does not restart the countdown.
     */
    private Runnable callTimingTask;//呼叫超时任务
    private int uid;
    /**
     * 通话请求
     */
    private CallPresenter presenter;


    /**
     * 初始化引擎的 rtcEngine
     */
    private RtcEngine rtcEngine;


    /**
     * 对方用户的uid
     */
    private int mUid = -1;
    /**
     * These keep each low-balance warning to at most one showing per manager. A fresh instance
     * created after destroy starts with both flags false.
     */
    private boolean notEnough5Dialog = false;
    private boolean notEnough1Dialog = false;


    /**
     * Bound to the main looper so that work posted from engine callbacks and the timer thread runs
     * on the main thread. destroy sets it to null, after which the timer and timeout runnables
     * stop posting.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each tick refreshes the on-screen duration, then lets keepCall decide whether a keep
            // request is due.
            if (msg.what == CALL_DURATION) {
                if (videoChatView != null) {
                    videoChatView.refreshTime(callDuration);
                }
                keepCall();
            } else if (msg.what == CALL_TIMEOUT) {
                if (videoChatView != null) {
                    videoChatView.finishActivity();
                }
                // The toast is shown before destroy() because destroy() clears neither context
                // nor the view fields used here. A minimised call (no view) times out as well.
                Toast.makeText(context, context.getResources().getString(R.string.realtime_call_timeout), Toast.LENGTH_SHORT).show();
                destroy();
            }


        }
    };

    /**
     * 设置通话状态 setCallStatus
     */

    public void setCallStatus(int status) {
        // With no call data, before init or after destroy, this does nothing.
        if (callData != null) {
            callData.callStatus = status;
            actionByStatus(callData.callStatus);
        }
    }

    // 1、2：等待接听，3：通话中
    private void actionByStatus(int status) {
        // Statuses 1 and 2 arm the 30-second unanswered timeout. Status 3 cancels it, starts the
        // per-second duration timer and lets the view redraw for the connected state. Any other
        // value does nothing.
        if (status == 1) {
            startCallTiming();
        } else if (status == 3) {
            cancelCallTiming();
            setTimer();
            if (videoChatView != null) {
                videoChatView.refreshUi(status);
            }
        } else if (status == 2) {
            startCallTiming();
        }
    }

    public int getCallStatus() {
        if (callData != null) {
            return callData.callStatus;
        } else {
            // Zero means there is no current call.
            return 0;
        }
    }


    /***
     * 获取callData
     */
    public CallData getCallData() {
        return callData;
    }


    /**
     * step1.创建一个单例的VideoChateManager
     * 双重检索
     */
    public static VideoChatManager getInstance() {
        if (instance == null) {
            synchronized (VideoChatManager.class) {
                if (instance == null) {
                    instance = new VideoChatManager();
                }

            }
        }
        return instance;
    }


    /**
     * step2.VideoChatManager()
     */
    private VideoChatManager() {
        // Registering lets connectResult, hangUpResult and keepResult receive events. destroy
        // unregisters and clears the instance, so the next getInstance builds and registers a new
        // object.
        EventBus.getDefault().register(this);
    }


    /**
     * step3.设置Context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * step4.创建一个Presenter
     */
    public void createPresenter() {
        presenter = new CallPresenter(context);
    }

    /**
     * Drops only the context and presenter; the engine, views and timers stay as they are.
     */
    public void permissionDestroy() {
        if (context != null) {
            context = null;
        }

        if (presenter != null) {
            presenter = null;
        }
    }


    //step5.初始化
    public void init(Context context,
                     CallData callData,
                     VideoChatView videoChatView) throws IllegalStateException {
        // A context already set through setContext takes priority over the one passed here.
        if (this.context == null) {
            this.context = context;
        }
        this.callData = callData;
        this.videoChatView = videoChatView;
        if (presenter == null) {
            presenter = new CallPresenter(this.context);
        }
        // The status is applied before the engine exists. For status 3, the timer and view refresh
        // therefore start before the engine is created and bound to the local view.
        setCallStatus(callData.callStatus);
        initRtcEngine();
        setupLocalVideo();
        // Only status 1 joins here. The other waiting status joins from connectResult once the
        // connect request succeeds.
        if (callData.callStatus == 1) {
            joinChannel();
        }
        // When an earlier first-frame callback already recorded the remote uid, that uid is bound
        // straight to the new remote container instead of waiting for another callback.
        if (callData.callStatus == 3
                && rtcEngine != null && mUid != -1) {
            setupRemoteVideo(mUid);
        }
    }

    /**
     * step5.初始化 rtcEngine
     */
    private void initRtcEngine() throws IllegalStateException {
        // The engine is created once and reused across init calls until leaveChannel clears it.
        // Any failure during creation or profile setup reaches init's caller as an
        // IllegalStateException.
        try {
            if (rtcEngine == null) {
                rtcEngine = RtcEngine.create(context,
                        context.getString(R.string.agora_app_id),
                        iRtcEngineEventHandler);
                setVideoProfile();
            }
        } catch (Exception e) {
            throw new IllegalStateException("创建通道失败");
        }
    }


    /**
     * step5.配置视频
     */
    private void setVideoProfile() {
        rtcEngine.enableVideo();
        rtcEngine
                .setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VD_640x360,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        VideoEncoderConfiguration.STANDARD_BITRATE,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * step5.加入通道
     */
    private void joinChannel() throws RuntimeException {
        if (rtcEngine != null && callData != null) {
            // Uid 0 lets the engine assign this side's uid. A non-zero return means the join was
            // rejected and becomes an IllegalStateException. A missing engine or missing call data
            // throws a RuntimeException to the caller instead.
            if (rtcEngine.joinChannel(null,
                    callData.channelID,
                    "Extra Optional Data", 0) != 0) {
                throw new IllegalStateException("加入通道失败");
            }
        } else {
            throw new RuntimeException("参数错误");
        }
    }


    /**
     * step5.设置本地视频视图
     */
    private void setupLocalVideo() {
        if (videoChatView != null
                && videoChatView.getLocalView() != null
                && rtcEngine != null) {
            // Returning when a child already exists keeps a repeated init from stacking a second
            // surface over the first.
            if (videoChatView.getLocalView().getChildCount() >= 1) {
                return;
            }
            SurfaceView surface = RtcEngine.CreateRendererView(context);
            // Layers the local preview surface above the remote video surface.
            surface.setZOrderMediaOverlay(true);
            videoChatView.getLocalView().addView(surface);
            rtcEngine.setupLocalVideo(new VideoCanvas(surface,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    0));
        }
    }

    /**
     * step5.设置对方视频视图
     */
    private void setupRemoteVideo(int uid) {
        // The uid is recorded before the view check, so it is kept even with no view attached;
        // init and the floating window use it later.
        this.mUid = uid;
        if (videoChatView != null
                && videoChatView.getRemoteView() != null
                && rtcEngine != null) {
            if (videoChatView.getRemoteView().getChildCount() >= 1) {
                return;
            }
            SurfaceView surface = RtcEngine.CreateRendererView(context);
            videoChatView.getRemoteView().addView(surface);
            rtcEngine.setupRemoteVideo(new VideoCanvas(surface,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    uid));
            // The tag lets onRemoteUserVideoMuted match mute events to this surface's uid.
            surface.setTag(uid);
        }
    }


    /**
     * Engine callbacks. Each one that changes call state or views posts that work through
     * mHandler.
     */
    private final IRtcEngineEventHandler iRtcEngineEventHandler =
            new IRtcEngineEventHandler() {


                @Override
                public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
                    Log.i(TAG, String.format("local video: width = %1$s,height = %2$s", width, height));
                }

                @Override
                public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
                    mUid = uid;
                    Log.i(TAG, String.format("%1$s remote video: width = %2$s,height = %3$s", uid, width, height));
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A first decoded remote frame counts as connected even if the
                                // answer path never set status 3. This cancels the timeout and
                                // starts the duration timer.
                                if (callData != null && callData.callStatus != 3) {
                                    //已收到对方视频，则无论如何都开始通话
                                    setCallStatus(3);
                                }
                                setupRemoteVideo(uid);
                            }
                        });
                    }
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    Log.i(TAG, String.format("user offline : uid = %1$s,reason : %2$s", uid, reason));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any remote user going offline ends the call the same way as a remote
                            // hang-up.
                            hangUp();
                        }
                    });
                }

                @Override
                public void onUserMuteVideo(final int uid, final boolean muted) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onRemoteUserVideoMuted(uid, muted);
                        }
                    });
                }
            };


    /**
     * step5.退出通道
     */
    public void leaveChannel() {
        // RtcEngine.destroy releases the static engine. Clearing the field lets initRtcEngine
        // create a new one next time.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }


    /**
     * Order matters: cancelCallTiming needs mHandler to remove the pending timeout, so the handler
     * is cleared only afterwards. Clearing instance makes the next getInstance build a fresh,
     * re-registered manager with reset warning flags.
     */
    public void destroy() {
        leaveChannel();//退出频道
        onActivityDestroy();//清除所有视图
        cancelCallTiming();//取消计时
        stopTimer(); //结束计时
        removeFloatWindon(); //移除悬浮窗
        EventBus.getDefault().unregister(this);
        presenter = null;
        mHandler = null;
        callData = null;
        instance = null;
    }

    /**
     * Empties both containers to detach the renderer surfaces, then forgets the view so later
     * callbacks skip view updates.
     */
    public void removeActivityView() {
        if (videoChatView != null) {
            if (videoChatView.getLocalView() != null) {
                videoChatView.getLocalView().removeAllViews();
            }
            if (videoChatView.getRemoteView() != null) {
                videoChatView.getRemoteView().removeAllViews();
            }
            videoChatView = null;
        }
    }

    public void onActivityDestroy() {
        removeActivityView();
    }


    /**
     * 悬浮窗操作
     */
    public void showFloatWindow() {
        // The container is reused until onDismiss clears it.
        if (floatWindowContainer == null) {
            floatWindowContainer = initFloatWindowContainer();
        }
        // A window is built only when the library holds none; an existing one is just shown again
        // if it is hidden.
        if (FloatWindow.get() == null) {
            FloatWindow
                    .with(context.getApplicationContext())
                    .setView(floatWindowContainer)
                    .setWidth(0, 0.2f)
                    .setHeight(1, 0.2f)
                    .setX(0, 0.8f)
                    .setY(1, 0.3f)
                    .setMoveType(3, 100, 10)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setViewStateListener(mViewStateListener)
                    .setPermissionListener(mPermissionListener)
                    .setDesktopShow(true)
                    .build();
        }
        if (!FloatWindow.get().isShowing()) {
            FloatWindow.get().show();
        }

    }

    private FrameLayout initFloatWindowContainer() {
        // A black 200 by 300 pixel frame. Clicking it reopens the full call screen with the
        // current call data and closes the window.
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(200, 300);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.setLayoutParams(frameParams);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    if (callData != null) {
                        startVideoChat(context, callData);
                        FloatWindow.destroy();
                    }
                }
            }
        });
        return frameLayout;
    }


    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d("VideoChatActivity", "onSuccess");
            // When the permission is granted, the full-screen view is asked to finish, leaving the
            // call in the floating window.
            if (videoChatView != null) {
                videoChatView.finishActivity();
            }
        }

        @Override
        public void onFail() {
            Log.d("VideoChatActivity", "onFail");
        }
    };

    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onShow() {
            Log.d("VideoChatManager", "onShow");
            // Each show binds remote video into the container. The child-count guard in
            // setupFloatWindowVideo makes repeated shows harmless.
            setupFloatWindowVideo();
        }

        @Override
        public void onHide() {
            Log.d("VideoChatManager", "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d("VideoChatManager", "onDismiss");
            // Dropping the container after dismissal makes the next showFloatWindow build a fresh
            // one.
            removeFloatWindowView();
        }

        @Override
        public void onMoveAnimStart() {
            Log.d("VideoChatManager", "onMoveAnimStart");
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d("VideoChatManager", "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d("VideoChatManager", "onBackToDesktop");
        }

        @Override
        public void onPositionUpdate(int x, int y) {
        }
    };


    /**
     * 悬浮窗的setupFloatWindonVideo
     */

    private void setupFloatWindowVideo() {
        if (floatWindowContainer != null && rtcEngine != null) {
            if (floatWindowContainer.getChildCount() >= 1) {
                return;
            }
            SurfaceView surface = RtcEngine.CreateRendererView(context);
            surface.setZOrderMediaOverlay(true);
            floatWindowContainer.addView(surface);
            // Uses the uid last recorded by the remote-frame callback or setupRemoteVideo.
            rtcEngine.setupRemoteVideo(new VideoCanvas(surface,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    mUid));
        }
    }


    /**
     * 移除悬浮窗的视图
     */

    private void removeFloatWindowView() {
        if (floatWindowContainer != null) {
            floatWindowContainer.removeAllViews();
            floatWindowContainer = null;
        }
    }


    /**
     * 启动视频通话
     */
    public void startVideoChat(Context context, CallData callData) {
        // Any floating window is closed before the activity is opened.
        removeFloatWindon();
        if (context != null) {
            Intent intent = new Intent(context, VideoChatActivity.class);
            intent.putExtra(CALL_DATA, callData);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // Android requires this flag when starting an activity from a context that is not
                // an Activity, so the retry adds it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 移除悬浮窗
     */
    private void removeFloatWindon() {
        // Failures while closing the window are only printed, so teardown can continue.
        try {
            if (FloatWindow.get() != null && FloatWindow.get().isShowing()) {
                FloatWindow.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置定时器
     */
    public void setTimer() {
        // The guard keeps one timer per call, so a repeated status 3 does not reset the start
        // time.
        if (rtTimeTask == null) {
            startCallTime = System.currentTimeMillis();
            rtTimeTask
                    = new RtTimeTask(new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    long callTime = currentTime - startCallTime;
                    // The difference in milliseconds, for example 65000 after 65 seconds, is
                    // turned into text by TimeUtil.cutHHIf0.
                    callDuration = TimeUtil.cutHHIf0(callTime);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(CALL_DURATION);
                    }
                }
            }, 0, 1000);
            rtTimeTask.start();
        }

    }


    /**
     * 停止计时器
     */
    public void stopTimer() {
        if (rtTimeTask != null) {
            rtTimeTask.stop();
            rtTimeTask = null;
        }
    }


    /**
     * 开始通话计时启动
     */
    private void startCallTiming() {
        if (callTimingTask == null) {
            callTimingTask = new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(CALL_TIMEOUT);
                    }
                }
            };
            if (mHandler != null) {
                // Fires after 30000 ms. The runnable sends CALL_TIMEOUT rather than acting
                // directly, so the timeout is handled in handleMessage.
                mHandler.postDelayed(callTimingTask, 30 * 1000);
            }
        }
    }


    /**
     * 开始通话计时停止
     */
    private void cancelCallTiming() {
        if (mHandler != null && callTimingTask != null) {
            mHandler.removeCallbacks(callTimingTask);
            // Clearing the field lets startCallTiming arm a new timeout.
            callTimingTask = null;
        }
    }


    /**
     * 切换摄像头
     */
    private long switchTime = System.currentTimeMillis();

    public void onSwitchCamera() {
        // Requests within 1000 ms of the last switch are ignored. For example, taps at 0 ms and
        // 800 ms switch once. switchTime starts at construction, so the first second after the
        // manager is created is ignored too.
        if (System.currentTimeMillis() - switchTime > 1000) {
            if (rtcEngine != null) {
                rtcEngine.switchCamera();
                switchTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 关闭本地视频
     */
    private long muteVideoTime = System.currentTimeMillis();

    public void muteLocalVideo(boolean mute) {
        // Requests within 2000 ms of the last accepted one are ignored, and the first two seconds
        // after construction are ignored too. The time is updated even when there is no engine.
        if (System.currentTimeMillis() - muteVideoTime > 2000) {
            if (rtcEngine != null) {
                rtcEngine.muteLocalVideoStream(mute);
                if (videoChatView != null) {
                    SurfaceView surfaceView = (SurfaceView) videoChatView.getLocalView().getChildAt(0);
                    // A muted preview is hidden and taken out of the overlay layer; unmuting
                    // restores both.
                    surfaceView.setZOrderMediaOverlay(!mute);
                    surfaceView.setVisibility(mute ? View.GONE : View.VISIBLE);
                }
            }

            muteVideoTime = System.currentTimeMillis();
        }
    }


    /**
     * 用户视频隐藏
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        // Only the first child of the remote container is checked. Its visibility changes only
        // when its tag equals the uid in the event.
        if (videoChatView != null) {
            FrameLayout container = videoChatView.getRemoteView();
            SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
            if (surfaceView == null) {
                return;
            }
            Object tag = surfaceView.getTag();
            if (tag != null && (Integer) tag == uid) {
                surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
            }
        }


    }


    /**
     * 拒绝
     */

    public void cancel() {
        // Ends the call from this side: finishes the view, sends a hang-up request for telId, then
        // tears everything down.
        if (videoChatView != null) {
            videoChatView.finishActivity();
        }
        if (presenter != null && callData != null) {
            presenter.hangUp(callData.telId);
        }
        destroy();
    }

    /**
     * 接听
     */

    public void answer() {
        if (presenter != null && callData != null) {
            // Status 3 is set before the connect request, so the timeout stops and the timer
            // starts at once. The channel join follows a ConnectEvent with result 1.
            setCallStatus(3);//设置为通话中状态
            presenter.connect(callData.telId);
        }
    }


    /**
     * 维持通话
     */
    private void keepCall() {
        // Runs every second. TimeUtil.isTimeToKeep decides which durations are due, and the keep
        // request is sent only when SpUtils.getSex() returns 1.
        if (presenter != null && callData != null
                && TimeUtil.isTimeToKeep(callDuration)) {
            if (SpUtils.getSex() == 1) {
                L.i(TAG, "keepCall() == " + callData.toString());
                presenter.keep(callData.telId);
            }
        }
    }


    /**
     * 呼叫接通
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectResult(ConnectEvent connectEvent) {
        // Result 1 joins the channel. Result 3 passes the server message to the view with type 1.
        // Result 2 ends the call and shows an error toast. Other values are ignored.
        if (connectEvent.result == 1) {
            //通话成功
            joinChannel();
        } else if (connectEvent.result == 3) {
            if (videoChatView != null) {
                videoChatView.showNotEnoughB(1, connectEvent.msg);
            }
        } else if (connectEvent.result == 2) {
            hangUp();
            Toast.makeText(context, R.string.realtime_call_connect_error, Toast.LENGTH_SHORT).show();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hangUpResult(CallHangupEvent callHangupEvent) {
        // Only a video hang-up message from this call's peer userID ends the call; other hang-up
        // events are ignored.
        if (callData != null && callHangupEvent.message.getMsgType() == MessageType.VIDEO_HANGUP.getCode() &&
                callHangupEvent.message.getFrom() == callData.userID) {
            hangUp();
        }
    }

    private void hangUp() {
        if (videoChatView != null) {
            videoChatView.finishActivity();
        }
        destroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void keepResult(CallKeepEvent callKeepEvent) {
        // Type 1 checks the balance; type 2 ends the call like a local cancel.
        if (callKeepEvent.type == 1) {
            // The per-minute price is read from the "price_video" key, with a default of 200. For
            // example, at price 200 the first warning appears at a balance of 1000 or less, and the
            // second at 200 or less.
            int price = (Integer) SpUtils.getInstance(context).get("price_video", 200);
            // Any balance at or below one price also passes this test, so the first low reply
            // shows type 2 and only a later reply can show type 3. For example, at price 200 a
            // balance of 150 shows type 2, then type 3 on the next reply.
            if (callKeepEvent.balance <= price * 5 && !notEnough5Dialog) {
                if (videoChatView != null) {
                    videoChatView.showNotEnoughB(2, "");
                    notEnough5Dialog = true;
                }
            } else if (callKeepEvent.balance <= price * 1 && !notEnough1Dialog) {
                if (videoChatView != null) {
                    videoChatView.showNotEnoughB(3, "");
                    notEnough1Dialog = true;
                }
            }
        } else if (callKeepEvent.type == 2) {
            cancel();
        }
    }

    public void cancel(String telId) {
        // Sends a hang-up with "1" through presenter.handUp but does not tear down the manager.
        // Without a presenter it only logs.
        if (presenter == null) {
            L.i(VoiceChatManager.class, "presenter is null object");
            return;
        }
        presenter.handUp(telId, "1");
    }


}
