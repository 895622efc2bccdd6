/*
 * Plays one video whose path arrives in the "video_path" extra, using an IjkVideoView driven by a
 * VideoViewController. jumpPlayMyVideoActivity puts that extra and starts the screen; init logs a
 * play event and hands the same path to both the player and the controller. The player follows the
 * activity lifecycle: it is paused in onPause, resumed in onResume and released in onDestroy.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.videoviewcontroller.VideoViewController;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class PlayMyVideoActivity extends BaseActivity {


    @BindView(R.id.video_view)
    IjkVideoView ijkVideoView;
    @BindView(R.id.return_btn)
    ImageView returnBtn;

    public static void jumpPlayMyVideoActivity(Context context, String path){
        Intent intent = new Intent(context, PlayMyVideoActivity.class);
        intent.putExtra("video_path", path);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        EventUtils.setPlayVideoEvent(getApplicationContext(), "play my video");

        ijkVideoView.setUrl(getIntent().getStringExtra("video_path"));
        VideoViewController videoViewController = new VideoViewController(this);
        ijkVideoView.setVideoController(videoViewController);
        videoViewController.setPath(getIntent().getStringExtra("video_path"), 20000);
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
    protected int getLayoutId() {
        return R.layout.activity_play_my_video;
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance at the back key, and the activity closes only when the
        // player does not consume it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
