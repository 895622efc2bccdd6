/*
 * Runs the screen for a one-to-one voice call. It reads a CallData from the launching intent,
 * shows the peer's picture and nick, switches the visible controls by call status, and asks for
 * microphone permission before handing the call to the VoiceChatManager singleton. init registers
 * this activity with the manager and creates the presenter, so the manager can call back through
 * refreshUi, refreshTime, finishActivity and showNotEnoughB. Hangups started here store a
 * VOICE_HANGUP chat message locally before the manager cancels the call, and setup failures toast,
 * destroy the manager state and close the screen.
 */
package com.wp.realtime.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.chat.baselib.utils.WindowPermissionCheck;
import com.chat.mall.gift.activity.GiftListActivity;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.wp.realtime.Entity.CallData;
import com.wp.realtime.Entity.SoundPoolUtil;
import com.wp.realtime.R;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.MessageType;

import java.util.List;

public class VoiceChatActivity extends BaseActivity implements View.OnClickListener , VoiceChatView{

    /**
     *语音权限请求码
     */
    private static final int PERMISSION_REQ_VOICE = 2;

    private ImageView voiceMin;

    private ImageView bg;

    /**
     * Filled by initData from the "call_data" intent extra and null until then; click handlers,
     * the permission callbacks and getHangupMessage all read its fields.
     */
    private CallData callData;

    private ImageView icon;

    private TextView nick;

    private TextView callStatus;

    private TextView callTime;

    private ImageView volumeBtn;

    private LinearLayout volumeBtnLayout;

    private LinearLayout giftBtnLayout;

    private LinearLayout cancelBtnLayout;

    private LinearLayout answerBtnLayout;

    /**
     * Looked up only when the stored sex is 1 and otherwise left null, which is why
     * refreshUIByStatus null-checks it.
     */
    private TextView pricePrompt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat;
    }

    @Override
    protected void init() {
        // The manager receives this activity as its view before the presenter is created.
        VoiceChatManager.getInstance().setContent(this);
        VoiceChatManager.getInstance().createPresenter();
        initView();
    }

    @Override
    protected void loadData() {
        initData();
        playRing();
    }


    @SuppressLint("StringFormatMatches")
    private void initView() {
        voiceMin = findViewById(R.id.voice_min);
        bg = findViewById(R.id.voice_back_ground);
        icon = findViewById(R.id.icon);
        nick = findViewById(R.id.nick);
        callStatus = findViewById(R.id.call_status);
        callTime = findViewById(R.id.time);
        volumeBtn = findViewById(R.id.volume_btn);
        volumeBtnLayout = findViewById(R.id.volume_btn_layout);
        giftBtnLayout = findViewById(R.id.gift_btn);
        cancelBtnLayout = findViewById(R.id.cancel_btn);
        answerBtnLayout = findViewById(R.id.answer_btn);

        icon.setOnClickListener(this);
        volumeBtn.setOnClickListener(this);
        giftBtnLayout.setOnClickListener(this);
        cancelBtnLayout.setOnClickListener(this);
        answerBtnLayout.setOnClickListener(this);
        voiceMin.setOnClickListener(this);
        // The price line shows only for sex 1: the "price_voice" preference, or 100 when absent,
        // is formatted into voice_price_prompt, so a stored 100 fills the string's placeholder
        // with 100.
        if (SpUtils.getSex() == 1){
            pricePrompt = findViewById(R.id.proice_prompt);
            int price = (int) SpUtils.getInstance(getApplicationContext()).get("price_voice",100);
            pricePrompt.setText(String.format(getResources().getString(R.string.voice_price_prompt),price));
            pricePrompt.setVisibility(View.VISIBLE);
        }
    }

    private void requestVoicePermisstion() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO
        };
        // On grant the manager starts the call with callData; on denial the call is logged as a
        // hangup message, cancelled for the peer, torn down and the screen closes.
        requestPermisssion(new IPermissionListener() {
            @Override
            public void onGranted() {
                try {
                    // Any exception from starting the call ends the screen through exceptionExist.
                    VoiceChatManager.getInstance().init(getApplicationContext(), callData, VoiceChatActivity.this);
                }catch (Exception e){
                    L.i(VoiceChatActivity.class,"==============140");
                    exceptionExist();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                Toast.makeText(VoiceChatActivity.this,getResources().getString(R.string.voice_permisstion_prompt),Toast.LENGTH_SHORT).show();
                OneChatManager.insert(getHangupMessage());
                // The peer id is passed as a string, so a userID of 42 becomes "42".
                VoiceChatManager.getInstance().cancel(""+callData.userID);
                VoiceChatManager.getInstance().permissionDestroy();
                finish();
            }
        }, permissions);
    }

    private void initData() {
        try {
            // The permission request runs only after a non-null CallData has filled the UI; a
            // missing extra or any thrown exception ends the screen instead.
            callData = (CallData) getIntent().getSerializableExtra("call_data");
            L.i(VoiceChatActivity.class, "callData is : " + (callData == null ? " null " : callData.toString()));
            if (callData != null){
                EventUtils.setVoiceChatEvent(getApplicationContext(),callData.userID);
                // One URL built with the ".400." argument feeds both the background and the icon;
                // the icon's placeholder is default_boy for sex 1 and default_gile otherwise.
                String iconUrl = FinalUtils.getImageUrl(callData.icon,".400.");
                GlideUtils.loadImg(getApplicationContext(),iconUrl,bg);
                if (SpUtils.getSex() == 1)
                    GlideUtils.loadIcon(getApplicationContext(),iconUrl,icon,R.mipmap.default_boy);
                else
                    GlideUtils.loadIcon(getApplicationContext(),iconUrl,icon,R.mipmap.default_gile);
                nick.setText(callData.nick);
                refreshUIByStatus(callData.callStatus);
                requestVoicePermisstion();
            }else {
                L.i(VoiceChatActivity.class,"-----------172");
                exceptionExist();
            }
        }catch (Exception e){
            L.i(VoiceChatActivity.class,"========176");
            exceptionExist();
        }
    }


    /**
     * Status 1 shows only the status text and cancel; 2 also shows answer and the call_voice text;
     * 3 is the connected layout with the timer, minimize and volume, gift only for sex 1, the
     * price line hidden and the ring stopped. Any other value closes the screen, so 4 ends the
     * call view.
     */
    private void refreshUIByStatus(int status) {
        L.i(VoiceChatActivity.class,"status is : "+status);
        switch (status) {
            case 1:
                callStatus.setVisibility(View.VISIBLE);
                callTime.setVisibility(View.GONE);
                volumeBtnLayout.setVisibility(View.GONE);
                giftBtnLayout.setVisibility(View.GONE);
                cancelBtnLayout.setVisibility(View.VISIBLE);
                answerBtnLayout.setVisibility(View.GONE);
                break;
            case 2:
                callStatus.setVisibility(View.VISIBLE);
                callStatus.setText(getResources().getString(R.string.call_voice));
                callTime.setVisibility(View.GONE);
                volumeBtnLayout.setVisibility(View.GONE);
                giftBtnLayout.setVisibility(View.GONE);
                cancelBtnLayout.setVisibility(View.VISIBLE);
                answerBtnLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                callStatus.setVisibility(View.GONE);
                callTime.setVisibility(View.VISIBLE);
                // This method never hides the minimize button again, so it stays visible once
                // status 3 has been shown.
                voiceMin.setVisibility(View.VISIBLE);
                volumeBtnLayout.setVisibility(View.VISIBLE);
                if (SpUtils.getSex() == 1)
                    giftBtnLayout.setVisibility(View.VISIBLE);
                cancelBtnLayout.setVisibility(View.VISIBLE);
                answerBtnLayout.setVisibility(View.GONE);
                if (pricePrompt != null)
                    pricePrompt.setVisibility(View.GONE);
                // Stops the ring that playRing starts for an incoming status-2 call.
                SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
                break;
            default:
                L.i(VoiceChatActivity.class,"-----------------223");
                exceptionExist();
                break;
        }
    }

    /**
     * Toasts a generic call error, destroys the manager's call state and finishes this activity.
     */
    private void exceptionExist() {
        Toast.makeText(this,R.string.realtime_call_exception,Toast.LENGTH_SHORT).show();
        VoiceChatManager.getInstance().destory();
        finish();
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the icon is registered as a listener but matches none of these
        // ids.
        if (v.getId() == R.id.voice_min){
            minVoice();
        }else if (v.getId() == R.id.volume_btn){
            volumeAction();
        }else if (v.getId() == R.id.gift_btn){
            GiftListActivity.jumpGiftListActivity(VoiceChatActivity.this,callData.userID,callData.icon,callData.nick);
        }else if (v.getId() == R.id.cancel_btn){
            canceAction();
        }else if (v.getId() == R.id.answer_btn){
            answerBtn();
        }
    }

    /**
     * 接听
     */
    @SuppressLint("StringFormatMatches")
    private void answerBtn() {
        answerBtnLayout.setVisibility(View.GONE);
        callStatus.setText(getResources().getString(R.string.call_hold_on));
        // When intercept is set, the balance dialog appears instead of answering, though the
        // answer button is already hidden and the status text already changed.
        if (callData.intercept)
            onBalanceError(String.format(getResources().getString(R.string.not_enough_5),1));
        else
            VoiceChatManager.getInstance().answer();
    }

    /**
     * 取消
     * 拒绝接听
     * 挂断
     */
    private void canceAction() {
        L.i(VoiceChatActivity.class, "cance --------");
        // The hangup message is stored before the manager cancels, so the chat history records the
        // end of the call even if cancelling fails.
        com.wp.wpim.entity.Message hangupMessage = getHangupMessage();
        OneChatManager.insert(hangupMessage);
        VoiceChatManager.getInstance().cancel();
    }

    /**
     * Built from the current user to the peer, with nickname and icon from preferences defaulting
     * to empty strings, marked as own and sent, timestamped in milliseconds.
     */
    private com.wp.wpim.entity.Message getHangupMessage() {
        com.wp.wpim.entity.Message hangupMessage = new com.wp.wpim.entity.Message();
        hangupMessage.setFrom(SpUtils.getUid());
        hangupMessage.setTo(callData.userID);
        hangupMessage.setMsgType(MessageType.VOICE_HANGUP.getCode());
        hangupMessage.setMsg(getString(R.string.voice_hangup));
        hangupMessage.setSex(SpUtils.getSex());
        hangupMessage.setNickname((String) SpUtils.getInstance(this).get("nick_name", ""));
        hangupMessage.setIcon((String) SpUtils.getInstance(this).get("icon", ""));
        hangupMessage.setIsMe(true);
        hangupMessage.setSend(1);
        hangupMessage.setCreateTime(System.currentTimeMillis());
        return hangupMessage;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: the right-click callback only dismisses the
        // dialog, while the cancel callback hangs up through canceAction first.
        DialogUtils.createDialog(this,getString(R.string.warm_prompt),getString(R.string.confirm_content),getString(R.string.cancel),getString(R.string.confirm), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                canceAction();
                DialogUtils.dismiss();
            }
        });
    }

    private void volumeAction() {
        // Toggles the selected state and icon, then passes the new state on; a first tap goes from
        // unselected to selected, shows the receiver image and calls swichVolume(true).
        if (volumeBtn.isSelected()) {
            volumeBtn.setSelected(false);
            volumeBtn.setImageResource(R.drawable.volume);
        } else {
            volumeBtn.setSelected(true);
            volumeBtn.setImageResource(R.drawable.receiver);
        }
        VoiceChatManager.getInstance().swichVolume(volumeBtn.isSelected());
    }


    /**
     * 点击最小化按钮：有悬浮窗权限时显示悬浮窗并关闭页面
     */
    private void minVoice(){
        // When checkPermission returns false nothing more happens here; onActivityResult shows the
        // float window and closes the screen once WindowPermissionCheck reports success.
        if (WindowPermissionCheck.checkPermission(this)){
            VoiceChatManager.getInstance().showFloatWindow();
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to WindowPermissionCheck, which decides whether it
        // belongs to the overlay permission request.
        WindowPermissionCheck.onActivityResult(this, requestCode, resultCode, data, new WindowPermissionCheck.OnWindowPermissionListener(){

            @Override
            public void onSuccess() {
                L.i(VoiceChatActivity.class,"success");
                VoiceChatManager.getInstance().showFloatWindow();
                finish();
            }

            @Override
            public void onFailure() {
                L.i(VoiceChatActivity.class,"failure");
            }
        });
    }

    /**
     * Advances the manager's call status by one and redraws, so 2 becomes 3 and shows the
     * connected layout, while 3 becomes 4 and closes the screen.
     */
    private void testUI(){
        int callStatus = VoiceChatManager.getInstance().getCallStatus();
        VoiceChatManager.getInstance().setCallStatus(callStatus+1);
        refreshUIByStatus(VoiceChatManager.getInstance().getCallStatus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the manager the view is gone, stops any ring and clears the Glide images for the
        // views that were found.
        VoiceChatManager.getInstance().onActivityDestroy();
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
        if (icon != null)
            GlideUtils.clearCache(getApplicationContext(),icon);
        if (bg != null)
            GlideUtils.clearCache(getApplicationContext(),bg);
    }

    @Override
    public void refreshTime(String time) {
        // Guards against a timer tick arriving before initView has found the view.
        if (callTime != null)
            callTime.setText(time);
    }

    @Override
    public void refreshUi(int callStatus) {
        refreshUIByStatus(callStatus);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showNotEnoughB(int type,String content) {
        // Type 2 fills not_enough_5 with 5 and type 3 with 1; type 1 and any other type keep the
        // content passed in.
        switch (type){
            case 1:

                break;
            case 2:
                content = getResources().getString(R.string.not_enough_5,5);
                break;
            case 3:
                content = String.format(getResources().getString(R.string.not_enough_5),1);
                break;
        }
        onBalanceError(content);
    }

    private void playRing(){
        // The ring uses the status from the intent's CallData: only status 2 plays it, and status
        // 1 plays nothing here.
        if (callData != null) {
            if (callData.callStatus == 1) {

            } else if (callData.callStatus == 2) {
                SoundPoolUtil.getInstance(getApplicationContext()).playRingSound();
            }
        }

    }

    private void onBalanceError(String noheBtnText) {
        // Picking a commodity opens PayDialogActivity with type 2 and that entity, sliding in from
        // the top while this screen fades; cancelling only dismisses the dialog.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(VoiceChatActivity.this, 2,commodityEntity);
                overridePendingTransition(com.chat.mall.R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

}
