/*
 * Shows another user's profile (name, online state, age, sex, city, voice signature, public and
 * private photo grids) and lets the viewer greet, follow, chat, voice- or video-call, report, or
 * step on to the next user in a list. init reads either a single user id or a list plus start
 * position from the intent. loadData asks the presenter for that user, and the presenter answers
 * through onSuccess and the other View callbacks, which fill the views and cache the user's fields
 * for later clicks. Private photos and the greeting status are also written to the
 * SimpleInterestImgList singleton, and onResume redraws both from it whenever the screen returns.
 * One Handler times the brief id label and the strategy hint, and onDestroy removes its three
 * runnables.
 */
package com.chat.vt.vidtalk.ui.space.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.ImageEntity;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.base.SimpleInterestImgList;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.dll.VoiceDllActivity;
import com.chat.vt.vidtalk.ui.image.activity.ShowBigImgActivity;
import com.chat.vt.vidtalk.ui.image.activity.ShowImgActivity;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.shieldreport.activity.ShieldReportActivity;
import com.chat.vt.vidtalk.ui.space.contract.OtherSpaceContract;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.ui.space.presenter.OtherSpacePresenter;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.chat.vt.vidtalk.view.progress.PlayVoiceProgress;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OldOtherSpaceActivity extends BaseActivity<OtherSpacePresenter> implements OtherSpaceContract.View {
    /**
     * LoadSir wrapper registered in init. Its retry callback reruns loadData, onSuccess switches
     * it to the content, and showErrorMsg switches it to ErrorCallback when the network is down.
     */
    private LoadService loadService;
    /**
     * 返回按钮
     */
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    /**
     * 更多按钮
     */
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    /**
     * 点击发消息按钮
     */
    @BindView(R.id.other_space_go_chat_btn)
    ImageView otherSpaceGoChatBtn;
    /**
     * 整体布局
     */
    @BindView(R.id.other_space_all_layout)
    ScrollView otherSpaceAllLayout;
    /**
     * 海报图
     */
    @BindView(R.id.other_space_poster_img)
    ImageView otherSpacePosterImg;
    /**
     * 在线状态文字
     */
    @BindView(R.id.other_space_status_tv)
    TextView otherSpaceStatusTv;
    /**
     * 控制按钮布局
     */
    @BindView(R.id.other_space_control_layout)
    LinearLayout otherSpaceControlLayout;
    /**
     * 昵称
     */
    @BindView(R.id.other_space_name_tv)
    TextView otherSpaceNameTv;
    /**
     * id
     */
    @BindView(R.id.other_space_id_tv)
    TextView otherSpaceIdTv;
    /**
     * 年龄
     */
    @BindView(R.id.other_space_age_tv)
    TextView otherSpaceAgeTv;
    /**
     * 性别背景
     */
    @BindView(R.id.other_space_sex_layout)
    LinearLayout otherSpaceSexLayout;
    /**
     * 性别Img
     */
    @BindView(R.id.other_space_sex_img)
    ImageView otherSpaceSexImg;
    /**
     * 城市
     */
    @BindView(R.id.other_space_city_tv)
    TextView otherSpaceCityTv;
    /**
     * 个性签名
     */
    @BindView(R.id.other_space_personality_tv)
    TextView otherSpacePersonalityTv;
    /**
     * 无个性签名文字
     */
    @BindView(R.id.other_space_personality_null_tv)
    TextView otherSpacePersonalityNullTv;
    /**
     * 更多照片按钮
     */
    @BindView(R.id.other_space_pic_tv)
    TextView otherSpacePicTv;
    /**
     * 无照片文字
     */
    @BindView(R.id.other_space_pic_null_tv)
    TextView otherSpacePicNullTv;
    /**
     * 照片布局
     */
    @BindView(R.id.other_space_pic_layout)
    LinearLayout otherSpacePicLayout;
    /**
     * Pic1布局
     */
    @BindView(R.id.other_space_pic1_layout)
    FrameLayout otherSpacePic1Layout;
    /**
     * Pic1
     */
    @BindView(R.id.other_space_pic1_img)
    ImageView otherSpacePic1Img;
    /**
     * Pic2布局
     */
    @BindView(R.id.other_space_pic2_layout)
    FrameLayout otherSpacePic2Layout;
    /**
     * Pic2
     */
    @BindView(R.id.other_space_pic2_img)
    ImageView otherSpacePic2Img;
    /**
     * Pic3布局
     */
    @BindView(R.id.other_space_pic3_layout)
    FrameLayout otherSpacePic3Layout;
    /**
     * Pic3
     */
    @BindView(R.id.other_space_pic3_img)
    ImageView otherSpacePic3Img;
    /**
     * Pic4布局
     */
    @BindView(R.id.other_space_pic4_layout)
    FrameLayout otherSpacePic4Layout;
    /**
     * Pic4
     */
    @BindView(R.id.other_space_pic4_img)
    ImageView otherSpacePic4Img;
    /**
     * 私密照片按钮
     */
    @BindView(R.id.other_space_private_pic_tv)
    TextView otherSpacePrivatePicTv;
    /**
     * 无私密照片文字
     */
    @BindView(R.id.other_space_private_pic_null_tv)
    TextView otherSpacePrivatePicNullTv;
    /**
     * 私密照片布局
     */
    @BindView(R.id.other_space_private_pic_layout)
    LinearLayout otherSpacePrivatePicLayout;
    /**
     * 私密照片1布局
     */
    @BindView(R.id.other_space_private_pic1_layout)
    FrameLayout otherSpacePrivatePic1Layout;
    /**
     * 私密照片1
     */
    @BindView(R.id.other_space_private_pic1_img)
    ImageView otherSpacePrivatePic1Img;
    /**
     * 私密照片2布局
     */
    @BindView(R.id.other_space_private_pic2_layout)
    FrameLayout otherSpacePrivatePic2Layout;
    /**
     * 私密照片2
     */
    @BindView(R.id.other_space_private_pic2_img)
    ImageView otherSpacePrivatePic2Img;
    /**
     * 私密照片3布局
     */
    @BindView(R.id.other_space_private_pic3_layout)
    FrameLayout otherSpacePrivatePic3Layout;
    /**
     * 私密照片3
     */
    @BindView(R.id.other_space_private_pic3_img)
    ImageView otherSpacePrivatePic3Img;
    /**
     * 私密照片4布局
     */
    @BindView(R.id.other_space_private_pic4_layout)
    FrameLayout otherSpacePrivatePic4Layout;
    /**
     * 私密照片4
     */
    @BindView(R.id.other_space_private_pic4_img)
    ImageView otherSpacePrivatePic4Img;
    /**
     * 打招呼按钮
     */
    @BindView(R.id.other_space_say_hi_btn)
    LinearLayout otherSpaceSayHiBtn;
    /**
     * 打招呼Img
     */
    @BindView(R.id.other_space_say_hi_img)
    ImageView otherSpaceSayHiImg;
    /**
     * 关注按钮
     */
    @BindView(R.id.other_space_followers_btn)
    LinearLayout otherSpaceFollowersBtn;
    /**
     * 关注Img
     */
    @BindView(R.id.other_space_followers_img)
    ImageView otherSpaceFollowersImg;
    /**
     * 关注Tv
     */
    @BindView(R.id.other_space_followers_tv)
    TextView otherSpaceFollowersTv;
    /**
     * 音频通话按钮
     */
    @BindView(R.id.other_space_go_call_btn)
    FrameLayout otherSpaceGoCallBtn;
    /**
     * 视频通话按钮
     */
    @BindView(R.id.other_space_go_video_btn)
    FrameLayout otherSpaceGoVideoBtn;
    /**
     * 语音签名Btn
     */
    @BindView(R.id.play_voice_btn)
    PlayVoiceProgress playVoiceBtn;
    /**
     * 下一次查看
     */
    @BindView(R.id.other_space_next_btn)
    FrameLayout otherSpaceNextBtn;
    /**
     * 攻略提示
     */
    @BindView(R.id.strategy_tv)
    TextView strategyTv;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's Looper. It is shared by the id-hiding runnable and the two strategy runnables,
     * all of which onDestroy removes.
     */
    private Handler handler = new Handler();
    /**
     * Hides the id label again; the long-press listener on the name posts it 1500 ms after showing
     * the label.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            otherSpaceIdTv.setVisibility(View.GONE);
        }
    };

    /**
     * 远端用户资料
     */
    private OtherUserEntity.VoiceSignBean voiceSign;
    /**
     * nickname, sex and iconUrl are copied from the loaded user in onSuccess and feed the chat
     * contact and the non-call dial screens.
     */
    private String nickname;
    private int sex;
    private String iconUrl;
    /**
     * User currently shown: set by onSuccess and, briefly, by the next button before the reply
     * arrives. Photo viewers and call buttons read id, nickname, icon and sex from it.
     */
    private OtherUserEntity clickOtherUserEntity;
    /**
     * Id of the user from the last onSuccess; used for follow, chat, calls and the photo viewers.
     */
    private long otherUserId;

    /**
     * Starts as the intent id or the list entry's id in init, then onSuccess overwrites it, so the
     * report screen targets the user last loaded.
     */
    private long userid = 0;
    /**
     * Follow state from the server, flipped locally in onFollowAndUnFollowSuccess; it decides
     * which type the follow button sends.
     */
    private boolean ifFollow;
    /**
     * Public photos of the last loaded user; getPhoto indexes into it and the photo tiles pass it
     * to the viewers.
     */
    private ArrayList<ImageEntity> photos;

    /**
     * 2 when the loaded user is shielded, 1 otherwise; handed to the report screen.
     */
    private int shield;
    /**
     * Greeting state 0, 1 or 2 as drawn by setSayHiUi; while it is 1 the greet button sends
     * nothing.
     */
    private int sayHiStatus;

    /**
     * Index into otherUserEntities, meaningful only in list mode; the next button clamps it to the
     * last index when it runs past the end.
     */
    private int position;

    /**
     * List from the "data" extra; null or empty means single-user mode, where every id comes from
     * the "id" extra instead.
     */
    private ArrayList<OtherUserEntity> otherUserEntities;

    /**
     * Opens this screen for one user. It has no list, so the next button is hidden.
     */
    public static void jumpOtherSpaceActivity(Context context, long id) {
        // Only the "id" extra is set, so init finds no "data" and enters single-user mode.
        Intent intent = new Intent(context, OldOtherSpaceActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Opens this screen with a list of users so the viewer can step through them. Position
     * must be a valid index into data, because init reads data.get(position) with no bounds check.
     */
    public static void jumpOtherSpaceActivity(Context context, ArrayList<OtherUserEntity> data, int position) {
        // The ArrayList travels as a Serializable extra and init reads it back with
        // getSerializableExtra.
        Intent intent = new Intent(context, OldOtherSpaceActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Decides between list mode and single-user mode from the intent extras and sets up the
     * load-retry page and the name long-press.
     */
    @Override
    protected void init() {
        // Registering here makes the retry button on the error page call loadData again.
        loadService = LoadSir.getDefault().register(this, v -> loadData());
        // Unchecked cast of the Serializable extra; null when the single-id overload opened the
        // screen.
        otherUserEntities = (ArrayList<OtherUserEntity>) getIntent().getSerializableExtra("data");

        if (otherUserEntities == null || otherUserEntities.isEmpty()) {
            // Single-user mode: the id defaults to 0 when no "id" extra exists, and there is
            // nothing to step to, so the next button is hidden.
            userid = getIntent().getLongExtra("id", 0);
            otherSpaceNextBtn.setVisibility(View.GONE);

        } else {
            // List mode: position defaults to 0 and selects which list entry is shown first.
            position = getIntent().getIntExtra("position", 0);
            userid = otherUserEntities.get(position).getUserId();
            otherSpaceNextBtn.setVisibility(View.VISIBLE);
        }

        // Long-pressing the name reveals the numeric id for 1.5 s; returning false leaves the long
        // click unconsumed.
        otherSpaceNameTv.setOnLongClickListener(v -> {
            otherSpaceIdTv.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 1500);
            return false;
        });
    }

    /**
     * Requests the user the same way init chose it: the list entry at position in list mode,
     * otherwise the intent id. The id also goes to EventUtils.setOtherSpaceEvent, and the loading
     * indicator is shown until onSuccess dismisses it.
     */
    @Override
    protected void loadData() {
        if (otherUserEntities != null && !otherUserEntities.isEmpty()) {
            presenter.loadInfo(otherUserEntities.get(position).getUserId());
            EventUtils.setOtherSpaceEvent(getApplicationContext(), otherUserEntities.get(position).getUserId());
        } else {
            presenter.loadInfo(getIntent().getLongExtra("id", 0));
            EventUtils.setOtherSpaceEvent(getApplicationContext(), getIntent().getLongExtra("id", 0));
        }
        showLoading();
    }


    /**
     * One click handler for every bound view, dispatched on the view id.
     */
    @OnClick({R.id.return_btn,R.id.more_btn, R.id.other_space_go_chat_btn, R.id.other_space_pic1_layout, R.id.other_space_pic2_layout,
            R.id.other_space_pic3_layout, R.id.other_space_pic4_layout, R.id.other_space_say_hi_btn,
            R.id.other_space_private_pic1_layout, R.id.other_space_private_pic2_layout, R.id.other_space_private_pic3_layout,
            R.id.other_space_private_pic4_layout, R.id.other_space_followers_btn, R.id.other_space_go_call_btn,
            R.id.other_space_go_video_btn, R.id.play_voice_btn ,R.id.other_space_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Advances to the next list entry and reloads it. Example: with 3 users and position
            // 2, position becomes 3, which is not below 3, so it is set back to 2, the last_one
            // toast shows and the displayed user stays.
            case R.id.other_space_next_btn:
                if (otherUserEntities != null) {
                    position = position + 1;
                    if (position < otherUserEntities.size()) {
                        // Set before the reply so clicks in the meantime use the list entry;
                        // onSuccess then replaces it with the server's entity.
                        clickOtherUserEntity = otherUserEntities.get(position);
                        presenter.loadInfo(clickOtherUserEntity.getUserId());
                        EventUtils.setOtherSpaceEvent(getApplicationContext(), clickOtherUserEntity.getUserId());
                    } else {
                        position = otherUserEntities.size() - 1;
                        Toast.makeText(this, getString(R.string.last_one), Toast.LENGTH_SHORT).show();
                    }
                    L.e(OtherSpaceActivity.class, "position  =  " + position);
                }
                break;

            case R.id.return_btn:
                finish();
                break;

            case R.id.more_btn:
                // Opens the report/shield screen for the loaded user with the shield value 1 or 2
                // from onSuccess.
                ShieldReportActivity.jumpShieldReportActivity(this,userid,shield);
                break;

            case R.id.other_space_pic1_layout:
                // Public tiles 1 to 3 open the big-image viewer at index 0, 1 or 2 with type 1.
                jumpShowBigImgActivity(photos, 0, 1);
                break;

            case R.id.other_space_pic2_layout:
                jumpShowBigImgActivity(photos, 1, 1);
                break;

            case R.id.other_space_pic3_layout:
                jumpShowBigImgActivity(photos, 2, 1);
                break;

            case R.id.other_space_pic4_layout:
                // onSuccess hides the "more" label only when exactly four photos exist; then tile
                // 4 opens photo index 3. With more than four the label is showing and the tile
                // opens the full grid viewer instead.
                if (otherSpacePicTv.getVisibility() == View.GONE) {
                    jumpShowBigImgActivity(photos, 3, 1);

                } else {
                    ShowImgActivity.jumpShowImgActivity(getContext(), photos, otherUserId, 1, 2, clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex());
                }
                break;

            case R.id.other_space_private_pic1_layout:
                // Private tiles read the list from the singleton rather than a field, so they
                // follow any update onResume picked up; type 2 marks them private.
                jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 0, 2);
                break;

            case R.id.other_space_private_pic2_layout:
                jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 1, 2);
                break;

            case R.id.other_space_private_pic3_layout:
                jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 2, 2);
                break;

            case R.id.other_space_private_pic4_layout:
                // Same choice as public tile 4, keyed on the private "more" label.
                if (otherSpacePrivatePicTv.getVisibility() == View.GONE) {
                    jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 3, 2);

                } else {
                    ShowImgActivity.jumpShowImgActivity(getContext(), SimpleInterestImgList.getInstance().getData(), otherUserId, 2, 2, clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex());
                }
                break;

            case R.id.other_space_say_hi_btn:
                L.i(OtherSpaceActivity.class, "sayhistatus = " + sayHiStatus);
                // Status 1 means a greeting is already pending, so the click is ignored without a
                // request.
                if (sayHiStatus == 1) {
                    return;
                }
                // List mode greets the user at position; single-user mode greets the intent id,
                // defaulting to 0.
                if (otherUserEntities != null && !otherUserEntities.isEmpty()) {
                    if (position != otherUserEntities.size()) {
                        presenter.sayHi(otherUserEntities.get(position).getUserId());
                    }
                } else {
                    presenter.sayHi(getIntent().getLongExtra("id", 0));
                }
                break;

            case R.id.other_space_go_chat_btn:
                // Opens chat with a contact built from the fields cached in onSuccess, with an
                // empty string as the last argument.
                MessageChatActivity.jumpMessageChatActivity(this, ContactFactory.createContact(otherUserId, nickname, iconUrl, sex,""));
                break;

            case R.id.other_space_followers_btn:
                int type;

                // Type 1 is sent while following and 2 while not; the button changes only after
                // onFollowAndUnFollowSuccess.
                if (ifFollow) {
                    type = 1;
                } else {
                    type = 2;
                }

                presenter.followAndUnFollow(otherUserId, type);

                break;

            case R.id.other_space_go_call_btn:
                // When UserIdentityUtils.isCall() allows a direct call, the user is added as a
                // local contact under the current uid if missing, a voice-call message is stored,
                // UpdateMessageEvent is posted on EventBus for the pair of ids, and the presenter
                // is asked to start a call of type 2. The answer returns through the call, VIP or
                // balance callbacks below.
                if (UserIdentityUtils.isCall()) {
                    if (!ContactManager.queryByOtherOtherId(clickOtherUserEntity.getUserId(), SpUtils.getUid())) {
                        ContactManager.insert(ContactFactory.createContact(clickOtherUserEntity.getUserId(), clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex(), ""));
                    }
                    OneChatManager.insert(MessageFactory.createCall(clickOtherUserEntity.getUserId(), MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                    EventBus.getDefault().post(new UpdateMessageEvent(clickOtherUserEntity.getUserId(), SpUtils.getUid()));

                    presenter.goCallVideoVoice(otherUserId, 2);
                } else {
                    // Otherwise the voice dial screen opens with the cached icon and nickname.
                    VoiceDllActivity.jumpVoiceChatActivity(this, MessageFactory.createGoDll(iconUrl, nickname), 1);
                }
                break;

            case R.id.other_space_go_video_btn:
                // Same sequence as the voice call, but stores a video-call message and requests
                // type 1.
                if (UserIdentityUtils.isCall()) {
                    if (!ContactManager.queryByOtherOtherId(clickOtherUserEntity.getUserId(), SpUtils.getUid())) {
                        ContactManager.insert(ContactFactory.createContact(clickOtherUserEntity.getUserId(), clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex(), ""));
                    }
                    OneChatManager.insert(MessageFactory.createCall(clickOtherUserEntity.getUserId(), MessageType.VIDEO_CALL.getCode(), getResources().getString(R.string.video_call)));
                    EventBus.getDefault().post(new UpdateMessageEvent(clickOtherUserEntity.getUserId(), SpUtils.getUid()));

                    presenter.goCallVideoVoice(otherUserId, 1);
                } else {
                    // Otherwise the video dial screen opens with the cached icon and nickname.
                    VideoDllActivity.jumpVideoChatActivity(this, MessageFactory.createGoDll(iconUrl, nickname), 1);
                }
                break;

            case R.id.play_voice_btn:
                // Asks for storage and microphone permission; on grant the button toggles,
                // stopping if PlayVoiceUtils reports playback, otherwise playing the signature
                // file. Denial does nothing.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (PlayVoiceUtils.isPlaying()) {
                            playVoiceBtn.stopVoice();
                        } else {
                            playVoiceBtn.startVoice(voiceSign.getFilePath());
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;

            default:
                break;
        }
    }

    /**
     * The position parameter shadows the field and is the index inside data; type 1 is public and
     * 2 private. Owner id and name, icon and sex come from the loaded user, and 2 is passed as a
     * fixed argument.
     */
    private void jumpShowBigImgActivity(ArrayList<ImageEntity> data, int position, int type) {
        String icon = clickOtherUserEntity.getIcon();
        L.i(OtherSpaceActivity.class, "icon  =  " + icon);

        ShowBigImgActivity.jumpShowBigImgActivity(getContext(), data, otherUserId, position, type, 2, clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex());
    }

    /**
     * Renders the user returned by the presenter and caches the fields the click handlers and call
     * callbacks read. It also runs again for each next-button load, so every view state it sets is
     * set on both branches.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(OtherUserEntity otherUserEntity) {
        loadService.showSuccess();
        // Stored first because every later step and the click handlers read from it.
        clickOtherUserEntity = otherUserEntity;
        dismissLoading();
        // otherUserId and userid both move to the loaded user so follow, chat, calls and reporting
        // all target the same person.
        otherUserId = clickOtherUserEntity.getUserId();
        userid = otherUserId;
        iconUrl = clickOtherUserEntity.getIcon();

        otherSpaceIdTv.setText("" + otherUserEntity.getUserId());
        sex = otherUserEntity.getSex();
        nickname = otherUserEntity.getNickname();

        if(otherUserEntity.isIfShield()){
            shield = 2;
        }else {
            shield = 1;
        }

        otherSpaceNameTv.setText(otherUserEntity.getNickname());

        // States 1, 2 and 3 pick online, busy and offline text and shape; any other value keeps
        // the previous text and background.
        switch (otherUserEntity.getOnlineState()) {
            case 1:
                otherSpaceStatusTv.setText(getString(R.string.online));
                otherSpaceStatusTv.setBackground(getResources().getDrawable(R.drawable.online_shape));
                break;

            case 2:
                otherSpaceStatusTv.setText(getString(R.string.busy));
                otherSpaceStatusTv.setBackground(getResources().getDrawable(R.drawable.busy_shape));
                break;

            case 3:
                otherSpaceStatusTv.setText(getString(R.string.offline));
                otherSpaceStatusTv.setBackground(getResources().getDrawable(R.drawable.offline_shape));
                break;

            default:
                break;
        }
        otherSpaceAgeTv.setText("" + otherUserEntity.getAge());

        // Sex 0 gets the female shape and icon; every other value gets the male ones.
        if (otherUserEntity.getSex() == 0) {
            otherSpaceSexLayout.setBackgroundResource(R.drawable.sex_age_shape_gril);
            otherSpaceSexImg.setImageResource(R.drawable.click_woman);
        } else {
            otherSpaceSexLayout.setBackgroundResource(R.drawable.sex_age_shape);
            otherSpaceSexImg.setImageResource(R.drawable.click_man);
        }

        otherSpaceCityTv.setText(otherUserEntity.getCity());

        voiceSign = otherUserEntity.getVoiceSign();
        // The signature block shows only with non-empty text; the empty branch hides the play
        // button as well, so a previous user's voice button does not remain.
        if (voiceSign != null && voiceSign.getContent() != null && !TextUtils.isEmpty(voiceSign.getContent())) {
            playVoiceBtn.setVisibility(View.VISIBLE);
            otherSpacePersonalityTv.setVisibility(View.VISIBLE);
            otherSpacePersonalityNullTv.setVisibility(View.GONE);
            otherSpacePersonalityTv.setText(voiceSign.getContent());
            playVoiceBtn.setTime(voiceSign.getTime());
        } else {
            playVoiceBtn.setVisibility(View.GONE);
            otherSpacePersonalityTv.setVisibility(View.GONE);
            otherSpacePersonalityNullTv.setVisibility(View.VISIBLE);
        }

        photos = otherUserEntity.getPhotos();

        // The poster uses the icon unless it is empty or its name contains "female.png" or
        // "male.png". The fallback is the first public photo's full image, and with no photos the
        // built-in other_bg picture.
        if (otherUserEntity.getIcon() != null && !otherUserEntity.getIcon().isEmpty() && !otherUserEntity.getIcon().contains("female.png") && !otherUserEntity.getIcon().contains("male.png")) {
            GlideUtils.loadImg(this, otherUserEntity.getIcon(),R.mipmap.default_img, otherSpacePosterImg);

        } else {
            if (photos != null && !photos.isEmpty()) {
                GlideUtils.loadImg(this, photos.get(0).getImages(),R.mipmap.default_img, otherSpacePosterImg);
            } else {
                otherSpacePosterImg.setImageResource(R.mipmap.other_bg);
            }
        }

        // Tiles 2 to 4 and the label are made visible first, and each size branch hides what it
        // does not use, so views left over from the previous user are reset. Example: 2 photos
        // fill tiles 1 and 2 and hide 3 and 4.
        if (photos != null && !photos.isEmpty()) {
            otherSpacePic2Layout.setVisibility(View.VISIBLE);
            otherSpacePic3Layout.setVisibility(View.VISIBLE);
            otherSpacePic4Layout.setVisibility(View.VISIBLE);
            otherSpacePicTv.setVisibility(View.VISIBLE);
            if (photos.size() == 1) {
                GlideUtils.loadImg(this, getPhoto(0), otherSpacePic1Img, FinalUtils.CIRCULAR_BEAD_8);
                otherSpacePic2Layout.setVisibility(View.GONE);
                otherSpacePic3Layout.setVisibility(View.GONE);
                otherSpacePic4Layout.setVisibility(View.GONE);

                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);

            } else if (photos.size() == 2) {
                GlideUtils.loadImg(this, getPhoto(0), otherSpacePic1Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(1), otherSpacePic2Img, FinalUtils.CIRCULAR_BEAD_8);

                otherSpacePic3Layout.setVisibility(View.GONE);
                otherSpacePic4Layout.setVisibility(View.GONE);

                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);

            } else if (photos.size() == 3) {
                GlideUtils.loadImg(this, getPhoto(0), otherSpacePic1Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(1), otherSpacePic2Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(2), otherSpacePic3Img, FinalUtils.CIRCULAR_BEAD_8);

                otherSpacePic4Layout.setVisibility(View.GONE);

                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);

            } else if (photos.size() == 4) {
                GlideUtils.loadImg(this, getPhoto(0), otherSpacePic1Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(1), otherSpacePic2Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(2), otherSpacePic3Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(3), otherSpacePic4Img, FinalUtils.CIRCULAR_BEAD_8);

                // Exactly four photos fill every tile, so the "more" label is hidden, which also
                // changes what tile 4 opens.
                otherSpacePicTv.setVisibility(View.GONE);

                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);

            } else {
                int size = photos.size();
                GlideUtils.loadImg(this, getPhoto(0), otherSpacePic1Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(1), otherSpacePic2Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(2), otherSpacePic3Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(3), otherSpacePic4Img, FinalUtils.CIRCULAR_BEAD_8);

                // More than four: the first four fill the tiles and the label shows the total, for
                // example 7 photos give "7+".
                otherSpacePicTv.setText(photos.size() + "+");

                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);

            }

        } else {
            otherSpacePicNullTv.setVisibility(View.VISIBLE);
            otherSpacePicLayout.setVisibility(View.GONE);

        }

        // Private photos go into the singleton before drawing so onResume and the private-tile
        // clicks use the same list.
        ArrayList<ImageEntity> privatePhotos = otherUserEntity.getPrivatePhotos();

        SimpleInterestImgList.getInstance().setData(privatePhotos);

        setPrivateImg(privatePhotos);

        // Same styling as onFollowAndUnFollowSuccess: following gets the register shape, icon and
        // follow text; not following gets the grey shape and follow_in text.
        ifFollow = otherUserEntity.isIfFollow();
        if (ifFollow) {
            otherSpaceFollowersBtn.setBackground(getResources().getDrawable(R.drawable.register_btn_shape));

            otherSpaceFollowersImg.setVisibility(View.VISIBLE);
            otherSpaceFollowersTv.setText(getString(R.string.follow));

        } else {
            otherSpaceFollowersBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));

            otherSpaceFollowersImg.setVisibility(View.GONE);
            otherSpaceFollowersTv.setText(getString(R.string.follow_in));
        }

        // The greeting status is stored in the field and the singleton, then drawn; onResume later
        // redraws it from the singleton.
        sayHiStatus = otherUserEntity.getSayHi();
        SimpleInterestImgList.getInstance().setSayHi(sayHiStatus);

        setSayHiUi(sayHiStatus);
    }

    /**
     * Builds the tile URL for a public photo through FinalUtils.getImageUrl with the ".400."
     * argument; position must be below photos.size().
     */
    private String getPhoto(int position) {
        return FinalUtils.getImageUrl(photos.get(position).getImages(), ".400.");
    }

    /**
     * Mirrors the public grid for private photos. One difference: with more than four, the label
     * counts only the hidden extras, for example 6 photos give "2+" where the public label would
     * show "6+".
     */
    private void setPrivateImg(List<ImageEntity> privatePhotos) {
        if (privatePhotos != null && !privatePhotos.isEmpty()) {
            otherSpacePrivatePic2Layout.setVisibility(View.VISIBLE);
            otherSpacePrivatePic3Layout.setVisibility(View.VISIBLE);
            otherSpacePrivatePic4Layout.setVisibility(View.VISIBLE);
            otherSpacePrivatePicTv.setVisibility(View.VISIBLE);
            if (privatePhotos.size() == 1) {
                loadPrivateImg(privatePhotos.get(0), otherSpacePrivatePic1Img);

                otherSpacePrivatePic2Layout.setVisibility(View.GONE);
                otherSpacePrivatePic3Layout.setVisibility(View.GONE);
                otherSpacePrivatePic4Layout.setVisibility(View.GONE);

                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);

            } else if (privatePhotos.size() == 2) {
                loadPrivateImg(privatePhotos.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(privatePhotos.get(1), otherSpacePrivatePic2Img);

                otherSpacePrivatePic3Layout.setVisibility(View.GONE);
                otherSpacePrivatePic4Layout.setVisibility(View.GONE);

                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);

            } else if (privatePhotos.size() == 3) {
                loadPrivateImg(privatePhotos.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(privatePhotos.get(1), otherSpacePrivatePic2Img);
                loadPrivateImg(privatePhotos.get(2), otherSpacePrivatePic3Img);

                otherSpacePrivatePic4Layout.setVisibility(View.GONE);

                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);

            } else if (privatePhotos.size() == 4) {
                loadPrivateImg(privatePhotos.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(privatePhotos.get(1), otherSpacePrivatePic2Img);
                loadPrivateImg(privatePhotos.get(2), otherSpacePrivatePic3Img);
                loadPrivateImg(privatePhotos.get(3), otherSpacePrivatePic4Img);

                otherSpacePrivatePicTv.setVisibility(View.GONE);

                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);

            } else {
                int size = privatePhotos.size();
                loadPrivateImg(privatePhotos.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(privatePhotos.get(1), otherSpacePrivatePic2Img);
                loadPrivateImg(privatePhotos.get(2), otherSpacePrivatePic3Img);
                loadPrivateImg(privatePhotos.get(3), otherSpacePrivatePic4Img);

                otherSpacePrivatePicTv.setText((privatePhotos.size() - 4) + "+");

                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);

            }

        } else {
            otherSpacePrivatePicNullTv.setVisibility(View.VISIBLE);
            otherSpacePrivatePicLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Stores the status and draws it: 0 shows the greet button in the active shape, 1 keeps it but
     * greyed, 2 swaps it for the chat button. Other values leave the views as they are but still
     * store the status.
     */
    private void setSayHiUi(int sayHiStatus) {
        this.sayHiStatus = sayHiStatus;
        switch (sayHiStatus) {
            case 0:
                otherSpaceGoChatBtn.setVisibility(View.GONE);
                otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setBackground(getResources().getDrawable(R.drawable.register_btn_shape));
                break;

            case 1:
                otherSpaceGoChatBtn.setVisibility(View.GONE);
                otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));

                break;

            case 2:
                otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
                otherSpaceSayHiBtn.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * A private photo with status 0 loads through the Gaussian-blur loader with the default
     * placeholder; any other status loads normally. Both use the ".400." URL and rounded corners.
     */
    private void loadPrivateImg(ImageEntity imageEntity, ImageView imageView) {
        String url = FinalUtils.getImageUrl(imageEntity.getImages(), ".400.");
        if (imageEntity.getStatus() == 0) {
            GlideUtils.loadGaussianBlurImg(this, url, imageView ,80,R.mipmap.default_img, FinalUtils.CIRCULAR_BEAD_8);
        } else {
            GlideUtils.loadImg(this, url, imageView, FinalUtils.CIRCULAR_BEAD_8);
        }

    }

    /**
     * Flips ifFollow and redraws the button; it assumes ifFollow still holds the state the request
     * was sent with, since the request type came from it.
     */
    @Override
    public void onFollowAndUnFollowSuccess() {
        if (ifFollow) {
            ifFollow = false;
            otherSpaceFollowersBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));

            otherSpaceFollowersImg.setVisibility(View.GONE);
            otherSpaceFollowersTv.setText(getString(R.string.follow_in));
        } else {
            ifFollow = true;
            otherSpaceFollowersBtn.setBackground(getResources().getDrawable(R.drawable.register_btn_shape));

            otherSpaceFollowersImg.setVisibility(View.VISIBLE);
            otherSpaceFollowersTv.setText(getResources().getString(R.string.follow));

        }
    }

    @Override
    public void sayHiSuccess() {
        // When the viewer is VIP or their own stored sex is 0, the greeting counts as accepted
        // (status 2, chat button). Otherwise it stays pending (status 1, greyed greet button). The
        // singleton gets the same value so onResume keeps it.
        if (SpUtils.getVipStatus() || SpUtils.getSex() == 0) {
            otherSpaceGoChatBtn.setVisibility(View.VISIBLE);
            otherSpaceSayHiBtn.setVisibility(View.GONE);
            sayHiStatus = 2;
            SimpleInterestImgList.getInstance().setSayHi(2);

        } else {
            otherSpaceGoChatBtn.setVisibility(View.GONE);
            otherSpaceSayHiBtn.setVisibility(View.VISIBLE);
            otherSpaceSayHiBtn.setBackground(getResources().getDrawable(R.drawable.say_hi_gray_shape));
            sayHiStatus = 1;
            SimpleInterestImgList.getInstance().setSayHi(1);
        }
    }

    @Override
    public void onShieldSuccess() {

    }

    /**
     * The callee id is recomputed from the list position or the intent id, and the name is read
     * back from the name label. Channel, tel id and keep flag come from the server reply.
     */
    @Override
    public void callVideoSuccess(CallVideoVoiceEntity callVideoEntity) {
        long otherID = otherUserEntities != null && !otherUserEntities.isEmpty() ? otherUserEntities.get(position).getUserId() : getIntent().getLongExtra("id", 0);
        VideoChatManager.getInstance().startVideoChat(this, CallDataFactory.createCallData(callVideoEntity.getChannelId(), otherID, otherSpaceNameTv.getText().toString(), iconUrl, callVideoEntity.getTelId(),callVideoEntity.isKeep()));
    }

    /**
     * Same as the video callback, but starts a voice chat.
     */
    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity callVideoEntity) {
        long otherID = otherUserEntities != null && !otherUserEntities.isEmpty() ? otherUserEntities.get(position).getUserId() : getIntent().getLongExtra("id", 0);
        VoiceChatManager.getInstance().startVoiceChat(this, CallDataFactory.createCallData(callVideoEntity.getChannelId(), otherID, otherSpaceNameTv.getText().toString(), iconUrl, callVideoEntity.getTelId(),callVideoEntity.isKeep()));
    }

    @Override
    public void onVipError(String message) {
        // The right button closes the dialog and opens the VIP screen; cancel only closes it.
        DialogUtils.createDialog(this, getString(R.string.vip_title), message, getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                DialogUtils.dismiss();
                VipActivity.jumpVipActivity(OldOtherSpaceActivity.this);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String message) {
        // Choosing an item opens the pay dialog with that commodity and type 2, sliding it in from
        // above; cancel only closes the dialog.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(OldOtherSpaceActivity.this, 2, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Redraws private photos only when the singleton holds some, so an empty list does not wipe
     * the grid; the greeting UI is always redrawn from the singleton's status.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!SimpleInterestImgList.getInstance().getData().isEmpty()) {
            setPrivateImg(SimpleInterestImgList.getInstance().getData());
        }
        setSayHiUi(SimpleInterestImgList.getInstance().getSayHi());
    }

    /**
     * Stops and frees voice-signature playback whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        PlayVoiceUtils.release();
    }

    /**
     * Removes all three runnables so none touches the views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(showStrategyRunnable);
        handler.removeCallbacks(hindStrategyRunnable);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // When offline, the page switches to the error view, where retry reruns loadData, and a
        // no_network toast appears. The server message toast follows in every case, so offline
        // shows two toasts.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadService.showCallback(ErrorCallback.class);
            Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }

        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_space;
    }
    /**
     * Shows the strategy hint and posts its hide 2500 ms later on the same handler.
     */
    private Runnable showStrategyRunnable = new Runnable() {
        @Override
        public void run() {
            strategyTv.setVisibility(View.VISIBLE);
            handler.postDelayed(hindStrategyRunnable,2500);
        }
    };
    /**
     * Hides the strategy hint; onDestroy removes it together with the show runnable.
     */
    private Runnable hindStrategyRunnable = new Runnable() {
        @Override
        public void run() {
            strategyTv.setVisibility(View.GONE);
        }
    };
}
