/*
 * Plays a short video for one entry picked at random from the list passed in the intent. Below the
 * video, a button either places a video call to that entry's user or moves on to another random
 * entry. launch puts the list into the intent extra "data", and init reads it back. loadData then
 * runs changeData to pick the entry and changeUi to load its cover image and start playback, and
 * it attaches the camera preview surface. The field state is written by the player's play-state
 * listener and read by the click handler to choose between calling and skipping. After a call
 * request, the presenter answers through callVideoSuccess, onVipError or onBalanceError.
 */
package com.chat.vt.vidtalk.ui.fate.activity;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.fate.contract.MatchContract;
import com.chat.vt.vidtalk.ui.fate.entity.MatchEntity;
import com.chat.vt.vidtalk.ui.fate.presenter.MatchPresenter;
import com.chat.vt.vidtalk.ui.fate.view.MatchVideoViewController;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.utils.CameraUtils;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.wp.realtime.video.VideoChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.MessageType;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class MatchSuccessActivity extends BaseActivity<MatchPresenter> implements MatchContract.View {
    @BindView(R.id.video_view)
    CacheIjkPlayerView videoView;
    @BindView(R.id.surface_me)
    SurfaceView surfaceMe;
    @BindView(R.id.bg_match)
    ImageView imageView;
    @BindView(R.id.iv_other_anim)
    ImageView iv_other_anim;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ic_match)
    ImageView ivMatch;
    @BindView(R.id.tv_match_desc)
    TextView tvCall;
    /**
     * Built in loadData and given surfaceMe only when the camera hardware check passes.
     */
    private CameraUtils cameraUtils;
    /**
     * The entry on screen: set by changeData and read by changeUi, onClicked and callVideoSuccess.
     */
    private MatchEntity entity;
    private List<MatchEntity> list;
    int pos;
    /**
     * 0 makes the button place a call and 1 makes it pick the next entry; it starts at 0 as an int
     * field default.
     */
    private int state;

    /**
     * The cast needs the list object itself to implement Serializable, as ArrayList does;
     * otherwise it throws ClassCastException before the activity starts.
     */
    public static void launch(Context context, List<MatchEntity> list) {
        Intent intent = new Intent(context, MatchSuccessActivity.class);
        intent.putExtra("data", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing or empty extra closes the screen.
        list=(List<MatchEntity>)getIntent().getSerializableExtra("data");
        if (list==null||list.size()==0){
            finish();
        }
    }

    @Override
    protected void loadData() {
        // changeData must run first, because changeUi returns at once while entity is still null.
        changeData();
        changeUi();
        cameraUtils = new CameraUtils(this);
        // Without camera hardware, surfaceMe gets no preview.
        if (cameraUtils.checkCameraHardware())
            cameraUtils.setCameraSurfaceHolder(surfaceMe);

    }

    public void changeUi() {
        if (entity == null) return;
        LogPresenter.getInstance().log(this, "matching");
        String firstImageVideo = entity.getFirstImageVideo();
        String videoUrl = entity.getVideoUrl();
        L.e(MatchSuccessActivity.class,firstImageVideo+"\n"+videoUrl);
        GlideUtils.loadImg(this, entity.getFirstImageVideo(), R.mipmap.default_img, imageView);
        // Releasing first lets a later call from the next button drop the previous clip before the
        // new url and controller are set.
        videoView.release();
        videoView.setUrl(entity.getVideoUrl());
        videoView.setCacheEnabled(true);
        MatchVideoViewController completeController = new MatchVideoViewController(this);
        videoView.setVideoController(completeController);
        // Play state 5 switches the button to "next" (state 1), and play state 1 switches it back
        // to "call me" (state 0); every other state leaves the button unchanged.
        videoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                L.e(MatchSuccessActivity.class, playState+"--");
                if (playState == 5) {
                    state = 1;
                    ivMatch.setImageResource(R.drawable.ic_match_next);
                    tvCall.setText("next");
                } else if (playState == 1) {
                    state = 0;
                    ivMatch.setImageResource(R.drawable.video_answer);
                    tvCall.setText("call me");
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        videoView.setLooping(false);
        videoView.setScreenScale(3);
        videoView.start();
    }

    /**
     * Picks a random entity to play; with no list the screen closes.
     */
    public void changeData() {
        //  随机获取实体类 进行播放
        if (list==null||list.size()==0){
            finish();
            return;
        }
        L.e("xxx",list.size()+"");
        // random returns a value from 0 to size-1, so for a list of 3 the index is 0, 1 or 2; the
        // else branch falls back to the first entry.
        int i = random(list.size());
        if (i<list.size()){
            entity=list.get(i);
        }else {
            entity=list.get(0);
        }



    }

    /**
     * nextInt(max) yields 0..max-1, and any such value is smaller than max+1, so the modulo
     * returns it unchanged: for max 4, a draw of 3 gives 3 % 5 = 3; max must be positive or
     * nextInt throws IllegalArgumentException.
     */
    public int random(int max) {
        Random rnd = new Random();
        int i = rnd.nextInt(max) % (max + 1);
        return i;
    }

    @OnClick({R.id.iv_back, R.id.ll_call})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.ll_call:
                // In call mode, a user who passes UserIdentityUtils.isCall gets a contact row and
                // a video-call message stored before the presenter is asked for the call. Anyone
                // else is sent to VideoDllActivity with a message built from the entry's image and
                // nickname.
                if (state==0) {
                    if (UserIdentityUtils.isCall()) {
                        // The contact is inserted only when none exists yet for this user id
                        // paired with the current uid.
                        if (!ContactManager.queryByOtherOtherId(entity.getUserId(), SpUtils.getUid()))
                            ContactManager.insert(ContactFactory.createContact(entity.getUserId(), entity.getNickname(), entity.getFirstImageVideo(), 0, null));
                        OneChatManager.insert(MessageFactory.createCall(entity.getUserId(), MessageType.VIDEO_CALL.getCode(), getString(R.string.video_call)));
                        presenter.goCallVideoVoice(entity.getUserId(), 1);
                    } else {
                        VideoDllActivity.jumpVideoChatActivity(this, MessageFactory.createGoDll(entity.getFirstImageVideo(), entity.getNickname()), 3);
                    }
                }else {
                    // In next mode, a new random entry is picked; it can be the same one again.
                    // Playback then restarts and state returns to 0 once the player reports play
                    // state 1.
                    changeData();
                    changeUi();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_success;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player before super.onDestroy frees it while the bound view is still set.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void callVideoSuccess(CallVideoVoiceEntity callVideoVoiceEntity) {
        // Joins the call using the channel and tel ids from the response, together with the user
        // id, nickname and icon of the entry currently shown.
        VideoChatManager.getInstance().startVideoChat(this, CallDataFactory.createCallData(callVideoVoiceEntity.getChannelId(), entity.getUserId(), entity.getNickname(), entity.getIcon(),callVideoVoiceEntity.getTelId(), callVideoVoiceEntity.isKeep()));
    }

    @Override
    public void onVipError(String msg) {
        // A two-step purchase flow: picking a product opens a confirmation dialog, and its right
        // button starts payment with the chosen product.
        DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {

                // The product choice is logged before the user confirms.
                LogPresenter.getInstance().log(MatchSuccessActivity.this, "chooseProduct", commodityEntity.getId(), "vip", commodityEntity.getMarketPrice() + "");

                DialogUtils.createDialog(MatchSuccessActivity.this, getString(R.string.cancel_payment), getString(R.string.yes), getString(R.string.continue_single), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        PayDialogActivity.jumpPayDialogActivity(MatchSuccessActivity.this, 1, 1, commodityEntity);
                        overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String msg) {
        // Unlike onVipError, picking a diamond product goes straight to payment without a
        // confirmation dialog.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(MatchSuccessActivity.this, 2, 1, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }


}
