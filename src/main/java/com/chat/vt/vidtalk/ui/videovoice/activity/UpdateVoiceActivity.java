/*
 * Lets the user record or replace a voice clip, write its text and, unless the "source" extra is
 * 2, attach up to three pictures, then sends them through the presenter. With "status" 1 the saved
 * entry is loaded via presenter.getMyVoice, and onSuccessVoice fills the views; with "status" -1
 * the send button submits everything as a new entry. While editing, each user change adds a code
 * to uploadStatues, and upload() picks the presenter call from the codes present. Recorder and
 * picker results return through onActivityResult, and voice playback is released on pause and
 * destroy.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.image.adapter.PrivateImgAdapter;
import com.chat.vt.vidtalk.ui.my.entity.MyEntity;
import com.chat.vt.vidtalk.ui.userinfo.activity.UserInfoActivity;
import com.chat.vt.vidtalk.ui.videovoice.contract.UpdateVoiceContract;
import com.chat.vt.vidtalk.ui.videovoice.entity.UpdateVoiceTextEntity;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;
import com.chat.vt.vidtalk.ui.videovoice.presenter.UpdateVoicePresenter;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.chat.vt.vidtalk.utils.VideoVoiceUtils;
import com.chat.vt.vidtalk.view.progress.PlayVoiceProgress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the contract's view: the presenter validates and sends data, then reports back through
 * onSuccess, onSuccessVoice or showErrorMsg.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class UpdateVoiceActivity extends BaseActivity<UpdateVoicePresenter> implements UpdateVoiceContract.View {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_send_btn)
    TextView titleSendBtn;
    @BindView(R.id.play_voice_btn)
    PlayVoiceProgress playVoiceBtn;
    @BindView(R.id.update_voice_title_tv)
    TextView updateVoiceTitleTv;
    @BindView(R.id.update_voice_title_hint_tv)
    TextView updateVoiceTitleHintTv;
    @BindView(R.id.update_text_title_tv)
    TextView updateTextTitleTv;
    @BindView(R.id.update_voice_delete_btn)
    ImageView updateVoiceDeleteBtn;
    @BindView(R.id.update_voice_anim1_btn)
    FrameLayout updateVoiceAnim1Btn;
    @BindView(R.id.update_voice_anim2_btn)
    FrameLayout updateVoiceAnim2Btn;
    @BindView(R.id.update_voice_anim3_btn)
    FrameLayout updateVoiceAnim3Btn;
    @BindView(R.id.update_voice_anim4_btn)
    FrameLayout updateVoiceAnim4Btn;
    @BindView(R.id.update_voice_anim5_btn)
    FrameLayout updateVoiceAnim5Btn;
    @BindView(R.id.update_voice_anim6_btn)
    FrameLayout updateVoiceAnim6Btn;
    @BindView(R.id.update_voice_img_recycler)
    RecyclerView updateVoiceImgRecycler;
    @BindView(R.id.update_voice_img_layout)
    LinearLayout updateVoiceImgLayout;
    @BindView(R.id.update_video_add_video_btn)
    LinearLayout updateVideoAddVideoBtn;
    @BindView(R.id.update_video_content_et)
    EditText updateVideoContentEt;
    @BindView(R.id.update_video_submit_btn)
    TextView updateVideoSubmitBtn;
    @BindView(R.id.ll_all_layout)
    LinearLayout llAllLayout;
    @BindView(R.id.my_scrollView)
    ScrollView myScrollView;
    @BindView(R.id.update_ok_layout)
    LinearLayout updateOkLayout;
    @BindView(R.id.update_img)
    ImageView updateImg;
    @BindView(R.id.update_tv)
    TextView updateTv;
    /**
     * Grid adapter over the media list; it is created only when source is not 2.
     */
    private PrivateImgAdapter privateImgAdapter;
    /**
     * Picture tiles shown in the grid. An entry with id -1 is the "add" tile, and id -2 marks a
     * picture loaded from the saved entry; picker results keep the ids the picker gave them. The
     * list stays null when source is 2.
     */
    private ArrayList<Media> media;

    /**
     * Local or saved path of the voice clip. Empty means there is no clip, which keeps the send
     * button gray.
     */
    private String voicePath = "";
    /**
     * Change codes since the screen opened: 1 voice changed (source 2), 2 voice changed (other
     * sources), 3 text changed (source 2), 4 text changed (other sources), 5 pictures changed.
     * Because this is a set, repeating a change adds nothing, so upload() can branch on its size.
     */
    private Set<Integer> uploadStatues = new HashSet<>();
    /**
     * Saved entry from getMyVoice. It stays null until onSuccessVoice runs, so the upload()
     * branches that read it depend on status 1 having loaded it.
     */
    private VoiceVideoEntity voiceVideoEntity;
    /**
     * Copy of the "source" extra; 2 selects the voice-sign layout, which has no pictures.
     */
    private int source;

    /**
     * Starts the screen. The entity is stored under the "title" key and supplies the heading and
     * hint texts read in init(). Status 1 loads the saved entry of the given type, while -1
     * creates a new one.
     */
    public static void jumpUpdateVoiceActivity(Context mContext, int source, int status, int type, UpdateVoiceTextEntity entity) {
        Intent intent = new Intent(mContext, UpdateVoiceActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        intent.putExtra("title", entity);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_voice;
    }

    /**
     * Hides the keyboard, shows a gray submit button in the title bar, reads the entity and
     * source, and builds the source-specific UI before filling texts from the entity. The gray
     * color stays until the text watcher or onActivityResult sees both a clip and text and turns
     * it orange.
     */
    @Override
    protected void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleSendBtn.setVisibility(View.VISIBLE);
        titleSendBtn.setText(getString(R.string.submit));
        titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
        UpdateVoiceTextEntity entity = (UpdateVoiceTextEntity) getIntent().getSerializableExtra("title");
        L.i(UpdateVoiceActivity.class, entity == null ? "entity is a null object" : entity.toString());
        source = getIntent().getIntExtra("source", 0);

        initUi();
        titleReturnBtn.setVisibility(View.VISIBLE);

        titleTv.setText(entity.title);
        updateVoiceTitleTv.setText(entity.voiceTitle);
        updateVoiceTitleHintTv.setText(entity.voiceTitleHint);
        updateTextTitleTv.setText(entity.textTitle);
        updateVideoContentEt.setHint(entity.textTitleHint);
        updateImg.setImageResource(R.drawable.orange_voice);
        updateTv.setText(getString(R.string.add_voice));
    }

    /**
     * For source 2 this hides the picture section and logs the "voice sign" event. Otherwise it
     * seeds the grid with a single add tile and wires the tile listeners. The text watcher is
     * added in both cases.
     */
    private void initUi() {
        if (getIntent().getIntExtra("source", 0) == 2) {
            updateVoiceImgLayout.setVisibility(View.GONE);
            EventUtils.setUpdateVoiceEvent(getApplicationContext(), "voice sign");
        } else {
            EventUtils.setUpdateVoiceEvent(getApplicationContext(), "update voice");
            media = new ArrayList<>();
            // Sentinel add tile (id -1); tapping it opens the picker instead of acting as a
            // picture.
            media.add(new Media("", "", 0L, 0, 0L, -1, ""));
            privateImgAdapter = new PrivateImgAdapter(media);
            updateVoiceImgRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            RecyclerUtils.addOnScrollListener(updateVoiceImgRecycler, this);
            updateVoiceImgRecycler.setAdapter(privateImgAdapter);
            privateImgAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (media.get(position).id == -1) {
                    goPhotoAlbum();
                }
            });
            // A child click removes the tile at that position. An add tile is re-added when fewer
            // than three tiles remain and none is present; for example, removing one of three
            // pictures leaves two pictures plus a new add tile.
            privateImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                Media removed = media.remove(position);
                if (media.size() < 3 && !isHaveAddBtn()) {
                    media.add(new Media("", "", 0L, 0, 0L, -1, ""));
                }
                privateImgAdapter.notifyDataSetChanged();
                //用于更新语音时修改图片
                uploadStatues.add(5);
                // A removed saved picture must also leave the entity's getImagesHalf list, which
                // holds only saved pictures. Its index there is the count of saved tiles before
                // it. With tiles [saved A, saved B, picked C, add], removing B at position 1
                // counts one saved tile (A), so index 1 is removed.
                if (voiceVideoEntity != null && removed.id == -2) {
                    int serverIndex = 0;
                    for (int i = 0; i < position; i++) {
                        if (media.get(i).id == -2) {
                            serverIndex++;
                        }
                    }
                    voiceVideoEntity.getImagesHalf().remove(serverIndex);
                }
            });
        }

        // Every edit marks the text as changed (code 3 or 4, by source), including the setText in
        // onSuccessVoice. The send button turns orange only when a clip exists and the trimmed
        // text is non-empty.
        updateVideoContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (source == 2) {
                    uploadStatues.add(3);
                } else {
                    uploadStatues.add(4);
                }
                if (voicePath != null && !voicePath.isEmpty() && updateVideoContentEt.getText().toString().trim().length() != 0) {
                    titleSendBtn.setTextColor(getResources().getColor(R.color.orange_f90));
                } else {
                    titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
                }
            }
        });
    }

    /**
     * Sends only what changed, and returns without sending when uploadStatues is empty. A single
     * code sends that part and takes the other parts from the loaded entity; for example, code 3
     * alone sends the new text with the entity's getFilePathHalf and getTime. Two codes are
     * matched against the pairs below, and three codes send voice, text and pictures together.
     * presenter.checkoutVoice runs before every call that sends the clip at voicePath.
     */
    private void upload() {
        if (uploadStatues.isEmpty()) {
            return;
        }
        L.i(UpdateVoiceActivity.class, "uploadStatues is : " + uploadStatues);
        String content = updateVideoContentEt.getText().toString();
        if (uploadStatues.size() == 1) {
            switch (uploadStatues.iterator().next()) {
                case 1: {
                    L.i(UpdateVoiceActivity.class, "---------- 语音签名修改语音条");
                    if (presenter.checkoutVoice(voicePath)) {
                        presenter.update(voicePath, voiceVideoEntity.getContent(), VideoVoiceUtils.getLocalVideoDuration(voicePath));
                    }
                    break;
                }
                case 2: {
                    L.i(UpdateVoiceActivity.class, "---------- 语音认证修改语音条");
                    if (presenter.checkoutVoice(voicePath)) {
                        presenter.updateVoiceShowVoice(voicePath, voiceVideoEntity.getContent(), VideoVoiceUtils.getLocalVideoDuration(voicePath), voiceVideoEntity.getImagesHalf());
                    }
                }
                break;
                case 3:
                    L.i(UpdateVoiceActivity.class, "---------- 语音签名修改文案");
                    presenter.updateVoiceSignContent(voiceVideoEntity.getFilePathHalf(), content, voiceVideoEntity.getTime());
                    break;
                case 4:
                    L.i(UpdateVoiceActivity.class, "---------- 语音认证修改文案");
                    presenter.updateVoiceShowContent(voiceVideoEntity.getFilePathHalf(), content, voiceVideoEntity.getTime(), voiceVideoEntity.getImagesHalf());
                    break;
                case 5: {
                    L.i(UpdateVoiceActivity.class, "---------- 语音认证修改图片");
                    presenter.updateVoiceShowImg(voiceVideoEntity.getFilePathHalf(), voiceVideoEntity.getContent(), voiceVideoEntity.getTime(), getUploadImgs(), voiceVideoEntity.getImagesHalf());
                }
                break;
            }
        } else if (uploadStatues.size() == 2) {
            if (uploadStatues.contains(1) && uploadStatues.contains(3)) {
                L.i(UpdateVoiceActivity.class, "---------- 语音签名修改语音条,修改文案");
                if (presenter.checkoutVoice(voicePath, content)) {
                    presenter.update(voicePath, content, VideoVoiceUtils.getLocalVideoDuration(voicePath));
                }
            } else if (uploadStatues.contains(2) && uploadStatues.contains(4)) {
                L.i(UpdateVoiceActivity.class, "---------- 语音认证修改语音条,修改文案");
                if (presenter.checkoutVoice(voicePath, content)) {
                    presenter.updateVoiceShowVoice(voicePath, content, VideoVoiceUtils.getLocalVideoDuration(voicePath), voiceVideoEntity.getImagesHalf());
                }
            } else if (uploadStatues.contains(2) && uploadStatues.contains(5)) {
                L.i(UpdateVoiceActivity.class, "---------- 语音认证修改语音条,证修改图片");
                if (presenter.checkoutVoice(voicePath)) {
                    presenter.updateVoiceShow(voicePath, voiceVideoEntity.getContent(), VideoVoiceUtils.getLocalVideoDuration(voicePath), getUploadImgs(), voiceVideoEntity.getImagesHalf());
                }
            } else if (uploadStatues.contains(4) && uploadStatues.contains(5)) {
                L.i(UpdateVoiceActivity.class, "---------- 语音认证修改文案,修改图片");
                if (presenter.checkoutContent(content)) {
                    presenter.updateVoiceShowImg(voiceVideoEntity.getFilePathHalf(), content, voiceVideoEntity.getTime(), getUploadImgs(), voiceVideoEntity.getImagesHalf());
                }
            }
        } else if (uploadStatues.size() == 3) {
            L.i(UpdateVoiceActivity.class, "---------- 语音认证全部修改");
            if (presenter.checkoutVoice(voicePath, content)) {
                if (voiceVideoEntity == null) {
                    presenter.updateVoiceShow(voicePath, content, VideoVoiceUtils.getLocalVideoDuration(voicePath), getUploadImgs());
                } else {
                    presenter.updateVoiceShow(voicePath, content, VideoVoiceUtils.getLocalVideoDuration(voicePath), getUploadImgs(), voiceVideoEntity.getImagesHalf());
                }
            }
        }
    }

    /**
     * Collects the pictures to upload: non-empty paths that do not start with "http", skipping the
     * add tile. The saved list is passed separately through getImagesHalf in upload().
     */
    private List<String> getUploadImgs() {
        List<String> imgs = new ArrayList<>();
        for (Media loc : media) {
            if (loc.path != null && !loc.path.isEmpty() && !loc.path.startsWith("http") && loc.id != -1) {
                imgs.add(loc.path);
            }
        }
        L.i(UpdateVoiceActivity.class, "imgUrls is : " + imgs);
        return imgs;
    }

    /**
     * Only status 1 fetches the saved entry; its result arrives in onSuccessVoice.
     */
    @Override
    protected void loadData() {
        if (getIntent().getIntExtra("status", 0) == 1) {
            presenter.getMyVoice(getIntent().getIntExtra("type", 0));
        }
    }

    /**
     * Returns true when the list holds an add tile (id -1), so tile removal never adds a second
     * one.
     */
    public boolean isHaveAddBtn() {
        boolean is = false;
        for (Media loc : media) {
            if (loc.id == -1) {
                is = true;
                break;
            }
        }
        return is;
    }

    /**
     * Opens the picker for up to three items, preselecting every current tile except the add tile.
     * The picker therefore returns the complete new selection, which onActivityResult puts in
     * place of the list. The result arrives with request code 200.
     */
    public void goPhotoAlbum() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", 188743680L);
        intent.putExtra("max_select_count", 3);
        ArrayList<Media> db = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            if (media.get(i).id != -1) db.add(media.get(i));
        }
        intent.putExtra("default_list", db);//设置选中集合
        startActivityForResult(intent, 200);
    }

    @OnClick({R.id.title_return_btn, R.id.play_voice_btn, R.id.update_voice_delete_btn,
            R.id.update_video_add_video_btn, R.id.title_send_btn, R.id.update_video_submit_btn,
            R.id.update_voice_anim1_btn, R.id.update_voice_anim2_btn, R.id.update_voice_anim3_btn,
            R.id.update_voice_anim4_btn, R.id.update_voice_anim5_btn, R.id.update_voice_anim6_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn: {
                isDataEmpty();
            }
            break;
            // For a new entry (status -1), the clip and text are checked and sent directly. For
            // sources other than 2, the path of every tile but the add tile is also sent, after
            // checkoutVoiceImgs passes. When editing, upload() sends only the recorded changes.
            case R.id.title_send_btn: {
                if (getIntent().getIntExtra("status", 0) == -1) {
                    String content = updateVideoContentEt.getText().toString();
                    if (presenter.checkoutVoice(voicePath, content)) {
                        if (getIntent().getIntExtra("source", 0) == 2) {
                            presenter.update(voicePath, content, VideoVoiceUtils.getLocalVideoDuration(voicePath));
                        } else {
                            List<String> list = new ArrayList<>();
                            for (Media path : this.media) {
                                if (path.id != -1) {
                                    list.add(path.path);
                                }
                            }
                            if (presenter.checkoutVoiceImgs(list)) {
                                presenter.updateVoiceShow(voicePath, content, VideoVoiceUtils.getLocalVideoDuration(voicePath), list);
                            }
                        }
                    }
                } else {
                    upload();
                }
            }
            break;
            // Deleting the clip counts as a voice change. It clears the path and restores the
            // add-voice button, so isDataEmpty treats the screen as empty unless text was typed.
            case R.id.update_voice_delete_btn: {
                if (source == 2) {
                    uploadStatues.add(1);
                } else {
                    uploadStatues.add(2);
                }
                voicePath = "";
                titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
                updateVideoAddVideoBtn.setVisibility(View.VISIBLE);
                updateOkLayout.setVisibility(View.GONE);
            }
            break;
            // Marks a voice change on tap. Once storage and audio permissions are granted, it
            // opens the recorder with request code 199.
            case R.id.update_video_add_video_btn: {
                if (source == 2) {
                    uploadStatues.add(1);
                } else {
                    uploadStatues.add(2);
                }
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        TranscribeActivity.jumpTranscribeActivity(UpdateVoiceActivity.this, 199);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;
            }
            case R.id.update_video_submit_btn: {

            }
            break;
            // Toggles playback of the current clip once storage and audio permissions are granted.
            case R.id.play_voice_btn: {
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (PlayVoiceUtils.isPlaying()) {
                            playVoiceBtn.stopVoice();
                        } else {
                            playVoiceBtn.startVoice(voicePath);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
            }
            default:
                break;
        }
    }

    /**
     * When editing (status 1), the screen closes at once. For a new entry, it asks for
     * confirmation if a clip is present (add-voice button hidden) or any text was typed, and
     * otherwise closes.
     */
    private void isDataEmpty() {
        if (getIntent().getIntExtra("status", 0) == 1) {
            finish();
        } else if (updateVideoAddVideoBtn.getVisibility() == View.GONE || updateVideoContentEt.getText().length() > 0) {
            orNotDialog();
        } else {
            finish();
        }
    }

    /**
     * Only onCancelClick closes the screen; onRightClick just dismisses the dialog and stays.
     */
    private void orNotDialog() {
        DialogUtils.createDialog(this, getString(R.string.warning), getString(R.string.can_you_exit), getString(R.string.no), getString(R.string.yes), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
                finish();
            }
        });
    }

    /**
     * Re-enables the send button and closes after a successful submit.
     */
    @Override
    public void onSuccess() {
        Toast.makeText(this, getString(R.string.update_ok), Toast.LENGTH_SHORT).show();
        titleSendBtn.setClickable(true);
        finish();
    }

    /**
     * Fills the screen from the saved entry. For source 1 the grid is rebuilt from getImages() as
     * saved tiles (id -2), plus an add tile when there are fewer than three. setText fires the
     * text watcher, which adds code 3 or 4, so that code is removed again to keep the loaded text
     * from counting as a user change.
     */
    @Override
    public void onSuccessVoice(VoiceVideoEntity voiceVideoEntity) {
        this.voiceVideoEntity = voiceVideoEntity;
        voicePath = voiceVideoEntity.getFilePath();
        updateOkLayout.setVisibility(View.VISIBLE);
        updateVideoAddVideoBtn.setVisibility(View.GONE);
        playVoiceBtn.setTime(voiceVideoEntity.getTime() + 1);
        updateVideoContentEt.setText(voiceVideoEntity.getContent());
        if (getIntent().getIntExtra("source", 0) == 1) {
            media.clear();
            for (String image : voiceVideoEntity.getImages()) {
                media.add(new Media(image, "", 0L, 0, 0L, -2, ""));
            }
            if (media.size() < 3) {
                media.add(new Media("", "", 0L, 0, 0L, -1, ""));
            }
            privateImgAdapter.notifyDataSetChanged();
        }
        if (source == 2) {
            uploadStatues.remove(3);
        } else {
            uploadStatues.remove(4);
        }
    }

    /**
     * Fills the clip path, player length and text from a voice-sign bean, like onSuccessVoice but
     * without storing an entity or touching pictures.
     */
    private void setVoiceSignUi(MyEntity.VoiceSignBean voiceVideoBean) {

        voicePath = voiceVideoBean.getFilePath();
        updateOkLayout.setVisibility(View.VISIBLE);
        updateVideoAddVideoBtn.setVisibility(View.GONE);
        playVoiceBtn.setTime(voiceVideoBean.getTime());
        updateVideoContentEt.setText(voiceVideoBean.getContent());
    }


    /**
     * Shows one message in this order of priority: no network, no clip, empty text, then the
     * presenter's message when the picture section is hidden or the list holds three tiles, and
     * otherwise a three-pictures prompt. It then hides the loading view and re-enables the send
     * button.
     */
    @Override
    public void showErrorMsg(String msg) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else if (voicePath == null || voicePath.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.please_upload_voice), Toast.LENGTH_SHORT).show();
        } else if (updateVideoContentEt.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), getString(R.string.please_fill_instructions), Toast.LENGTH_SHORT).show();
        } else if (updateVoiceImgLayout.getVisibility() != View.VISIBLE || media.size() == 3) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.toa_three_pic), Toast.LENGTH_SHORT).show();
        }
        dismissLoading();
        titleSendBtn.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayVoiceUtils.release();
    }

    /**
     * Releasing here stops playback as soon as the screen leaves the foreground, not only when it
     * is destroyed.
     */
    @Override
    public void onPause() {
        super.onPause();
        PlayVoiceUtils.release();
    }

    /**
     * Request 199 with result 200 is a finished recording: it stores the path, sets the player
     * length from the file, and turns the send button orange when text exists. Request 200 with
     * result 200 is the picker: its selection replaces the list and marks pictures changed, and an
     * add tile is appended unless three were chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 199 && resultCode == 200) {
            voicePath = data.getStringExtra("voice_path");
            playVoiceBtn.setTime(VideoVoiceUtils.getLocalVideoDuration(voicePath));
            if (!updateVideoContentEt.getText().toString().trim().isEmpty()) {
                titleSendBtn.setTextColor(getResources().getColor(R.color.orange_f90));
            }
            updateOkLayout.setVisibility(View.VISIBLE);
            updateVideoAddVideoBtn.setVisibility(View.GONE);
        } else if (requestCode == 200 && resultCode == 200) {
            List<Media> select = data.getParcelableArrayListExtra("select_result");
            L.e(UserInfoActivity.class, "select  =  " + select);
            media.clear();
            media.addAll(select);
            uploadStatues.add(5);
            if (media.size() != 3) {
                media.add(new Media("", "", 0L, 0, 0L, -1, ""));
            }
            privateImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back behaves like the title-bar return button, asking for confirmation before an unsaved new
     * entry is lost.
     */
    @Override
    public void onBackPressed() {
        isDataEmpty();
    }
}
