/*
 * Shows a video call screen for the Message passed in the intent, with the caller's avatar and
 * nickname, and asks for camera and microphone permission. The int extra "source" picks the flow.
 * Values 1 and 3 open a VIP product dialog after one second and hide the answer button. Any other
 * value rings as an incoming call, closes itself after 30 seconds and records a hang-up message
 * when destroyed with source 2. The ringtone plays while the screen is resumed, and any
 * PayVipSuccessEvent posted on EventBus closes the screen.
 */
package com.chat.vt.vidtalk.ui.dll;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.pay.entity.PayVipSuccessEvent;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.wp.realtime.Entity.SoundPoolUtil;
import com.wp.realtime.RTBaseActivity;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频呼叫页面
 */
public class VideoDllActivity extends RTBaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoChatActivity";

    private TextView nick;
    private ImageView icon;
    private Message message;

    //请求码
    private static final int PERMISSION_REQ_VIDEO = 1;

    private Handler handler = new Handler();
    /**
     * This default is replaced in initView; onDestroy removes whichever runnable is stored here,
     * which is always the one that was posted.
     */
    private Runnable runnable = this::finish;

    /**
     * The message must be Serializable because initView reads it back with getSerializableExtra;
     * source decides which branch initView takes.
     */
    public static void jumpVideoChatActivity(Context context, Message message, int source) {
        Intent intent = new Intent(context, VideoDllActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //解除锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dll_chat);

        // Needed for payVipSuccess to receive events; it is paired with the unregister at the end
        // of onDestroy.
        EventBus.getDefault().register(this);

        // initView must run first because it loads the message field that initData reads.
        initView();
        initData();
    }

    private void initView() {
        message = (Message) getIntent().getSerializableExtra("message");
        icon = findViewById(R.id.icon);
        nick = findViewById(R.id.nick);

        TextView call_status = findViewById(R.id.call_status);
        TextView call_prompt = findViewById(R.id.call_prompt);
        LinearLayout cancel_btn = findViewById(R.id.cancel_btn);
        LinearLayout answer_btn = findViewById(R.id.answer_btn);

        // A missing extra counts as 1, so it takes the dialog branch. For example, source 3 also
        // lands here, but its product choice calls the payment screen with an extra argument.
        if (getIntent().getIntExtra("source", 1) == 1 || getIntent().getIntExtra("source", 1) == 3) {
            // Choosing a product logs it and opens the payment screen. A successful purchase later
            // arrives as PayVipSuccessEvent and closes this screen; cancelling closes both the
            // dialog and this screen.
            runnable = () -> DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
                @Override
                public void onClickListListener(int position, CommodityEntity commodityEntity) {
                    LogPresenter.getInstance().log(VideoDllActivity.this, "chooseProduct"
                            , commodityEntity.getId(), "vip", "" + commodityEntity.getMarketPrice());
                    if (getIntent().getIntExtra("source", 1) == 3) {
                        PayDialogActivity.jumpPayDialogActivity(VideoDllActivity.this, 1, 1, commodityEntity);
                    } else {
                        PayDialogActivity.jumpPayDialogActivity(VideoDllActivity.this, 1, commodityEntity);
                    }
                    overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                }

                @Override
                public void onCancelClick() {
                    DialogUtils.dismiss();
                    finish();
                }
            });
            handler.postDelayed(runnable, 1000);
            answer_btn.setVisibility(View.GONE);

        } else {
            //来电提示
            runnable = this::finish;
            // Closes an unanswered incoming call after 30000 ms, that is 30 seconds.
            handler.postDelayed(runnable, 30000);

            EventUtils.setVideoDllEvent(getApplicationContext(), message.getFrom());
            LogPresenter.getInstance().log(this, "alertBell", 2);
        }

        cancel_btn.setOnClickListener(this);
        answer_btn.setOnClickListener(this);

        icon.setVisibility(View.VISIBLE);
        nick.setVisibility(View.VISIBLE);
    }

    private void initData() {

        // With no icon URL a local default image is shown. Otherwise the URL is loaded with the
        // same default as a placeholder, and SpUtils.getSex() == 1 picks default_gile over
        // default_boy.
        String str = message.getIcon();
        if (str == null || str.isEmpty()) {
            if (SpUtils.getSex() == 1)
                icon.setImageResource(R.mipmap.default_gile);
            else
                icon.setImageResource(R.mipmap.default_boy);
        } else {
            str = FinalUtils.getImageUrl(str, ".400.");
            if (SpUtils.getSex() == 1) {
                GlideUtils.loadIcon(getApplicationContext(), str, icon, R.mipmap.default_gile);
            } else {
                GlideUtils.loadIcon(getApplicationContext(), str, icon, R.mipmap.default_boy);
            }
        }
        nick.setText(message.getNickname());
        // Asked only after the views are filled, so the permission prompt appears over a populated
        // screen.
        methodRequiresTwoPermission();
    }

    /**
     * When request code 1 is granted, EasyPermissions calls this method again; both permissions
     * are then held, so nothing more is requested.
     */
    @AfterPermissionGranted(PERMISSION_REQ_VIDEO)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.get_the_video),
                    PERMISSION_REQ_VIDEO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions trigger the @AfterPermissionGranted
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending finish or dialog from firing after the activity is gone.
        handler.removeCallbacks(runnable);

        // Runs on every destroy with source 2, whether the screen closed by cancel, answer,
        // timeout or purchase, so one hang-up record is inserted per call.
        if (getIntent().getIntExtra("source", 1) == 2) {
            //插入消息事件
            OneChatManager.insert(MessageFactory.createDll(message.getFrom(), getString(R.string.hangup), MessageType.VIDEO_HANGUP.getCode()));
        }

        // Stops the ring here as well as in onPause.
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
        GlideUtils.clearMemory(getApplicationContext());
        LogPresenter.getInstance().destroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel_btn) {
            finish();
        } else if (i == R.id.answer_btn) {
            // Answering does not join the call; it opens the VIP page and closes this screen.
            VipActivity.jumpVipActivity(this);
            finish();
        }
    }

    /**
     * 购买VIP成功 关闭当前的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payVipSuccess(PayVipSuccessEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        /**
         * 铃声
         */
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 铃声
         */
        playRing();
    }

    /**
     * 播放铃声
     */
    private void playRing() {
        // Started on every resume and stopped on pause, so the ring is heard only while the screen
        // is in front.
        SoundPoolUtil.getInstance(getApplicationContext()).playRingSound();
    }
}
