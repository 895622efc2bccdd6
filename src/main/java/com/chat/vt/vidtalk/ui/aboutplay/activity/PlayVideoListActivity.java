/*
 * Shows a vertically paged list of videos and plays one at a time, using a single shared player
 * view that moves into whichever page is selected. The caller passes the video list and a start
 * index. ViewPagerLayoutManager callbacks drive startPlay, which records the current video, asks
 * the presenter for the uploader's profile and sets up playback. Presenter results come back
 * through the contract callbacks (onSuccess, sayHiSuccess, callVideoSuccess, callVoiceSuccess and
 * the VIP and balance errors), which update the overlay or open call, VIP or payment screens.
 * Activity lifecycle events are forwarded to the player.
 */
package com.chat.vt.vidtalk.ui.aboutplay.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.ui.aboutplay.adapter.PlayVideoListAdapter;
import com.chat.vt.vidtalk.ui.aboutplay.contract.PlayVideoContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.PlayVideoEntity;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;
import com.chat.vt.vidtalk.ui.aboutplay.presenter.PlayVideoPresenter;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.view.layoutmanager.OnViewPagerListener;
import com.chat.vt.vidtalk.view.layoutmanager.ViewPagerLayoutManager;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.chat.vt.vidtalk.view.tagview.MyTagView;
import com.chat.vt.vidtalk.view.videoviewcontroller.FullScreenVideoViewController;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 播放视频列表界面
 */
public class PlayVideoListActivity extends BaseActivity<PlayVideoPresenter> implements PlayVideoContract.View {

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.other_space_go_video_btn)
    FrameLayout otherSpaceGoVideoBtn;
    @BindView(R.id.other_space_go_call_btn)
    FrameLayout otherSpaceGoCallBtn;
    @BindView(R.id.other_space_say_hi_img)
    ImageView otherSpaceSayHiImg;
    @BindView(R.id.other_space_say_hi_btn)
    LinearLayout otherSpaceSayHiBtn;
    @BindView(R.id.other_space_go_chat_btn)
    ImageView otherSpaceGoChatBtn;
    @BindView(R.id.other_space_control_layout)
    LinearLayout otherSpaceControlLayout;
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
    @BindView(R.id.video_go_video_btn)
    ImageView videoGoVideoBtn;
    @BindView(R.id.video_tag_group)
    MyTagView videoTagGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Videos received from the intent; page indexes from the pager refer into this list.
     */
    private ArrayList<VideoEntity.ListBean> listBeans;
    /**
     * One player, inflated once, is reused for every page and reattached on each selection.
     */
    private CacheIjkPlayerView mIjkVideoView;
    /**
     * Index of the page now playing; the pager callbacks compare against it so the same page is
     * not restarted and a neighbour's release does not stop playback.
     */
    private int mCurrentPosition;
    private FullScreenVideoViewController controller;
    /**
     * Root of the inflated player layout; this view, not the player itself, is what moves between
     * page containers.
     */
    private View inflate;
    /**
     * Video of the current page, null until the first startPlay; click handlers and the call
     * callbacks read the user from it.
     */
    private VideoEntity.ListBean video;

    /**
     * The list travels as a Serializable extra under "data" and the start index under "position",
     * the keys init reads back.
     */
    public static void jumpPlayVideoListActivity(Context context, ArrayList<VideoEntity.ListBean> list, int position) {
        Intent intent = new Intent(context, PlayVideoListActivity.class);
        intent.putExtra("data", list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Sets the status bar text color as a side step before the base class inflates the layout.
        setStatusBarTextColor(1);
        return R.layout.activity_play_video_list;
    }

    @Override
    protected void init() {
        // A missing "position" extra falls back to the first video.
        listBeans = (ArrayList<VideoEntity.ListBean>) getIntent().getSerializableExtra("data");
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        initRecyclerView();

    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        // Inflated without a parent so it can be added to page containers later; looping makes
        // each video repeat until the page changes.
        inflate = LayoutInflater.from(this).inflate(R.layout.fragment_play_video, null);
        mIjkVideoView = (CacheIjkPlayerView) inflate.findViewById(R.id.ijk_player);
        mIjkVideoView.setLooping(true);
        controller = new FullScreenVideoViewController(getContext());
        mIjkVideoView.setVideoController(controller);
        PlayVideoListAdapter mAdapter = new PlayVideoListAdapter(listBeans);
        ViewPagerLayoutManager mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Jumps straight to the requested page; playback starts only once the layout manager
        // reports onInitComplete.
        recyclerView.scrollToPosition(mCurrentPosition);

        // mCurrentPosition starts at the position passed in, which the first page plays on init.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                startPlay(mCurrentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that holds the player releases it, so releasing an off-screen
                // neighbour leaves the current video running.
                if (mCurrentPosition == position) {
                    mIjkVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the page already playing returns early so the video is not reloaded
                // from the start.
                if (mCurrentPosition == position) {
                    return;
                }
                startPlay(position);
                // Updated after startPlay, so while startPlay runs mCurrentPosition still names
                // the previous page.
                mCurrentPosition = position;
            }
        });
    }

    /**
     * Moves the shared player into the page at position and starts its video. It looks up the
     * page's container, stores the video, requests the uploader's profile, sets the preview frame
     * and reattaches the player view. It then sets the URL and scale and starts playback only
     * after storage write permission is granted.
     */
    private void startPlay(int position) {
        // Takes the container from the RecyclerView's first attached child.
        FrameLayout containerView = (FrameLayout) recyclerView.getChildAt(0).findViewById(R.id.container);
        video = listBeans.get(position);
        presenter.loadUserInfo(video.getUserId());
        controller.setVideoFirstImg(video.getVideoFirstFrameUrl());
        // The FrameLayout two levels above the player holds the shared view from the last page. It
        // is detached first because Android's addView throws IllegalStateException when the child
        // still has a parent. On the first call that FrameLayout is not there, so this step is
        // skipped.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent.getParent() instanceof FrameLayout) {
            ((FrameLayout) parent.getParent()).removeView(inflate);
        }
        containerView.addView(inflate);
        mIjkVideoView.setUrl(video.getVideoUrl());
        mIjkVideoView.setScreenScale(5);
        // On denial nothing happens, so the video stays loaded but is never started.
        requestPermisssion(new IPermissionListener() {
            @Override
            public void onGranted() {
                mIjkVideoView.start();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick({R.id.other_space_go_video_btn, R.id.other_space_go_call_btn, R.id.other_space_say_hi_btn, R.id.other_space_go_chat_btn, R.id.video_icon_img, R.id.video_go_video_btn, R.id.return_btn})
    public void onViewClicked(View view) {
        // The video buttons pass 1 and the call button passes 2 to goCallVideoVoice. The result
        // comes back in callVideoSuccess or callVoiceSuccess, or in onVipError or onBalanceError.
        switch (view.getId()) {
            case R.id.other_space_go_video_btn:
                presenter.goCallVideoVoice(video.getUserId(), 1);
                break;
            case R.id.other_space_go_call_btn:
                presenter.goCallVideoVoice(video.getUserId(), 2);
                break;
            case R.id.other_space_say_hi_btn:
                presenter.sayHi(video.getUserId());
                break;
            case R.id.other_space_go_chat_btn:
                // Opens chat with a contact built from the current video's user; the last field is
                // passed empty.
                MessageChatActivity.jumpMessageChatActivity(PlayVideoListActivity.this, ContactFactory.createContact(video.getUserId(), video.getNickname(), video.getIcon(), video.getSex(), ""));
                break;
            case R.id.video_icon_img:
                OtherSpaceActivity.jumpOtherSpaceActivity(this, video.getUserId());
                break;
            case R.id.video_go_video_btn:
                presenter.goCallVideoVoice(video.getUserId(), 1);
                // This button both requests the video call and shows a toast.
                Toast.makeText(this, getString(R.string.go_video), Toast.LENGTH_SHORT).show();
                break;

            case R.id.return_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle events are forwarded so the shared player pauses in the background, resumes on
        // return and is released when the screen is destroyed.
        mIjkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIjkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIjkVideoView.release();
    }

    @Override
    public void onSuccess(PlayVideoEntity entity) {
        // The placeholder icon depends on the stored sex of the local user: 1 picks default_gile
        // and any other value picks default_boy.
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadIcon(this, FinalUtils.getImageUrl(entity.getIcon(), ".200."), videoIconImg, R.mipmap.default_gile);
        } else {
            GlideUtils.loadIcon(this, FinalUtils.getImageUrl(entity.getIcon(), ".200."), videoIconImg, R.mipmap.default_boy);

        }
        videoNameTv.setText(entity.getNickname());
        videoGradeBar.setRating(entity.getLevel());
        // Concatenating with an empty string turns the level into text for the label, while the
        // same level drives the rating bar.
        videoGradeTv.setText(entity.getLevel() + "");
        videoSignTv.setText(entity.getSign());
        // Chooses between the chat and say-hi buttons from the hello state. In state 1 a local
        // user with sex 0 gets chat and anyone else gets a grayed say-hi. Values outside 0–2 leave
        // the buttons as they were.
        switch (entity.getHelloState()) {
            case 0://未打招呼
                otherSpaceGoChatBtn.setVisibility(View.GONE);
                otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setBackground(getContext().getResources().getDrawable(R.drawable.register_btn_shape));
                break;
            case 1://已经被招呼的
                if (SpUtils.getSex() == 0) {
                    otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
                    otherSpaceSayHiBtn.setVisibility(View.GONE);
                } else {
                    otherSpaceGoChatBtn.setVisibility(View.GONE);
                    otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
                    otherSpaceSayHiBtn.setBackground(getContext().getResources().getDrawable(R.drawable.say_hi_gray_shape));
                }
                break;
            case 2://已经互相招呼过
                otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void callVideoSuccess(CallVideoVoiceEntity entity) {

        // If no video has been selected, falls back to an "id" extra, or 0 when absent. The call
        // data also carries the channel ID, tel ID and keep flag from the response.
        long id = video != null ? video.getUserId() : getIntent().getLongExtra("id", 0);
        VideoChatManager.getInstance().startVideoChat(this, CallDataFactory.createCallData(entity.getChannelId(), id, video.getNickname(), video.getIcon(), entity.getTelId(), entity.isKeep()));
    }


    @Override
    public void onVipError(String msg) {
        // The right button opens the VIP screen and dismisses the dialog; cancel only dismisses.
        DialogUtils.createDialog(this, getString(R.string.vip_title), msg, getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                VipActivity.jumpVipActivity(PlayVideoListActivity.this);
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
        // Unlike onSuccess, VIP status counts here as well as sex when deciding whether the chat
        // button replaces say-hi.
        if (SpUtils.getVipStatus() || SpUtils.getSex() == 0) {//vip或者女生打招呼后 显示聊天按钮
            otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
            otherSpaceSayHiBtn.setVisibility(View.GONE);
        } else {//非vip 打招呼 变灰色的打招呼按钮
            otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
            otherSpaceSayHiBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));
        }
    }

    @Override
    public void onBalanceError(String msg) {
        // Picking a commodity in the diamond dialog opens the payment screen with 2 and that
        // commodity, sliding in from the top; cancel only dismisses.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int activityId, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(PlayVideoListActivity.this, 2, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity entity) {
        // Works as callVideoSuccess does but hands the call data to the voice manager.
        long id = video != null ? video.getUserId() : getIntent().getLongExtra("id", 0);
        VoiceChatManager.getInstance().startVoiceChat(this, CallDataFactory.createCallData(entity.getChannelId(), id, video.getNickname(), video.getIcon(), entity.getTelId(), entity.isKeep()));
    }


}
