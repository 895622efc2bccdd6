/*
 * Records a voice clip of about 31 seconds at most, lets the user play it back, delete it or
 * confirm it, and returns the file path to the caller. A CircleButtonView drives recording through
 * its status callbacks: onStart starts a countdown timer and the AMR recorder, while onStop or the
 * timer running out stops recording and shows the delete and confirm buttons. Confirming returns
 * result code 200 with the "voice_path" extra; tapping the outer view while idle, or agreeing to
 * leave on back, returns 500. The flags, the recorded path and the timer are shared across these
 * callbacks.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.FileUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.utils.AMRUtils;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.chat.vt.vidtalk.view.circleview.CircleButtonView;
import com.chat.vt.vidtalk.view.mediaplayer.LeesAudioPlayer;

public class TranscribeActivity extends BaseActivity {

    @BindView(R.id.voice_popup_transcribe_view)
    CircleButtonView voicePopupTranscribeView;
    @BindView(R.id.voice_popup_delete_btn)
    ImageView voicePopupDeleteBtn;
    @BindView(R.id.voice_popup_status_tv)
    TextView voicePopupStatusTv;
    @BindView(R.id.voice_popup_right_btn)
    ImageView voicePopupRightBtn;
    @BindView(R.id.voice_popup_time_tv)
    TextView voicePopupTimeTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_voice_mask)
    ImageView ivVoiceMask;

    public  static void jumpTranscribeActivity(Activity activity, int requestCode){
        Intent intent = new Intent(activity, TranscribeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True while tapping the outer view may close the screen; onStart sets it false and only save
     * sets it true again.
     */
    boolean isDimsiss = true;
    /**
     * Counts ticks that showed the mask, so only a tick seen while it is 0 shows it; onStop resets
     * it to 0 for the next recording.
     */
    long isShowMask =0;
    boolean isTranscribe;
    CountDownTimer start;
    @Override
    protected void init() {
        //绑定
        LeesAudioPlayer instance = LeesAudioPlayer.getInstance();
        voicePopupTranscribeView.setOnStatusChangeListener(new CircleButtonView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {
                isDimsiss = false;
                isTranscribe =true;
                // Ticks every second for 31 seconds; the elapsed time shown is (31000 -
                // millisUntilFinished) / 1000, so 28500 ms left displays as 2s.
                start = new CountDownTimer(31000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        if (isShowMask ==0){
                            ivVoiceMask.setVisibility(View.VISIBLE);
                            isShowMask++;
                            new Handler().postDelayed(()-> ivVoiceMask.setVisibility(View.GONE),1000);
                        }
                        voicePopupTimeTv.setText((31000 - millisUntilFinished) / 1000 + "s");
                    }

                    // Reaching the time limit stops recording the same way a manual stop does,
                    // leaving the delete and confirm buttons visible.
                    public void onFinish() {
                        stopPlay();
                        voicePopupStatusTv.setText(getResources().getString(R.string.play));
                    }
                }.start();
               AMRUtils.newInstance(FileUtils.getVoiceFilePath()).start();
                voicePopupStatusTv.setText(getResources().getString(R.string.recording));
            }

            @Override
            public void onStop() {
                isShowMask =0;
                // Relies on onStart having run first, since start is only assigned there.
                start.cancel();
                stopPlay();
                voicePopupStatusTv.setText(getResources().getString(R.string.play));
            }

            @Override
            public void onFinish() {
                stopPlay();
            }

            @Override
            public void onPlay() {
                PlayVoiceUtils.play(AMRUtils.getAudioFilePath());
                voicePopupStatusTv.setText(getResources().getString(R.string.play));
            }

            @Override
            public void onPause() {
                if (PlayVoiceUtils.isPlaying()) {
                    PlayVoiceUtils.stop();
                }
            }


        });
        instance.setOnEndListener(()-> voicePopupTranscribeView.stopAnime());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.transcribe_voice_popup_layout;
    }
    @OnClick({R.id.voice_popup_delete_btn, R.id.voice_popup_right_btn, R.id.view})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.voice_popup_delete_btn://取消
                // Returns the screen to its starting state: buttons hidden, time text 0s, path
                // empty and isTranscribe false, so back no longer asks for confirmation unless
                // playback is running.
                AMRUtils.delete();
                voicePopupDeleteBtn.setVisibility(View.GONE);
                voicePopupRightBtn.setVisibility(View.GONE);
                if (PlayVoiceUtils.isPlaying()) {
                    PlayVoiceUtils.stop();
                }
                voicePopupTimeTv.setText("0s");
                voicePopupTranscribeView.reset();
                path = "";
                isTranscribe= false;
                voicePopupStatusTv.setText(getResources().getString(R.string.record));
                break;
            case R.id.voice_popup_right_btn://完成
                if (PlayVoiceUtils.isPlaying()) {

                    PlayVoiceUtils.stop();
                }
                // save stops any ongoing recording and the timer before the path is sent back with
                // result code 200.
                save();
                Intent intent = new Intent();
                intent.putExtra("voice_path",path);
                setResult(200,intent);
                finish();
                break;
            case R.id.view:
                // Stays false from the first onStart until save runs, so once recording has begun
                // the outer tap does nothing.
                if (isDimsiss) {
                    setResult(500);
                    finish();
                }
                break;
        }
    }

    /**
     * 停止录音，显示删除和确认按钮
     */
    public void stopPlay() {
        AMRUtils.stop();

        voicePopupDeleteBtn.setVisibility(View.VISIBLE);
        voicePopupRightBtn.setVisibility(View.VISIBLE);
        // The confirm button returns this path, and a non-empty value makes back ask for
        // confirmation.
        path = AMRUtils.getAudioFilePath();
    }

    private String path;



    @Override
    public void onBackPressed() {
        // Asks before leaving if audio is playing, a recording exists or one is in progress;
        // choosing yes stops everything and returns 500 without the path.
        if (PlayVoiceUtils.isPlaying() || !TextUtils.isEmpty(path) || isTranscribe){
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.are_you_sure))
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        save();
                        setResult(500);
                        finish();
                    })
                    .setNegativeButton(getString(R.string.no), null)
                    .show();
            return;
        }
        super.onBackPressed();

    }

    private void save(){


        // Stops the recorder only while it is still running, so save can follow a normal stop
        // without stopping it twice.
        if (AMRUtils.isRecording()){
            AMRUtils.stop();
        }
        if (start !=null) {
            start.cancel();
        }
        isDimsiss = true;
        isTranscribe =false;
    }
}
