/*
 * Plays one video passed in through the launching Intent and shows the uploader's profile, with
 * buttons to say hi, open a chat, open their space, or start a video or voice call. init reads the
 * VideoEntity.ListBean extra into video, sets up the looping player and starts playback once
 * storage permission is granted. loadData then asks the presenter for the uploader's profile by
 * user id, and the PlayVideoContract.View callbacks below receive the results. helloState is set
 * by onSuccess and sayHiSuccess; it decides whether the say-hi or the chat button is shown and
 * whether say-hi taps are ignored. Player pause, resume and release follow the activity lifecycle.
 */
package com.chat.vt.vidtalk.ui.aboutplay.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.aboutplay.contract.PlayVideoContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.PlayVideoEntity;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;
import com.chat.vt.vidtalk.ui.aboutplay.presenter.PlayVideoPresenter;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.dll.VoiceDllActivity;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.chat.vt.vidtalk.view.tagview.MyTagView;
import com.chat.vt.vidtalk.view.videoviewcontroller.FullScreenVideoViewController;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

public class PlayVideoActivity extends BaseActivity<PlayVideoPresenter> implements PlayVideoContract.View {


    @BindView(R.id.video_view)
    CacheIjkPlayerView ijkVideoView;
    @BindView(R.id.video_icon_img)
    ImageView videoIconImg;
    @BindView(R.id.video_name_tv)
    TextView videoNameTv;
    @BindView(R.id.video_grade_bar)
    MaterialRatingBar videoGradeBar;
    @BindView(R.id.video_grade_tv)
    TextView videoGradeTv;
    @BindView(R.id.video_sign_tv)
    TextView videoSignTv;
    @BindView(R.id.video_tag_group)
    MyTagView videoTagGroup;

    /**
     * The video being played, read from the Intent in init. Every click case except return_btn,
     * and both call callbacks, take the peer's user id, nickname or icon from it, so it has to be
     * set before any of them run.
     */
    private VideoEntity.ListBean video;

    @BindView(R.id.other_space_say_hi_btn)
    LinearLayout otherSpaceSayHiBtn;
    @BindView(R.id.other_space_go_chat_btn)
    ImageView otherSpaceGoChatBtn;
    private LoadService loadService;
    /**
     * Greeting state from the last onSuccess or sayHiSuccess. onViewClicked ignores say-hi taps
     * while it is 1. It starts at 0, so a tap made before the profile loads still reaches the
     * presenter.
     */
    private int helloState;


    /**
     * Puts the ListBean in as a Serializable extra under the same key that init reads back, so the
     * two keys must stay in step.
     */
    public static void jumpVideoActivity(Context context, VideoEntity.ListBean video) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("7", video);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The status bar text color is set here, as a side effect of asking for the layout id,
        // rather than in init.
        setStatusBarTextColor(1);

        return R.layout.activity_play_video;
    }

    @Override
    protected void init() {
        EventUtils.setPlayVideoEvent(getApplicationContext(),"Hot Video Play Video");
        // The retry callback reruns loadData, so a failed profile load can be retried from
        // LoadSir's placeholder.
        loadService = LoadSir.getDefault().register(PlayVideoActivity.this, v -> loadData());
        video = (VideoEntity.ListBean) getIntent().getSerializableExtra("7");
        ijkVideoView.setUrl(video.getVideoUrl());
        FullScreenVideoViewController controller = new FullScreenVideoViewController(this);
        ijkVideoView.setVideoController(controller);
        controller.setVideoFirstImg(video.getVideoFirstFrameUrl());
        // Looping makes the clip restart when it reaches the end instead of stopping.
        ijkVideoView.setLooping(true);

        // Playback is started only from onGranted. On denial the listener does nothing, so the
        // video is not started from this screen.
        requestPermisssion(new IPermissionListener() {
            @Override
            public void onGranted() {
                ijkVideoView.start();
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");


    }

    @Override
    protected void loadData() {
        // Needs video to be set by init first. LoadSir also uses this method as its retry action.
        presenter.loadUserInfo(video.getUserId());
    }


    /**
     * A single handler serves all seven bound views and dispatches on view id. The video and voice
     * branches follow the same steps. When UserIdentityUtils.isCall() is true, they add a local
     * contact (only if none exists for this pair of ids), insert a call record message, post an
     * UpdateMessageEvent on EventBus for the conversation, and then ask the presenter for the
     * call. Otherwise they open the matching Dll screen.
     */
    @OnClick({R.id.return_btn, R.id.video_go_video_btn, R.id.other_space_go_video_btn, R.id.other_space_say_hi_btn, R.id.video_icon_img, R.id.other_space_go_chat_btn, R.id.other_space_go_call_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.video_go_video_btn:
            case R.id.other_space_go_video_btn:
                //跳转视频聊天
                if (UserIdentityUtils.isCall()) {
                    // The existence check keeps repeated calls to the same user from inserting the
                    // contact again.
                    if (!ContactManager.queryByOtherOtherId(video.getUserId(), SpUtils.getUid())) {
                        ContactManager.insert(ContactFactory.createContact(video.getUserId(), video.getNickname(), video.getIcon(), video.getSex(), ""));
                    }
                    OneChatManager.insert(MessageFactory.createCall(video.getUserId(), MessageType.VIDEO_CALL.getCode(), getResources().getString(R.string.video_call)));
                    EventBus.getDefault().post(new UpdateMessageEvent(video.getUserId(), SpUtils.getUid()));
                    // Type 1 asks for a video call; the voice branch passes 2 to the same
                    // presenter method.
                    presenter.goCallVideoVoice(video.getUserId(), 1);
                } else {
                    VideoDllActivity.jumpVideoChatActivity(PlayVideoActivity.this, MessageFactory.createGoDll(video.getIcon(), video.getNickname()), 1);
                }
                break;
            case R.id.other_space_say_hi_btn:
                // While a greeting is pending (state 1) the tap is swallowed, so the same user is
                // not greeted twice.
                if (helloState == 1)
                    return;
                presenter.sayHi(video.getUserId());
                break;
            case R.id.video_icon_img:
                OtherSpaceActivity.jumpOtherSpaceActivity(this, video.getUserId());
                break;
            case R.id.other_space_go_chat_btn:
                if (video == null) {
                    return;
                }
                // Unlike the call branches, this builds a contact only to pass to the chat screen
                // and inserts nothing into ContactManager.
                MessageChatActivity.jumpMessageChatActivity(this, ContactFactory.createContact(video.getUserId(), video.getNickname(), video.getIcon(), video.getSex(), ""));
                break;
            case R.id.other_space_go_call_btn:
                if (UserIdentityUtils.isCall()) {
                    if (!ContactManager.queryByOtherOtherId(video.getUserId(), SpUtils.getUid())) {
                        ContactManager.insert(ContactFactory.createContact(video.getUserId(), video.getNickname(), video.getIcon(), video.getSex(), ""));
                    }
                    OneChatManager.insert(MessageFactory.createCall(video.getUserId(), MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                    EventBus.getDefault().post(new UpdateMessageEvent(video.getUserId(), SpUtils.getUid()));
                    presenter.goCallVideoVoice(video.getUserId(), 2);
                } else {
                    VoiceDllActivity.jumpVoiceChatActivity(PlayVideoActivity.this, MessageFactory.createGoDll(video.getIcon(), video.getNickname()), 1);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(PlayVideoEntity come) {
        // Stored before the buttons are updated, so later say-hi taps are checked against the
        // server's state.
        helloState = come.getHelloState();
        // The placeholder depends on the current user's stored sex value: 1 uses default_gile and
        // any other value uses default_boy. The icon path is passed to FinalUtils.getImageUrl
        // together with ".200.".
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadIcon(this, FinalUtils.getImageUrl(come.getIcon(), ".200."), videoIconImg, R.mipmap.default_gile);
        } else {
            GlideUtils.loadIcon(this, FinalUtils.getImageUrl(come.getIcon(), ".200."), videoIconImg, R.mipmap.default_boy);
        }
        // Removes the LoadSir placeholder now that the profile has arrived.
        loadService.showSuccess();
        videoNameTv.setText(come.getNickname());

        videoGradeBar.setRating(come.getLevel());
        // Appending "" turns the level into a CharSequence, so setText shows the number and does
        // not take an int as a string resource id.
        videoGradeTv.setText(come.getLevel() + "");
        videoSignTv.setText(come.getSign());

        // For example, state 0 shows the normal say-hi button and state 2 shows the chat button.
        // State 1 shows chat when the stored sex is 0, and otherwise a greyed say-hi button. Any
        // other value leaves visibility as the layout set it.
        switch (come.getHelloState()) {
            case 0:
                //打招呼
                otherSpaceGoChatBtn.setVisibility(View.GONE);
                otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setBackground(getContext().getResources().getDrawable(R.drawable.register_btn_shape));
                break;
            case 1:
                //聊天
                if (SpUtils.getSex() == 0) {
                    otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
                    otherSpaceSayHiBtn.setVisibility(View.GONE);
                } else {
                    otherSpaceGoChatBtn.setVisibility(View.GONE);
                    otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
                    otherSpaceSayHiBtn.setBackground(getContext().getResources().getDrawable(R.drawable.say_hi_gray_shape));
                }
                break;
            case 2:
                //聊天
                otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void callVideoSuccess(CallVideoVoiceEntity come) {
        // The peer id comes from video, or from an "id" long extra (0 if absent) when video is
        // null. The channel id, tel id and keep flag come from the call answer.
        long uid = video != null ? video.getUserId() : getIntent().getLongExtra("id", 0);
        VideoChatManager.getInstance().startVideoChat(this, CallDataFactory.createCallData(come.getChannelId(), uid, video.getNickname(), video.getIcon(), come.getTelId(), come.isKeep()));
    }

    @Override
    public void onVipError(String vip) {
        // The message from the error becomes the dialog body. Both buttons close the shared
        // DialogUtils dialog, and the right button also opens the VIP screen first.
        DialogUtils.createDialog(this, getString(R.string.vip_title), vip, getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                VipActivity.jumpVipActivity(PlayVideoActivity.this);
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void sayHiSuccess() {
        // If UserIdentityUtils.isSend() is true, the chat button replaces say-hi and the state
        // becomes 2. Otherwise say-hi stays visible but greyed and the state becomes 1, which
        // blocks further taps.
        if (UserIdentityUtils.isSend()) {
            otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
            otherSpaceSayHiBtn.setVisibility(View.GONE);
            helloState = 2;
        } else {
            otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
            otherSpaceSayHiBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));
            helloState = 1;
        }
    }

    @Override
    public void onBalanceError(String msg) {
        // Choosing a commodity opens PayDialogActivity with type 2 and that entity, animated in
        // from the top while this screen fades out.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity entity) {
                PayDialogActivity.jumpPayDialogActivity(PlayVideoActivity.this, 2, entity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity come) {
        long uid = video != null ? video.getUserId() : getIntent().getLongExtra("id", 0);
        // Same steps as callVideoSuccess, but the call data goes to VoiceChatManager.
        VoiceChatManager.getInstance().startVoiceChat(this, CallDataFactory.createCallData(come.getChannelId(), uid, video.getNickname(), video.getIcon(), come.getTelId(), come.isKeep()));
    }

    /**
     * The player follows the activity: it is paused here, resumed in onResume, and released in
     * onDestroy when the screen goes away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity handles it only when the player
        // returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Also clears the loading placeholder on error, so the screen is not left stuck on it
        // after the message is shown.
        loadService.showSuccess();
    }
}
