/*
 * Shows a voice call screen for the Message in the intent: the caller's image is used as both
 * background and avatar, with the nickname, and only microphone permission is requested. Source 1
 * shows a VIP product dialog after one second and hides the answer button. Any other source,
 * including 3, rings as an incoming call and closes after 30 seconds. A hang-up message is stored
 * only when the cancel button is pressed with source 2. The ringtone follows the resume and pause
 * state, and a PayVipSuccessEvent closes the screen.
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
 * 语音通话页面
 */
public class VoiceDllActivity extends RTBaseActivity implements View.OnClickListener {

    private ImageView bg;
    private ImageView icon;
    private TextView nick;
    private Message message;

    //请求码
    private static final int PERMISSION_REQ_VOICE = 2;

    private Handler handler = new Handler();
    /**
     * Stays null until initView assigns one of the two branches; onDestroy removes the assigned
     * one from the handler.
     */
    private Runnable runnable;

    public static void jumpVoiceChatActivity(Context context, Message message, int source) {
        Intent intent = new Intent(context, VoiceDllActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //解除锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voice_dll_chat);

        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        // The message is read here and used by initData, the incoming branch and canceAction, so
        // it must be present in the intent.
        message = (Message) getIntent().getSerializableExtra("message");
        bg = findViewById(R.id.voice_back_ground);
        icon = findViewById(R.id.icon);
        nick = findViewById(R.id.nick);

        TextView call_status = findViewById(R.id.call_status);
        TextView call_prompt = findViewById(R.id.call_prompt);
        LinearLayout cancel_btn = findViewById(R.id.cancel_btn);
        LinearLayout answer_btn = findViewById(R.id.answer_btn);

        // Unlike the video screen, only 1 takes the dialog branch, and a missing extra defaults to
        // 1.
        if (getIntent().getIntExtra("source", 1) == 1) {

            // Choosing a product logs the choice and opens the payment screen. A successful
            // purchase arrives as PayVipSuccessEvent and closes this screen; cancelling dismisses
            // the dialog and finishes.
            runnable = () -> DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
                @Override
                public void onClickListListener(int position, CommodityEntity commodityEntity) {
                    LogPresenter.getInstance().log(VoiceDllActivity.this, "chooseProduct"
                            , commodityEntity.getId(), "vip", "" + commodityEntity.getMarketPrice());
                    PayDialogActivity.jumpPayDialogActivity(VoiceDllActivity.this, 1, commodityEntity);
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
            //来电音频
            runnable = this::finish;
            // An unanswered incoming call closes itself after 30000 ms, that is 30 seconds.
            handler.postDelayed(runnable, 30000);
            EventUtils.setVoiceDllEvent(getApplicationContext(), message.getFrom());
            LogPresenter.getInstance().log(this, "alertBell", 1);
        }

        cancel_btn.setOnClickListener(this);
        answer_btn.setOnClickListener(this);
    }

    /**
     * Uses request code 2, so this callback runs again when the microphone grant comes back
     * through onRequestPermissionsResult.
     */
    @AfterPermissionGranted(PERMISSION_REQ_VOICE)
    private void requestVoicePermisstion() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.get_the_video),
                    PERMISSION_REQ_VOICE, perms);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions rerun requestVoicePermisstion once access is
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initData() {
        // The icon is always rewritten with the ".400." marker and the same URL feeds both the
        // background and the avatar. The avatar gets a placeholder chosen by SpUtils.getSex() ==
        // 1.
        String str = FinalUtils.getImageUrl(message.getIcon(), ".400.");
        GlideUtils.loadImg(getApplicationContext(), str, bg);

        if (SpUtils.getSex() == 1)
            GlideUtils.loadIcon(getApplicationContext(), str, icon, R.mipmap.default_gile);
        else
            GlideUtils.loadIcon(getApplicationContext(), str, icon, R.mipmap.default_boy);

        nick.setText(message.getNickname());
        requestVoicePermisstion();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel_btn) {
            canceAction();
        } else if (i == R.id.answer_btn) {
            // Answering opens the VIP page and closes this screen without recording a hang-up.
            VipActivity.jumpVipActivity(this);
            finish();
        }
    }

    /**
     * 取消或者主动挂断
     */
    private void canceAction() {
        // Only the cancel button records a hang-up here, unlike the video screen's onDestroy. Any
        // exception from the insert is caught and ignored, so finish() still runs.
        if (getIntent().getIntExtra("source", 1) == 2) {
            try {
                //插入消息事件
                OneChatManager.insert(MessageFactory.createDll(message.getFrom(), getString(R.string.hangup), MessageType.VOICE_HANGUP.getCode()));
            } catch (Exception e) {
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents the delayed dialog or timeout finish from running after destruction.
        handler.removeCallbacks(runnable);
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
        GlideUtils.clearMemory(getApplicationContext());
        EventBus.getDefault().unregister(this);
        LogPresenter.getInstance().destroy();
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
        // Called from onResume; onPause and onDestroy stop it, so the ring plays only while the
        // screen is visible.
        SoundPoolUtil.getInstance(getApplicationContext()).playRingSound();
    }
}
