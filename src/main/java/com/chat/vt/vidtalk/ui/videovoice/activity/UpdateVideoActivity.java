/*
 * Lets the user pick one local video, upload it with visible progress, and then submit the
 * uploaded paths together with a text description. Tapping add asks for the storage permission,
 * opens the picker, and sends the chosen file to the presenter; progress arrives in onSchedule and
 * the server paths in onUpdateVideoSuccess, which also plays the local file. When started with
 * status 1, loadData fetches an existing record, and onSuccessVideo fills the same fields from it.
 * The send button reads the shared videoUrl, videoFirstImgUrl, time and isUpdate state, checks it
 * through the presenter, and stays disabled until onSuccess or showErrorMsg runs.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.publicentity.UpdateEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.videovoice.contract.UpdateVideoContract;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;
import com.chat.vt.vidtalk.ui.videovoice.presenter.UpdateVideoPresenter;
import com.chat.vt.vidtalk.utils.VideoVoiceUtils;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.chat.vt.vidtalk.view.videoviewcontroller.VideoViewController;

import java.util.ArrayList;
import java.util.List;

public class UpdateVideoActivity extends BaseActivity<UpdateVideoPresenter> implements UpdateVideoContract.View {
    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_send_btn)
    TextView titleSendBtn;
    @BindView(R.id.update_video_delete_btn)
    ImageView updateVideoDeleteBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.update_video_add_video_layout)
    LinearLayout updateVideoAddVideoLayout;
    @BindView(R.id.update_video_add_video_btn)
    LinearLayout updateVideoAddVideoBtn;
    @BindView(R.id.update_video_content_et)
    EditText updateVideoContentEt;
    @BindView(R.id.update_video_submit_btn)
    TextView updateVideoSubmitBtn;
    @BindView(R.id.video_view)
    CacheIjkPlayerView ijkVideoView;
    @BindView(R.id.update_img)
    ImageView updateImg;
    @BindView(R.id.update_first_img)
    ImageView updateFirstImg;
    @BindView(R.id.update_tv)
    TextView updateTv;
    @BindView(R.id.update_video_progress)
    ProgressBar updateVideoProgress;
    @BindView(R.id.update_video_schedule_tv)
    TextView updateVideoScheduleTv;
    @BindView(R.id.update_video_now_schedule_tv)
    TextView updateVideoNowScheduleTv;
    @BindView(R.id.update_video_total_tv)
    TextView updateVideoTotalTv;
    @BindView(R.id.update_video_layout)
    LinearLayout updateVideoLayout;

    /**
     * Server path sent on submit. Null means no uploaded or loaded video, which also keeps the
     * send button grey.
     */
    private String videoUrl;
    private String videoFirstImgUrl;
    /**
     * Duration sent with the update, taken from the local file after upload or from the loaded
     * record.
     */
    private long time;
    /**
     * Holds the picked media. The picker is limited to one item, so only index 0 is used. Delete
     * empties it, which makes a late upload callback return early.
     */
    private ArrayList<Media> select;
    /**
     * Set to true once a video has been uploaded or loaded, and passed to checkoutVideo.
     */
    private boolean isUpdate = false;
    private VideoViewController controller;

    /**
     * Pass status 1 to load the user's existing video in loadData; any other value opens an empty
     * form.
     */
    public static void jumpUpdateVideoActivity(Context context, int status) {
        Intent intent = new Intent(context, UpdateVideoActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        EventUtils.setUpdateVideoEvent(getApplicationContext());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleSendBtn.setVisibility(View.VISIBLE);
        // The send button starts grey. The TextWatcher turns it orange only while a video path
        // exists and the text is not blank.
        titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
        titleSendBtn.setText(getString(R.string.submit));
        select = new ArrayList<>();
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.skill_certification));
        updateVideoContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // trim makes whitespace-only text count as empty. The colour is recomputed only on
                // text edits, not when videoUrl changes.
                if (videoUrl == null || updateVideoContentEt.getText().toString().trim().length() == 0) {
                    titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
                } else {
                    titleSendBtn.setTextColor(getResources().getColor(R.color.orange_f90));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Defaults to 0 when the extra is absent, so nothing is fetched.
        int status = getIntent().getIntExtra("status", 0);
        if (status == 1) {
            presenter.getMyVideo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_video;
    }

    @OnClick({R.id.title_return_btn, R.id.title_send_btn, R.id.update_video_add_video_btn, R.id.update_video_delete_btn, R.id.update_video_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.update_video_delete_btn:
                // Clearing the selection and both paths makes checkoutVideo see no video and makes
                // onUpdateVideoSuccess ignore a pending upload.
                select.clear();
                videoUrl = null;
                videoFirstImgUrl = null;
                updateFirstImg.setVisibility(View.GONE);
                updateVideoDeleteBtn.setVisibility(View.GONE);
                if (ijkVideoView.isPlaying()) {
                    ijkVideoView.release();
                }
                ijkVideoView.setVisibility(View.GONE);
                updateVideoLayout.setVisibility(View.GONE);
                updateVideoAddVideoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.title_send_btn:
                String content = updateVideoContentEt.getText().toString();
                // Only a passing check sends the update. Send is then made unclickable so repeated
                // taps cannot resubmit, and onSuccess or showErrorMsg makes it clickable again.
                if (presenter.checkoutVideo(isUpdate, videoUrl, videoFirstImgUrl, content)) {
                    presenter.update(videoUrl, videoFirstImgUrl, content, time);
                    titleSendBtn.setClickable(false);
                }
                break;
            case R.id.update_video_add_video_btn:
                // The picker opens only after the write-storage permission is granted; a denial
                // does nothing.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        goPicker();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    private void goPicker() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 102);
        // Size cap passed to the picker: 180 * 1024 * 1024 = 188,743,680 bytes.
        intent.putExtra("max_select_size", 180 * 1024 * 1024L);
        intent.putExtra("max_select_count", 1);
        // Request code 200 is matched in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both the result code and the request code to be 200; any other result is
        // ignored.
        if (resultCode == 200 && requestCode == 200) {
            ArrayList<Media> medias = data.getParcelableArrayListExtra("select_result");
            // An empty result keeps the previous selection and views as they are.
            if (!medias.isEmpty()) {
                select.clear();
                select.addAll(medias);
                updateVideoAddVideoLayout.setVisibility(View.GONE);
                updateFirstImg.setVisibility(View.VISIBLE);
                updateVideoDeleteBtn.setVisibility(View.VISIBLE);
                updateVideoLayout.setVisibility(View.VISIBLE);
                String mediaUrl = medias.get(0).path;
                L.i(UpdateVideoActivity.class, "选择的本地视频地址  =  " + mediaUrl);
                // Shows the file's first frame and its formatted size while the upload runs.
                updateFirstImg.setImageBitmap(VideoVoiceUtils.getVideoFirst(medias.get(0).path));
                updateVideoTotalTv.setText(SizeUtils.formetFileSize(medias.get(0).size));
                // Starts the upload. Progress comes back through onSchedule and completion through
                // onUpdateVideoSuccess.
                presenter.updateVideo(medias.get(0).path);
            }
        }
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this, getString(R.string.update_ok), Toast.LENGTH_SHORT).show();
        titleSendBtn.setClickable(true);
        finish();
    }

    @Override
    public void onSchedule(int schedule, String scheduleStr) {
        // Posting to the UI thread lets the presenter report progress from any thread.
        runOnUiThread(() -> {
            updateVideoProgress.setProgress(schedule);
            // For example, a schedule of 45 shows "45%" beside the bar.
            updateVideoScheduleTv.setText(schedule+"%");
            updateVideoNowScheduleTv.setText(scheduleStr);
        });
    }

    @Override
    public void onUpdateVideoSuccess(UpdateEntity over) {
        // An empty selection means the video was deleted during the upload, so the result is
        // discarded.
        if (select.isEmpty()) {
            return;
        }
        isUpdate = true;
        videoUrl = null;
        videoFirstImgUrl = null;
        // The duration comes from the local file, while the paths stored next come from the server
        // response.
        time = VideoVoiceUtils.getLocalVideoDuration(select.get(0).path);
        videoUrl = over.getFilePath();
        videoFirstImgUrl = over.getVideoFirstPath();
        updateVideoLayout.setVisibility(View.GONE);
        updateFirstImg.setVisibility(View.GONE);
        ijkVideoView.setVisibility(View.VISIBLE);
        L.i(UpdateVideoActivity.class, "设置的视频地址  =  " + select.get(0).path);
        // Playback uses the local file path, not the uploaded one.
        ijkVideoView.setUrl(select.get(0).path);
        if (controller != null) {
            controller = null;
        }
        // A fresh controller is built each time and replaces the previous one on the player.
        controller = new VideoViewController(this);
        ijkVideoView.setVideoController(controller);
        controller.setPath(select.get(0).path, VideoVoiceUtils.getLocalVideoDuration(select.get(0).path));
    }

    @Override
    public void onSuccessVideo(VoiceVideoEntity entity) {
        isUpdate = true;
        videoUrl = null;
        videoFirstImgUrl = null;
        time = entity.getTime();
        // Shown so the loaded video can be removed and replaced.
        updateVideoDeleteBtn.setVisibility(View.VISIBLE);
        videoUrl = entity.getFilePathHalf();
        videoFirstImgUrl = entity.getVideoFirstPathHalf();
        updateVideoLayout.setVisibility(View.GONE);
        updateFirstImg.setVisibility(View.GONE);
        ijkVideoView.setVisibility(View.VISIBLE);
        ijkVideoView.setUrl(entity.getFilePath());
        if (controller != null) {
            controller = null;
        }
        controller = new VideoViewController(this);
        ijkVideoView.setVideoController(controller);
        controller.setFirstImgTime(entity.getVideoFirstPath(), entity.getTime());
        // Runs after videoUrl is set, so the TextWatcher it triggers can turn the send button
        // orange when the loaded text is not blank.
        updateVideoContentEt.setText(entity.getContent());
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Makes send clickable again after a failure so the user can retry.
        titleSendBtn.setClickable(true);
    }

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
        // The player gets the back press first; the activity handles it only if the player does
        // not consume it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
