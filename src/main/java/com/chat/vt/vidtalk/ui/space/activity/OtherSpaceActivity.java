/*
 * Shows another user's profile page, fetched by user id, and turns the clicks on it into calls,
 * greetings, image viewing, voice-sign playback and a follow/shield/report menu. The activity
 * starts in init, which resolves the target user id from the intent. loadData asks the presenter
 * for that user, and the presenter's success callback onSuccess fills the fields that the click
 * handlers later read, chiefly clickOtherUserEntity, photos, voiceFilePath, sayHiStatus and
 * shield. Private photos and the greeting state are also stored in the SimpleInterestImgList
 * singleton, and onResume redraws from there. Voice playback either plays a cached file at once or
 * downloads it and plays it from the download listener, with TimeHandler counting seconds on
 * screen.
 */
package com.chat.vt.vidtalk.ui.space.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.chat.baselib.utils.FileUtils;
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
import com.chat.vt.vidtalk.ui.shieldreport.activity.ReportActivity;
import com.chat.vt.vidtalk.ui.space.contract.OtherSpaceContract;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.ui.space.presenter.OtherSpacePresenter;
import com.chat.vt.vidtalk.utils.FileDownloadUtils;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View side of OtherSpaceContract: each action goes through the presenter, and the
 * overridden contract methods react to the results. It is also the OnClickListener for the buttons
 * inside the shield/report popup.
 */
public class OtherSpaceActivity extends BaseActivity<OtherSpacePresenter> implements OtherSpaceContract.View, View.OnClickListener {

    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.strategy_tv)
    TextView strategyTv;
    @BindView(R.id.other_space_status_tv)
    View otherSpaceStatusTv;
    @BindView(R.id.other_space_name_tv)
    TextView otherSpaceNameTv;
    @BindView(R.id.other_space_go_call_btn)
    FrameLayout otherSpaceGoCallBtn;
    @BindView(R.id.other_space_go_video_btn)
    LinearLayout otherSpaceGoVideoBtn;
    @BindView(R.id.city_icon)
    ImageView cityIcon;
    @BindView(R.id.other_space_city_tv)
    TextView otherSpaceCityTv;
    @BindView(R.id.other_space_sex_img)
    ImageView otherSpaceSexImg;
    @BindView(R.id.other_space_age_tv)
    TextView otherSpaceAgeTv;
    @BindView(R.id.other_space_sex_layout)
    LinearLayout otherSpaceSexLayout;
    @BindView(R.id.other_space_voice_layout)
    LinearLayout otherSpaceVoiceLayout;
    @BindView(R.id.voice_time_tv)
    TextView voiceTimeTv;

    @BindView(R.id.other_space_sign_tv)
    TextView otherSpaceSignTv;
    @BindView(R.id.other_space_pic1_img)
    ImageView otherSpacePic1Img;
    @BindView(R.id.other_space_pic1_layout)
    FrameLayout otherSpacePic1Layout;
    @BindView(R.id.other_space_pic2_img)
    ImageView otherSpacePic2Img;
    @BindView(R.id.other_space_pic2_layout)
    FrameLayout otherSpacePic2Layout;
    @BindView(R.id.other_space_pic3_img)
    ImageView otherSpacePic3Img;
    @BindView(R.id.other_space_pic3_layout)
    FrameLayout otherSpacePic3Layout;
    @BindView(R.id.other_space_pic4_img)
    ImageView otherSpacePic4Img;
    @BindView(R.id.other_space_pic_tv)
    TextView otherSpacePicTv;
    @BindView(R.id.other_space_pic4_layout)
    FrameLayout otherSpacePic4Layout;
    @BindView(R.id.other_space_pic_null_tv)
    TextView otherSpacePicNullTv;
    @BindView(R.id.other_space_pic_layout)
    LinearLayout otherSpacePicLayout;
    @BindView(R.id.other_space_private_pic1_img)
    ImageView otherSpacePrivatePic1Img;
    @BindView(R.id.other_space_private_pic1_layout)
    FrameLayout otherSpacePrivatePic1Layout;
    @BindView(R.id.other_space_private_pic2_img)
    ImageView otherSpacePrivatePic2Img;
    @BindView(R.id.other_space_private_pic2_layout)
    FrameLayout otherSpacePrivatePic2Layout;
    @BindView(R.id.other_space_private_pic3_img)
    ImageView otherSpacePrivatePic3Img;
    @BindView(R.id.other_space_private_pic3_layout)
    FrameLayout otherSpacePrivatePic3Layout;
    @BindView(R.id.other_space_private_pic4_img)
    ImageView otherSpacePrivatePic4Img;
    @BindView(R.id.other_space_private_pic_tv)
    TextView otherSpacePrivatePicTv;
    @BindView(R.id.other_space_private_pic4_layout)
    FrameLayout otherSpacePrivatePic4Layout;
    @BindView(R.id.other_space_private_pic_null_tv)
    TextView otherSpacePrivatePicNullTv;
    @BindView(R.id.other_space_private_pic_layout)
    LinearLayout otherSpacePrivatePicLayout;

    @BindView(R.id.other_space_go_chat_img)
    ImageView otherSpaceGoChatImg;
    @BindView(R.id.other_space_say_hi_img)
    ImageView otherSpaceSayHiImg;
    @BindView(R.id.other_space_hi_tv)
    TextView otherSpaceHiTv;
    @BindView(R.id.other_space_say_hi_btn)
    FrameLayout otherSpaceSayHiBtn;
    @BindView(R.id.other_space_all_layout)
    ScrollView otherSpaceAllLayout;
    @BindView(R.id.other_space_poster_img)
    ImageView otherSpacePosterImg;
    @BindView(R.id.other_space_id_tv)
    TextView otherSpaceIdTv;
    @BindView(R.id.other_space_control_layout)
    LinearLayout otherSpaceControlLayout;

    /**
     * nickname, iconUrl and sex are copied from the loaded profile in onSuccess and reused when
     * building contacts, call data and the chat screen.
     */
    private String nickname;
    private String iconUrl;
    private int sex;
    private LoadService loadService;
    /**
     * Greeting state: 0 lets the say-hi button send a greeting, 2 opens the chat screen, and 1
     * makes the button do nothing. It is set from the profile, from sayHiSuccess and from the
     * singleton in onResume.
     */
    private int sayHiStatus;
    /**
     * Non-null only when the page was opened with a list of users; its presence decides which
     * intent extra loadData reads the id from.
     */
    private ArrayList<OtherUserEntity> otherUserEntities;
    /**
     * Stays 0 when the intent carries neither a list nor an "id" extra.
     */
    private long userId = 0;
    private ArrayList<ImageEntity> photos;
    /**
     * Seconds of voice playback shown so far. onGranted resets it to 0 before each play, so a
     * timer started later by the download listener also counts from zero.
     */
    private int nowTime;
    /**
     * Main-thread handler used only for the delayed show/hide runnables; onDestroy removes them
     * from it.
     */
    private Handler handler = new Handler();

    /**
     * Hides the user id label again; it is posted 1.5 seconds after the name is long-pressed.
     */
    private Runnable runnable = () -> {
        otherSpaceIdTv.setVisibility(View.GONE);
    };

    /**
     * Shows the strategy text and schedules hindStrategyRunnable to hide it 2500 ms later.
     */
    private Runnable showStrategyRunnable = new Runnable() {
        @Override
        public void run() {
            strategyTv.setVisibility(View.VISIBLE);
            handler.postDelayed(hindStrategyRunnable, 2500);
        }
    };

    /**
     * Hides the strategy text again.
     */
    private Runnable hindStrategyRunnable = () -> {
        strategyTv.setVisibility(View.GONE);
    };

    /**
     * Opens the page for one user id, which init reads back from the "id" extra.
     */
    public static void jumpOtherSpaceActivity(Context context, long id) {
        Intent intent = new Intent(context, OtherSpaceActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Opens the page for the entry at position in the list. init takes that entry's user id, so
     * position must be a valid index.
     */
    public static void jumpOtherSpaceActivity(Context context, ArrayList<OtherUserEntity> otherUserEntities, int position) {
        Intent intent = new Intent(context, OtherSpaceActivity.class);
        intent.putExtra("data", otherUserEntities);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_other_space;
    }

    /**
     * Registers the LoadSir wrapper, whose retry click calls loadData again, then picks the user
     * id: the list entry at "position" (default 0) when a non-empty list was passed, else the "id"
     * extra.
     */
    @Override
    protected void init() {
        loadService = LoadSir.getDefault().register(this, view -> {
            loadData();
        });
        otherUserEntities = (ArrayList<OtherUserEntity>) getIntent().getSerializableExtra("data");

        if (otherUserEntities != null && !otherUserEntities.isEmpty()) {
            userId = otherUserEntities.get(getIntent().getIntExtra("position", 0)).getUserId();
        } else {
            userId = getIntent().getLongExtra("id", 0);
        }

        // Long-pressing the name reveals the id label for 1.5 seconds. Returning false marks the
        // long press as not consumed.
        otherSpaceNameTv.setOnLongClickListener(view -> {
            otherSpaceIdTv.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 1500);
            return false;
        });
    }

    /**
     * Starts the profile request and logs an event for the same id. It then shows the loading
     * state, which onSuccess dismisses.
     */
    @Override
    protected void loadData() {
        // With a list, userId from init is used; otherwise the "id" extra is read again, which
        // gives the same value init stored.
        if (otherUserEntities != null) {
            presenter.loadInfo(userId);
            EventUtils.setOtherSpaceEvent(getApplicationContext(), userId);
        } else {
            presenter.loadInfo(getIntent().getLongExtra("id", 0));
            EventUtils.setOtherSpaceEvent(getApplicationContext(), getIntent().getLongExtra("id", 0));
        }
        showLoading();
    }

    /**
     * Single dispatcher for all page buttons bound by ButterKnife; each case below handles one
     * view id.
     */
    @OnClick({
            R.id.more_btn,
            R.id.return_btn,
            R.id.other_space_go_call_btn,
            R.id.other_space_go_video_btn,
            R.id.other_space_say_hi_btn,
            R.id.other_space_voice_layout,
            R.id.other_space_pic1_layout,
            R.id.other_space_pic2_layout,
            R.id.other_space_pic3_layout,
            R.id.other_space_pic4_layout,
            R.id.other_space_private_pic1_layout,
            R.id.other_space_private_pic2_layout,
            R.id.other_space_private_pic3_layout,
            R.id.other_space_private_pic4_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_btn:
                showShieldingReportPopup();
                break;
            case R.id.return_btn:
                finish();
                break;
            // Voice call. Identities for which UserIdentityUtils.isCall() is true go through the
            // presenter; others are sent to the voice Dll screen instead.
            case R.id.other_space_go_call_btn:
                // These steps read clickOtherUserEntity, so they rely on onSuccess having run.
                if (UserIdentityUtils.isCall()) {
                    // The contact is inserted only when no contact exists for this user and the
                    // current uid, so repeated calls do not add duplicates.
                    if (!ContactManager.queryByOtherOtherId(clickOtherUserEntity.getUserId(), SpUtils.getUid())) {
                        ContactManager.insert(ContactFactory.createContact(clickOtherUserEntity.getUserId(), clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex(), ""));
                    }

                    // A call record is written to the one-to-one chat. Any exception from the
                    // insert is ignored, so the call request below is still made.
                    try {
                        OneChatManager.insert(MessageFactory.createCall(clickOtherUserEntity.getUserId(), MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                    } catch (Exception e) {

                    }
                    // Tells message-list subscribers that this conversation changed so they can
                    // refresh.
                    EventBus.getDefault().post(new UpdateMessageEvent(clickOtherUserEntity.getUserId(), SpUtils.getUid()));

                    // Type 2 requests a voice call; the video branch below passes 1 for the same
                    // method.
                    presenter.goCallVideoVoice(userId, 2);
                } else {
                    VoiceDllActivity.jumpVoiceChatActivity(this, MessageFactory.createGoDll(iconUrl, nickname), 1);
                }
                break;
            // Video call, which mirrors the voice-call branch: contact check, call record, update
            // event, then the presenter request with type 1, or the video Dll screen for other
            // identities.
            case R.id.other_space_go_video_btn:
                if (UserIdentityUtils.isCall()) {
                    if (!ContactManager.queryByOtherOtherId(clickOtherUserEntity.getUserId(), SpUtils.getUid())) {
                        ContactManager.insert(ContactFactory.createContact(clickOtherUserEntity.getUserId(), clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex(), ""));
                    }
                    try {
                        OneChatManager.insert(MessageFactory.createCall(clickOtherUserEntity.getUserId(), MessageType.VIDEO_CALL.getCode(), getResources().getString(R.string.video_call)));
                    } catch (Exception e) {

                    }
                    EventBus.getDefault().post(new UpdateMessageEvent(clickOtherUserEntity.getUserId(), SpUtils.getUid()));

                    presenter.goCallVideoVoice(userId, 1);
                } else {
                    VideoDllActivity.jumpVideoChatActivity(this, MessageFactory.createGoDll(iconUrl, nickname), 1);
                }
                break;
            // Acts only on states 0 and 2. For example, after a non-VIP greeting sayHiSuccess sets
            // 1, and later taps fall through both checks.
            case R.id.other_space_say_hi_btn:
                int sayhistatus = sayHiStatus;
                L.i(OtherSpaceActivity.class, "sayhistatus = " + sayhistatus);
                if (sayHiStatus == 2) {
                    MessageChatActivity.jumpMessageChatActivity(this, ContactFactory.createContact(userId, nickname, iconUrl, sex, ""));
                } else if (sayHiStatus == 0) {
                    presenter.sayHi(userId);
                }
                break;
            // Playback of the voice sign; storage and audio permissions are requested first, and
            // nothing happens if they are denied.
            case R.id.other_space_voice_layout:
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        voiceTimeTv.setText("0");
                        nowTime = 0;
                        String voicePathName = null;
                        // voiceFilePath must have at least three '/'-separated segments. The last
                        // three are joined to make the local file name, so ".../a/b/c.mp3" becomes
                        // "abc.mp3".
                        String[] split = voiceFilePath.split("/");
                        voicePathName = split[split.length - 3] + split[split.length - 2] + split[split.length - 1];
                        // Creates the local folders before downloadFile checks or writes into
                        // them.
                        FileUtils.createCheetahs();
                        FileUtils.createVoiceDownload();
                        // A new play is started only when nothing is already playing, so repeated
                        // taps do not restart the audio.
                        if (!PlayVoiceUtils.isPlaying()) {
                            String s = downloadFile(voiceFilePath, voicePathName);
                            // null means the file is still downloading; playback starts when it completes
                            if (s != null && !TextUtils.equals("", s)) {
                                PlayVoiceUtils.play(s);
                                timeHandler = new TimeHandler();
                                timeHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }


                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;
            // Public photo tiles open the big-image viewer at their index with mask flag 1; the
            // private tiles below pass 2.
            case R.id.other_space_pic1_layout:
                jumpShowBigImgActivity(photos, 0, 1);
                break;
            case R.id.other_space_pic2_layout:
                jumpShowBigImgActivity(photos, 1, 1);
                break;
            case R.id.other_space_pic3_layout:
                jumpShowBigImgActivity(photos, 2, 1);
                break;
            // otherSpacePicTv is hidden only when exactly four photos exist. In that case the
            // fourth tile opens that photo, and otherwise it opens the full ShowImgActivity list.
            case R.id.other_space_pic4_layout:
                if (otherSpacePicTv.getVisibility() == View.GONE) {
                    jumpShowBigImgActivity(photos, 3, 1);
                } else {
                    ShowImgActivity.jumpShowImgActivity(getContext(), photos, userId, 1, 2, clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex());
                }
                break;

            // Private photo tiles read their list from the SimpleInterestImgList singleton, which
            // onSuccess filled, instead of from the photos field.
            case R.id.other_space_private_pic1_layout:
                jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 0, 2);
                break;
            case R.id.other_space_private_pic2_layout:
                jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 1, 2);
                break;
            case R.id.other_space_private_pic3_layout:
                jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 2, 2);
                break;
            case R.id.other_space_private_pic4_layout:
                // Same rule as the public fourth tile: a hidden count label means exactly four
                // entries, so open the fourth image, else open the full list.
                if (otherSpacePrivatePicTv.getVisibility() == View.GONE) {
                    jumpShowBigImgActivity(SimpleInterestImgList.getInstance().getData(), 3, 2);
                } else {
                    ShowImgActivity.jumpShowImgActivity(getContext(), SimpleInterestImgList.getInstance().getData(), userId, 2, 2, clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex());
                }
                break;
        }
    }

    /**
     * Opens the big-image viewer for the given list and start index, passing the profile's
     * nickname, icon and sex; it needs clickOtherUserEntity to be set.
     */
    private void jumpShowBigImgActivity(ArrayList<ImageEntity> photos, int position, int ifShowMask) {
        String icon = clickOtherUserEntity.getIcon();
        L.i(OtherSpaceActivity.class, "icon  =  " + icon);
        ShowBigImgActivity.jumpShowBigImgActivity(getContext(), photos, userId, position, ifShowMask, 2, clickOtherUserEntity.getNickname(), clickOtherUserEntity.getIcon(), clickOtherUserEntity.getSex());
    }

    /**
     * Counts playback seconds: each message adds one to nowTime, shows it, and schedules the next
     * message one second later until nowTime equals voiceTime.
     */
    @SuppressLint("HandlerLeak")
    class TimeHandler extends Handler{
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            // With voiceTime 3 the label shows 1, 2, 3, and the fourth message finds 3 == 3 and
            // clears the queue.
            if (nowTime == voiceTime) {
                removeCallbacksAndMessages(null);
                return;
            }
            nowTime++;
            voiceTimeTv.setText(nowTime + "");
            // Rescheduling goes through the timeHandler field, so a handler created for a newer
            // playback takes over the following ticks.
            timeHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
    
    /**
     * Replaced with a new TimeHandler each time playback starts.
     */
    private TimeHandler timeHandler;

    /**
     * Download callbacks for the voice file. Only completion acts, by starting playback the way
     * onGranted does for a cached file.
     */
    private class VoiceDownloadListener extends FileDownloadLargeFileListener {

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        /**
         * Plays from the task's saved path and starts a fresh one-second counter from "0".
         */
        @Override
        protected void completed(BaseDownloadTask task) {
            PlayVoiceUtils.play(task.getPath());
            timeHandler = new TimeHandler();
            voiceTimeTv.setText("0");
            timeHandler.sendEmptyMessageDelayed(1, 1000);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    }

    /**
     * Returns the local path when the file is already under Cheetahs/VoiceDownload. Otherwise it
     * starts a download to that path and returns null, and the listener's completed callback
     * handles playback.
     */
    public String downloadFile(String urlPath, String voicePackageName) {
        boolean isLocationHave = FileUtils.isFileExist("Cheetahs/VoiceDownload/" + voicePackageName);
        if (isLocationHave) {
            return FileUtils.filePackagePath + "/Cheetahs/VoiceDownload/" + voicePackageName;
        } else {
            FileDownloadUtils.downloadVoice(urlPath, FileUtils.filePackagePath + "/Cheetahs/VoiceDownload/" + voicePackageName, new VoiceDownloadListener());
            return null;
        }
    }

    /**
     * Set only by setVoiceSign when the profile has a non-empty voice file path; the voice click
     * reads it.
     */
    private String voiceFilePath;
    /**
     * Length in seconds shown next to the voice sign and used by TimeHandler as its stop value.
     */
    private int voiceTime;
    /**
     * The profile last delivered to onSuccess. The call, image and menu paths read its id,
     * nickname, icon and sex.
     */
    private OtherUserEntity clickOtherUserEntity;
    /**
     * Fills the page from the loaded profile. It switches LoadSir to success, caches the fields
     * the click handlers need, and lays out the header, photos, private photos and greeting state.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(OtherUserEntity otherUserEntity) {
        loadService.showSuccess();
        clickOtherUserEntity = otherUserEntity;
        dismissLoading();
        iconUrl = otherUserEntity.getIcon();

        otherSpaceIdTv.setText("" + otherUserEntity.getUserId());

        sex = otherUserEntity.getSex();
        nickname = otherUserEntity.getNickname();
        L.i("TAG", "shield status is : " + otherUserEntity.isIfShield());

        // shield becomes 1 when the profile reports ifShield, else 2. This value is sent to
        // presenter.shield from the menu and flipped by onShieldSuccess.
        if (otherUserEntity.isIfShield())
            shield = 1;
        else
            shield = 2;

        otherSpaceNameTv.setText(otherUserEntity.getNickname());
        otherSpaceCityTv.setText(otherUserEntity.getCity());
        setOnlineStatus(otherUserEntity.getOnlineState());
        setSexAge(otherUserEntity.getSex(), otherUserEntity.getAge());
        setVoiceSign(otherUserEntity.getVoiceSign());
        photos = otherUserEntity.getPhotos();

        // Poster choice: the icon when it is non-empty and its URL contains neither "female.png"
        // nor "male.png". Otherwise the first public photo, and otherwise the bundled other_bg
        // image.
        if (otherUserEntity.getIcon() != null && !otherUserEntity.getIcon().isEmpty() && !otherUserEntity.getIcon().contains("female.png") && !otherUserEntity.getIcon().contains("male.png")) {
            GlideUtils.loadImg(this, otherUserEntity.getIcon(), R.mipmap.default_img, otherSpacePosterImg);
        } else if (photos != null && !photos.isEmpty()) {
            GlideUtils.loadImg(this, photos.get(0).getImages(), R.mipmap.default_img, otherSpacePosterImg);
        } else {
            otherSpacePosterImg.setImageResource(R.mipmap.other_bg);
        }



        // Fills as many of the four public tiles as there are photos, up to four, and hides the
        // unused tiles. With none, only the empty-state text shows.
        if (photos != null && !photos.isEmpty()) {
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
                otherSpacePicTv.setVisibility(View.GONE);
                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);
            } else if (photos.size() > 4) {
                GlideUtils.loadImg(this, getPhoto(0), otherSpacePic1Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(1), otherSpacePic2Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(2), otherSpacePic3Img, FinalUtils.CIRCULAR_BEAD_8);
                GlideUtils.loadImg(this, getPhoto(3), otherSpacePic4Img, FinalUtils.CIRCULAR_BEAD_8);
                // With more than four photos the label shows the total count, so six photos show
                // "6+".
                otherSpacePicTv.setText(photos.size() + "+");
                otherSpacePicNullTv.setVisibility(View.GONE);
                otherSpacePicLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // No photos: the empty-state text replaces the whole photo row.
            otherSpacePicNullTv.setVisibility(View.VISIBLE);
            otherSpacePicLayout.setVisibility(View.GONE);
        }

        isFollow = !otherUserEntity.isIfFollow();

        ArrayList<ImageEntity> privatePhotos = otherUserEntity.getPrivatePhotos();

        // Stores the private photos in the shared singleton so that the private tile clicks and
        // onResume read the same list.
        SimpleInterestImgList.getInstance().setData(privatePhotos);

        setPrivateImg(privatePhotos);

        // The greeting state is stored both here and in the singleton, and onResume reapplies it
        // from the singleton.
        sayHiStatus = otherUserEntity.getSayHi();

        SimpleInterestImgList.getInstance().setSayHi(sayHiStatus);

        setSayHiUi(sayHiStatus);
    }

    /**
     * Shows the age; sex 0 uses the girl background and icon, and any other value uses the man
     * versions.
     */
    @SuppressLint("SetTextI18n")
    private void setSexAge(int sex, int age) {
        otherSpaceAgeTv.setText(age + "");
        if (sex == 0) {
            otherSpaceSexLayout.setBackgroundResource(R.drawable.sex_age_shape_gril);
            otherSpaceSexImg.setImageResource(R.drawable.click_woman);
        } else {
            otherSpaceSexLayout.setBackgroundResource(R.drawable.sex_age_shape);
            otherSpaceSexImg.setImageResource(R.drawable.click_man);
        }
    }

    /**
     * Status 1, 2 and 3 choose the online, busy and offline dot. Other values leave the current
     * background unchanged.
     */
    private void setOnlineStatus(int status) {
        switch (status) {
            case 1:
                otherSpaceStatusTv.setBackground(getResources().getDrawable(R.drawable.online_circle_shape));
                break;
            case 2:
                otherSpaceStatusTv.setBackground(getResources().getDrawable(R.drawable.busy_circle_shape));
                break;
            case 3:
                otherSpaceStatusTv.setBackground(getResources().getDrawable(R.drawable.offline_circle_shape));
                break;
        }
    }

    /**
     * Shows the text sign only when it is non-empty. The voice part is shown only with a non-empty
     * file path, which also stores the path and length for playback; a null sign changes nothing.
     */
    @SuppressLint("SetTextI18n")
    public void setVoiceSign(OtherUserEntity.VoiceSignBean voiceSign) {
        if (voiceSign == null) {
            return;
        }
        if (voiceSign.getContent() != null && !voiceSign.getContent().isEmpty()) {
            otherSpaceSignTv.setVisibility(View.VISIBLE);
            otherSpaceSignTv.setText(voiceSign.getContent());
        }
        if (voiceSign.getFilePath() != null && !voiceSign.getFilePath().isEmpty()) {
            voiceFilePath = voiceSign.getFilePath();
            voiceTime = voiceSign.getTime();
            otherSpaceVoiceLayout.setVisibility(View.VISIBLE);
            voiceTimeTv.setText("" + voiceTime);
        }
    }

    /**
     * Builds the URL for public photo position through FinalUtils.getImageUrl with the ".400."
     * argument; position must be within photos.
     */
    private String getPhoto(int position) {
        return FinalUtils.getImageUrl(photos.get(position).getImages(), ".400.");
    }

    /**
     * Same tile layout as the public photos, for the private list; each tile is drawn by
     * loadPrivateImg so its blur rule applies.
     */
    private void setPrivateImg(List<ImageEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            if (entities.size() == 1) {
                loadPrivateImg(entities.get(0), otherSpacePrivatePic1Img);
                otherSpacePrivatePic2Layout.setVisibility(View.GONE);
                otherSpacePrivatePic3Layout.setVisibility(View.GONE);
                otherSpacePrivatePic4Layout.setVisibility(View.GONE);
                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);
            } else if (entities.size() == 2) {
                loadPrivateImg(entities.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(entities.get(1), otherSpacePrivatePic2Img);
                otherSpacePrivatePic3Layout.setVisibility(View.GONE);
                otherSpacePrivatePic4Layout.setVisibility(View.GONE);
                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);
            } else if (entities.size() == 3) {
                loadPrivateImg(entities.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(entities.get(1), otherSpacePrivatePic2Img);
                loadPrivateImg(entities.get(2), otherSpacePrivatePic3Img);
                otherSpacePrivatePic4Layout.setVisibility(View.GONE);
                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);
            } else if (entities.size() == 4) {
                loadPrivateImg(entities.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(entities.get(1), otherSpacePrivatePic2Img);
                loadPrivateImg(entities.get(2), otherSpacePrivatePic3Img);
                loadPrivateImg(entities.get(3), otherSpacePrivatePic4Img);
                otherSpacePrivatePicTv.setVisibility(View.GONE);
                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);
            } else if (entities.size() > 4) {
                loadPrivateImg(entities.get(0), otherSpacePrivatePic1Img);
                loadPrivateImg(entities.get(1), otherSpacePrivatePic2Img);
                loadPrivateImg(entities.get(2), otherSpacePrivatePic3Img);
                loadPrivateImg(entities.get(3), otherSpacePrivatePic4Img);
                // Here the label shows only the entries beyond the four tiles, so six entries show
                // "2+".
                otherSpacePrivatePicTv.setText(entities.size() - 4 + "+");
                otherSpacePrivatePicNullTv.setVisibility(View.GONE);
                otherSpacePrivatePicLayout.setVisibility(View.VISIBLE);
            }
        } else {
            otherSpacePrivatePicNullTv.setVisibility(View.VISIBLE);
            otherSpacePrivatePicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the greeting state to the button look: 0 shows the hi text in purple, 1 shows it in
     * gray, and 2 swaps it for the chat icon. It also stores the state.
     */
    private void setSayHiUi(int status) {
        sayHiStatus = status;
        switch (status) {
            case 0:
                otherSpaceHiTv.setVisibility(View.VISIBLE);
                otherSpaceHiTv.setTextColor(getResources().getColor(R.color.purple_83f));
                otherSpaceGoChatImg.setVisibility(View.GONE);
                break;
            case 1:
                otherSpaceGoChatImg.setVisibility(View.GONE);
                otherSpaceHiTv.setVisibility(View.VISIBLE);
                otherSpaceHiTv.setTextColor(getResources().getColor(R.color.gray_dc));
                break;
            case 2:
                otherSpaceGoChatImg.setVisibility(View.VISIBLE);
                otherSpaceHiTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Entries with status 0 load with a Gaussian blur of 80 and the default placeholder; any other
     * status loads the plain image. Both use the 8 px rounded corners.
     */
    private void loadPrivateImg(ImageEntity entity, ImageView imageView) {
        String imageUrl = FinalUtils.getImageUrl(entity.getImages(), ".400.");
        if (entity.getStatus() == 0) {
            GlideUtils.loadGaussianBlurImg(this, imageUrl, imageView, 80, R.mipmap.default_img, FinalUtils.CIRCULAR_BEAD_8);
        } else {
            GlideUtils.loadImg(this, imageUrl, imageView, FinalUtils.CIRCULAR_BEAD_8);
        }
    }

    /**
     * After a successful follow/unfollow request, isFollow becomes false, so the next popup leaves
     * the unfollow button at its layout default.
     */
    @Override
    public void onFollowAndUnFollowSuccess() {
        isFollow = false;
        Toast.makeText(this, getResources().getString(R.string.un_follow_text), Toast.LENGTH_SHORT).show();
    }

    /**
     * The outcome depends on the local VIP flag: VIP users get state 2, a chat icon and direct
     * chat, and others get state 1 with gray text. The singleton is updated to match for onResume.
     */
    @Override
    public void sayHiSuccess() {
        boolean vipStatus = SpUtils.getVipStatus();
        L.i(OtherSpaceActivity.class, "vip status is : " + vipStatus);
        if (SpUtils.getVipStatus()) {
            otherSpaceGoChatImg.setVisibility(View.VISIBLE);
            otherSpaceHiTv.setVisibility(View.GONE);
            sayHiStatus = 2;
            SimpleInterestImgList.getInstance().setSayHi(2);
        } else {
            otherSpaceGoChatImg.setVisibility(View.GONE);
            otherSpaceHiTv.setVisibility(View.VISIBLE);
            otherSpaceHiTv.setTextColor(getResources().getColor(R.color.gray_dc));
            sayHiStatus = 1;
            SimpleInterestImgList.getInstance().setSayHi(1);
        }
    }

    /**
     * Starts a video chat with the returned channel and tel ids, the user id, the name as
     * currently shown, and the cached icon.
     */
    @Override
    public void callVideoSuccess(CallVideoVoiceEntity callVideoEntity) {
        VideoChatManager.getInstance().startVideoChat(this, CallDataFactory.createCallData(callVideoEntity.getChannelId(), userId, otherSpaceNameTv.getText().toString(), iconUrl, callVideoEntity.getTelId(), callVideoEntity.isKeep()));
    }

    /**
     * Voice counterpart of callVideoSuccess, built with the same call-data fields.
     */
    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity callVideoEntity) {
        VoiceChatManager.getInstance().startVoiceChat(this, CallDataFactory.createCallData(callVideoEntity.getChannelId(), userId, otherSpaceNameTv.getText().toString(), iconUrl, callVideoEntity.getTelId(), callVideoEntity.isKeep()));
    }

    /**
     * Shows the given message in a dialog whose right button opens the VIP screen and whose cancel
     * button only closes it.
     */
    @Override
    public void onVipError(String messgae) {
        DialogUtils.createDialog(this, getString(R.string.vip_title), messgae, getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                DialogUtils.dismiss();
                VipActivity.jumpVipActivity(OtherSpaceActivity.this);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Shows the diamond purchase dialog; choosing a commodity opens the payment dialog screen with
     * type 2 and plays a slide-in animation.
     */
    @Override
    public void onBalanceError(String messgae) {
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int postion, CommodityEntity entity) {
                PayDialogActivity.jumpPayDialogActivity(OtherSpaceActivity.this, 2, entity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * 1 or 2 as set in onSuccess; the shield confirmation sends the current value to
     * presenter.shield.
     */
    private int shield;

    /**
     * Flips shield between 1 and 2 after each successful request, so the next request sends the
     * other value.
     */
    @Override
    public void onShieldSuccess() {
        shield = (shield == 1) ? 2 : 1;
        Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws private photos and greeting state from the singleton each time the page returns to
     * the front, since onSuccess stored both there.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty singleton list leaves the private tiles as they are, instead of switching them
        // to the empty state.
        if (!SimpleInterestImgList.getInstance().getData().isEmpty()) {
            setPrivateImg(SimpleInterestImgList.getInstance().getData());
        }
        setSayHiUi(SimpleInterestImgList.getInstance().getSayHi());
    }

    /**
     * Stops and frees voice playback whenever the page leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        PlayVoiceUtils.release();
    }

    /**
     * Removes the pending show/hide runnables so they do not touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(showStrategyRunnable);
        handler.removeCallbacks(hindStrategyRunnable);
    }

    /**
     * Back first closes an open menu popup and clears the reference, and only then leaves the
     * page.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When the network is down, shows the LoadSir error page, whose retry calls loadData, plus a
     * no-network toast. The given message is shown as a toast in every case.
     */
    @Override
    public void showErrorMsg(String msg) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadService.showCallback(ErrorCallback.class);
            Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Read when the popup is built: true makes the unfollow button visible.
     */
    private boolean isFollow;
    /**
     * Non-null only while the menu popup exists; the dismiss listener and onBackPressed set it
     * back to null.
     */
    private PopupWindow popupWindow;

    /**
     * Builds the shield/report menu as a non-focusable, full-width popup that closes on outside
     * touches, and dims the activity window while it is shown.
     */
    private void showShieldingReportPopup() {
        View view = getLayoutInflater().inflate(R.layout.shielding_report_popup_layout, null);
        initShieldingReportPopupView(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.other_space_bg_shape));
        popupWindow.setClippingEnabled(false);
        // On any dismissal the window alpha goes back to 1.0 and the reference is cleared, so
        // later checks see no popup.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = (float) 1.0;
            getWindow().setAttributes(attributes);
            popupWindow = null;
        });
        // Dims the window to 60% alpha before showing the popup at the bottom of the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = (float) 0.6;
        getWindow().setAttributes(attributes);

        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_new_other_space, null), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes the popup when it is showing; it is called only from the popup's own buttons, while
     * popupWindow is set.
     */
    private void dismissShieldingReportPopup() {
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * Wires the four menu buttons to this activity's onClick. The unfollow button is only made
     * visible, never hidden, here.
     */
    private void initShieldingReportPopupView(View view) {
        FrameLayout unFollowBtn = view.findViewById(R.id.un_follow_btn);
        FrameLayout reportBtn = view.findViewById(R.id.report_btn);
        FrameLayout shieldBtn = view.findViewById(R.id.shield_btn);
        TextView rightBtn = view.findViewById(R.id.right_btn);

        if (isFollow) {
            unFollowBtn.setVisibility(View.VISIBLE);
        }
        unFollowBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        shieldBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    /**
     * Handles the menu buttons. Each closes the popup first, then sends an unfollow request, asks
     * before shielding, or opens the report screen for userId.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                dismissShieldingReportPopup();
                break;
            case R.id.un_follow_btn:
                dismissShieldingReportPopup();
                // Mode 2 is what the unfollow button sends; onFollowAndUnFollowSuccess reacts to
                // the result.
                presenter.followAndUnFollow(userId, 2);
                break;
            case R.id.shield_btn:
                dismissShieldingReportPopup();
                // The shield request is sent only after the user confirms in this dialog, and it
                // uses the shield value current at that moment.
                DialogUtils.createDialog(getContext(), getString(R.string.warning), getString(R.string.join_blacklist), getString(R.string.yes), getString(R.string.no), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        L.i("TAG", "当前状态 : " + shield);
                        presenter.shield(userId, shield);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
                break;
            case R.id.report_btn:
                dismissShieldingReportPopup();
                ReportActivity.jumpReportActivity(this, userId);
                break;
        }
    }
}
