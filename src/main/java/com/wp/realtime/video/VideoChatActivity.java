/*
 * Runs the video call screen and acts as the VideoChatView that the VideoChatManager singleton
 * drives. Startup goes getLayoutId (window flags), init (binds this activity to the manager and
 * wires views), then loadData. loadData reads CallData from the intent, lays out the UI for its
 * call status, and asks for microphone and camera permission; once granted, it starts the manager,
 * and ringing starts for status 2. Afterwards the manager pulls the video containers, pushes timer
 * text and status changes back through the view methods, and can close the screen. Three statuses
 * are laid out, 1, 2 and 3; any other value exits the screen.
 */
package com.wp.realtime.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.baselib.utils.WindowPermissionCheck;
import com.chat.mall.gift.activity.GiftListActivity;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.wp.realtime.Entity.CallData;
import com.wp.realtime.Entity.SoundPoolUtil;
import com.wp.realtime.R;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

import java.util.List;

/**
 * 视频会话交互界面.
 */

public class VideoChatActivity extends BaseActivity implements View.OnClickListener, VideoChatView {
    private static final String TAG = "VideoChatActivity";
    private static final int PERMISSION_REQ_VIDEO = 1;
    private FrameLayout local;
    private FrameLayout remote;
    private ImageView minBtn;
    private ImageView changeCameraBtn;
    private LinearLayout closeCameraLayout;

    private LinearLayout cancelLayout;
    private LinearLayout giftLayout;
    private LinearLayout answerLayout;
    private ImageView closeCameraBtn;

    private TextView time;
    private ImageView icon;
    private TextView nick;
    private TextView callstatus;
    /**
     * Filled in by initData from the "call_data" extra. onClick, answerAction and getHangupMessage
     * read it without a null check, so they rely on initData having succeeded.
     */
    private CallData callData;
    /**
     * Bound only when SpUtils.getSex() returns 1; otherwise it stays null, which is why state 3
     * checks it before hiding it.
     */
    private TextView pricePrompt;

    @Override
    protected int getLayoutId() {
        // Keeps the display on for the call and lets the window turn the screen on and dismiss the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        return R.layout.activity_video_chat;
    }

    @Override
    protected void init() {
        // The singleton manager gets this activity as its context and a fresh presenter each time
        // the screen is created, before any view is bound.
        VideoChatManager.getInstance().setContext(this);
        VideoChatManager.getInstance().createPresenter();
        initView();
        boolean isAnchor = UserIdentityUtils.isAnchor();
        L.i(VideoChatActivity.class, "is anchor : " + isAnchor);
    }

    @Override
    protected void loadData() {
        // initData must run first, because playRing reads callData, which initData sets.
        initData();
        playRing();
    }

    @SuppressLint("StringFormatMatches")
    private void initView() {
        local = findViewById(R.id.local_video_view_container);
        remote = findViewById(R.id.remote_video_view_container);
        minBtn = findViewById(R.id.video_min);
        changeCameraBtn = findViewById(R.id.video_change_camera);
        ImageView back = findViewById(R.id.voice_back_ground);
        time = findViewById(R.id.time);
        icon = findViewById(R.id.icon);
        nick = findViewById(R.id.nick);
        if (SpUtils.getSex() == 1) {
            pricePrompt = findViewById(R.id.proice_prompt);
            // The price comes from the preferences key "price_video", defaulting to 200 when
            // absent, and is formatted into the prompt. The stored value must be an Integer for
            // the int cast to succeed.
            int price = (int) SpUtils.getInstance(getApplicationContext())
                    .get("price_video", 200);
            pricePrompt.setText(String.format(getResources().getString(R.string.video_price_prompt), price));
            pricePrompt.setVisibility(View.VISIBLE);
        }
        closeCameraLayout = findViewById(R.id.video_btn_layout);
        closeCameraBtn = findViewById(R.id.camera_btn);
        giftLayout = findViewById(R.id.gift_btn);
        cancelLayout = findViewById(R.id.cancel_btn);
        answerLayout = findViewById(R.id.answer_btn);
        callstatus = findViewById(R.id.call_status);
        minBtn.setOnClickListener(this);
        changeCameraBtn.setOnClickListener(this);
        closeCameraLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        //placeholder
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void initData() {
        // A missing extra, or any exception while reading it or filling the views, sends the user
        // through exceptionExist, which finishes the screen and destroys the manager.
        try {
            callData = (CallData) getIntent().getSerializableExtra("call_data");
            if (callData != null) {
                EventUtils.setVideoChatEvent(getApplicationContext(), callData.userID);
                String url = FinalUtils.getImageUrl(callData.icon, ".400.");
                // The fallback avatar is picked by the current user's sex value: 1 uses
                // default_boy, anything else default_gile.
                if (SpUtils.getSex() == 1)
                    GlideUtils.loadIcon(getApplicationContext(), url, icon, R.mipmap.default_boy);
                else {
                    GlideUtils.loadIcon(getApplicationContext(), url, icon, R.mipmap.default_gile);
                }
                nick.setText(callData.nick);
                // The layout for the call status is applied before permissions are requested, and
                // the manager is only started from the permission callback.
                refreshUIByStatus(callData.callStatus);
                methodRequiresTwoPermission();
            } else
                exceptionExist();
        } catch (Exception e) {
            exceptionExist();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Requests RECORD_AUDIO and CAMERA together; the manager is initialised only in onGranted. If
     * init throws, the screen shows a toast, inserts a hang-up message through OneChatManager,
     * cancels the call with the peer id as a string, calls permissionDestroy, and finishes. A
     * denial shows a prompt and exits through exceptionExist.
     */
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
        requestPermisssion(new IPermissionListener() {
            @Override
            public void onGranted() {
                try {
                    if (callData != null)
                        VideoChatManager.getInstance().init(getApplicationContext(),
                                callData, VideoChatActivity.this);
                    else
                        exceptionExist();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            getApplicationContext().getResources().getString(R.string.realtime_video_exception),
                            Toast.LENGTH_SHORT).show();
                    try {
                        // A failed insert is swallowed so that cancel, permissionDestroy and
                        // finish still run.
                        OneChatManager.insert(getHangupMessage());
                    } catch (Exception e1) {
                        //忽略
                    }
                    VideoChatManager.getInstance().cancel(callData.userID + "");
                    VideoChatManager.getInstance().permissionDestroy();
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                Toast.makeText(VideoChatActivity.this,
                        getResources().getString(R.string.video_permisstion_prompt),
                        Toast.LENGTH_SHORT).show();
                exceptionExist();
            }
        }, perms);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides the manager callback, the ringtone is stopped here so it does not keep playing
        // after the screen is gone.
        VideoChatManager.getInstance().onActivityDestroy();
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; the gift button opens the gift list for the peer's id, icon
        // and nickname.
        if (v.getId() == R.id.video_min) {
            minAction();
        } else if (v.getId() == R.id.video_change_camera) {
            switchCameraAction();
        } else if (v.getId() == R.id.video_btn_layout)
            closeCameraAction();
        else if (v.getId() == R.id.gift_btn) {
            GiftListActivity.jumpGiftListActivity(this,
                    callData.userID, callData.icon, callData.nick);
        } else if (v.getId() == R.id.cancel_btn)
            cancelAction();
        else if (v.getId() == R.id.answer_btn)
            answerAction();
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void answerAction() {
        // The answer button is hidden and the hold-on text shown at once, so a second tap cannot
        // answer again. When callData.intercept is set, the call is not answered; the balance
        // dialog opens with not_enough_5 formatted with 1 instead.
        answerLayout.setVisibility(View.GONE);
        callstatus.setText(getResources().getString(R.string.call_hold_on));
        if (callData.intercept) {
            onBalanceError(String.format(
                    getResources().getString(R.string.not_enough_5), 1));
        } else {
            VideoChatManager.getInstance().answer();
        }
    }

    private void cancelAction() {
        // The hang-up message is inserted through OneChatManager first, then the manager cancels
        // the call.
        OneChatManager.insert(getHangupMessage());
        VideoChatManager.getInstance().cancel();
    }

    /**
     * Builds an outgoing VIDEO_HANGUP message from the current user to the peer. It uses the
     * sender's nickname and icon from preferences with empty-string defaults, is marked as own
     * with send flag 1, and is stamped with the current time in milliseconds.
     */
    private Message getHangupMessage() {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(callData.userID);
        message.setMsgType(MessageType.VIDEO_HANGUP.getCode());
        message.setMsg(getResources().getString(R.string.video_hangup));
        message.setSex(SpUtils.getSex());
        message.setNickname((String) SpUtils.getInstance(this).get("nick_name", ""));
        message.setIcon((String) SpUtils.getInstance(this).get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly: it opens a confirmation dialog. Only
        // onCancelClick ends the call via cancel(); onRightClick just dismisses the dialog.
        DialogUtils.createDialog(this,
                getResources().getString(R.string.warm_prompt),
                getResources().getString(R.string.confirm_content),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        VideoChatManager.getInstance().cancel();
                        DialogUtils.dismiss();
                    }
                });
    }


    private void closeCameraAction() {
        if (closeCameraLayout != null) {
            // Toggles the selected state and mutes local video to match. The first tap selects the
            // layout and calls muteLocalVideo(true); the next tap deselects it and calls
            // muteLocalVideo(false).
            if (closeCameraLayout.isSelected())
                closeCameraLayout.setSelected(false);
            else
                closeCameraLayout.setSelected(true);
            VideoChatManager.getInstance().muteLocalVideo(closeCameraLayout.isSelected());
        }
    }

    private void switchCameraAction() {
        VideoChatManager.getInstance().onSwitchCamera();
    }

    private void minAction() {
        // When checkPermission returns false, nothing else happens here; the float window is then
        // shown from onActivityResult if WindowPermissionCheck reports success there.
        if (WindowPermissionCheck.checkPermission(this)) {
            VideoChatManager.getInstance().showFloatWindow();
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success shows the floating window and closes this screen, as minAction does; on failure
        // the call screen stays open.
        WindowPermissionCheck.onActivityResult(this, requestCode, resultCode, data, new WindowPermissionCheck.OnWindowPermissionListener() {
            @Override
            public void onSuccess() {
                VideoChatManager.getInstance().showFloatWindow();
                finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Status 1 shows the peer's avatar, nickname and status text with the camera toggle and
     * cancel. Status 2 sets the called_video text and shows answer and cancel without the camera
     * toggle. Status 3 switches to the video layout with minimise, camera switch, timer and the
     * local preview, hides the price prompt, and stops the ringtone.
     */
    private void refreshUIByStatus(int callStatus) {
        switch (callStatus) {
            case 1:
                minBtn.setVisibility(View.GONE);
                changeCameraBtn.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                nick.setVisibility(View.VISIBLE);
                callstatus.setVisibility(View.VISIBLE);
                closeCameraLayout.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
                local.setVisibility(View.GONE);
                break;
            case 2:
                minBtn.setVisibility(View.GONE);
                changeCameraBtn.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                nick.setVisibility(View.VISIBLE);
                callstatus.setVisibility(View.VISIBLE);
                callstatus.setText(getResources().getString(R.string.called_video));
                closeCameraLayout.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.VISIBLE);
                local.setVisibility(View.GONE);
                break;
            case 3:
                minBtn.setVisibility(View.VISIBLE);
                changeCameraBtn.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                nick.setVisibility(View.GONE);
                callstatus.setVisibility(View.GONE);
                closeCameraLayout.setVisibility(View.VISIBLE);
                // The gift button is shown only for sex value 1; otherwise it keeps its previous
                // visibility, which is GONE after states 1 or 2.
                if (SpUtils.getSex() == 1)
                    giftLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
                local.setVisibility(View.VISIBLE);
                if (pricePrompt != null)
                    pricePrompt.setVisibility(View.GONE);
                SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
                break;
            default:
                // Any unexpected status ends the screen; for example, testUI advancing 3 to 4
                // lands here.
                exceptionExist();
        }
    }

    /**
     * finish only schedules the activity's destruction, so the toast can still use this activity
     * afterwards; the manager is destroyed last.
     */
    private void exceptionExist() {
        finish();
        Toast.makeText(VideoChatActivity.this, R.string.realtime_call_exception, Toast.LENGTH_SHORT).show();
        VideoChatManager.getInstance().destroy();
    }

    @Override
    public FrameLayout getLocalView() {
        return local;
    }

    @Override
    public FrameLayout getRemoteView() {
        return remote;
    }

    @Override
    public void refreshTime(String str) {
        // Ignores updates until the view is bound and drops null text.
        if (time != null && str != null)
            time.setText(str);
    }

    @Override
    public void refreshUi(int uiStatus) {
        refreshUIByStatus(uiStatus);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void showNotEnoughB(int type, String hangupContent) {
        // Type 2 replaces the given text with not_enough_5 formatted with 5, and type 3 with 1;
        // other types keep the caller's text. For example, showNotEnoughB(2, x) formats the string
        // with 5.
        if (type == 2) {
            hangupContent = String.format(getResources().getString(R.string.not_enough_5),
                    5);
        } else if (type == 3) {
            hangupContent = String.format(getResources().getString(R.string.not_enough_5),
                    1);
        }
        onBalanceError(hangupContent);
    }

    private void playRing() {
        if (callData != null) {
            // Only status 2 rings; status 1 plays nothing. The ringtone is stopped on status 3 and
            // in onDestroy.
            if (callData.callStatus == 1) {

            } else if (callData.callStatus == 2) {
                SoundPoolUtil.getInstance(getApplicationContext()).playRingSound();
            }
        }
    }

    private void testUI() {
        // Advances the manager's status by one and redraws; for example, 2 to 3 shows the
        // connected layout.
        int callStatus = VideoChatManager.getInstance().getCallStatus();
        VideoChatManager.getInstance().setCallStatus(callStatus + 1);
        refreshUIByStatus(VideoChatManager.getInstance().getCallStatus());
    }

    private void onBalanceError(String hangupContent) {
        // Picking an item in the diamond dialog opens PayDialogActivity with type 2 and that
        // entity, using the in_from_up enter animation; cancel only dismisses the dialog.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity entity) {
                PayDialogActivity.jumpPayDialogActivity(VideoChatActivity.this,
                        2, entity);
                overridePendingTransition(com.chat.mall.R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }
}
