/*
 * Loads a layout with a still, a play button and a length text. A tap anywhere on the controller
 * pauses or starts the player held by the base class. The still comes either from a local file
 * through setPath or from an address through setFirstImgTime; both also set the length text.
 * setPlayState then shows or hides the three views by state.
 */
package com.chat.vt.vidtalk.view.videoviewcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.utils.VideoVoiceUtils;
import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Overlay for previewing the user's own video: a still (the first frame), a play button and the
 * length. A tap plays the video and another pauses it; the still comes back when playback stops.
 */
public class VideoViewController extends BaseVideoController {

    private ImageView videoFirstImg;
    private ImageView playImg;
    private TextView timeTv;

    public VideoViewController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_view_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        videoFirstImg = mControllerView.findViewById(R.id.video_first_img);
        playImg = mControllerView.findViewById(R.id.video_play_img);
        timeTv = mControllerView.findViewById(R.id.video_time_tv);
        // The listener is set on the controller itself, so a tap anywhere on the overlay toggles
        // playback.
        setOnClickListener(v -> togglePlay());
    }

    /**
     * A video on this device: the still is read from the file itself. time is its length in
     * seconds.
     */
    public void setPath(String path, long time) {
        Bitmap bitmap = null;
        try {
            // If reading the frame throws, bitmap stays null and setImageBitmap(null) leaves the
            // still empty.
            bitmap = VideoVoiceUtils.getVideoFirst(path);
        } catch (RuntimeException e) {
            // An unreadable file just leaves the still empty.
        }
        videoFirstImg.setImageBitmap(bitmap);
        setTime(time);
    }

    /**
     * A stored video: the still comes from its address. time is its length in seconds.
     */
    public void setFirstImgTime(String firstImgUrl, long time) {
        GlideUtils.loadImg(getContext(), firstImgUrl, videoFirstImg);
        setTime(time);
    }

    private void setTime(long time) {
        // A length of 0 or less shows empty text; otherwise the seconds are passed to getVoiceTime
        // as an int.
        timeTv.setText(time > 0 ? VideoVoiceUtils.getVoiceTime((int) time) : "");
    }

    private void togglePlay() {
        // mMediaPlayer comes from the base class; while it is null, a tap does nothing.
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            // Playing: nothing covers the video.
            case 3:
                videoFirstImg.setVisibility(GONE);
                playImg.setVisibility(GONE);
                timeTv.setVisibility(GONE);
                break;
            // Paused: the play button over the running picture.
            case 4:
                // Only the button returns; the still and the length stay hidden over the paused
                // picture.
                playImg.setVisibility(VISIBLE);
                break;
            // Idle, completed and error: back to the still.
            case 0:
            case 5:
            case -1:
                videoFirstImg.setVisibility(VISIBLE);
                playImg.setVisibility(VISIBLE);
                timeTv.setVisibility(VISIBLE);
                break;
            // Other state codes leave all three views as they were.
            default:
                break;
        }
    }
}
