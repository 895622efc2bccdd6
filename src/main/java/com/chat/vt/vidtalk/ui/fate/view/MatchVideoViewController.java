/*
 * Overlays a video player with a loading animation, a still image and a description text, and
 * switches their visibility as the player reports state changes through setPlayState. initView
 * takes these from the controller layout and must run before setVideoFirstImg, setPlayState or
 * setNowBitmap, which all use the views it finds. While preparing, the image shows a poster set by
 * setVideoFirstImg. While buffering, setNowBitmap fills the image from a frame requested at the
 * current playback position.
 */
package com.chat.vt.vidtalk.ui.fate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class MatchVideoViewController extends BaseVideoController {

    private ImageView mLoadingProgress;
    private AnimationDrawable anim;
    private ImageView videoFirstImg;
    private TextView tvDesc;

    /**
     * Kept for the Glide request in setVideoFirstImg.
     */
    private Context context;

    public MatchVideoViewController(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_video_view_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingProgress = (ImageView) mControllerView.findViewById(R.id.loading);
        videoFirstImg = mControllerView.findViewById(R.id.video_first_img);
        tvDesc = mControllerView.findViewById(R.id.tv_desc);
        // The frame animation becomes the background of the loading view, so startAnim and
        // stopAnim drive what that view shows.
        anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.video_load_anim);
        mLoadingProgress.setBackground(anim);
    }

    public void setVideoFirstImg(String url){
        Glide.with(context).load(url).into(videoFirstImg);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Cases follow the player state codes named in each log line; STATE_PAUSED and
        // STATE_PREPARED change nothing.
        switch (playState) {
            case 0:
                L.e("STATE_IDLE");
                stopAnim();
                mLoadingProgress.setVisibility(GONE);
                videoFirstImg.setVisibility(GONE);
                break;
            case 3:
                L.e("STATE_PLAYING");
                stopAnim();
                mLoadingProgress.setVisibility(GONE);
                videoFirstImg.setVisibility(GONE);
                break;
            case 4:
                L.e("STATE_PAUSED");
                break;
            case 1:
                L.e("STATE_PREPARING");
                startAnim();
                mLoadingProgress.setVisibility(VISIBLE);
                videoFirstImg.setVisibility(VISIBLE);
                break;
            case 2:
                L.e("STATE_PREPARED");
                break;
            case -1:
                L.e("STATE_ERROR");
                stopAnim();
                mLoadingProgress.setVisibility(GONE);
                videoFirstImg.setVisibility(GONE);
                break;
            // Buffering shows the loading view and a current frame but does not start the
            // animation; only STATE_PREPARING starts it.
            case 6:
                L.e("STATE_BUFFERING");
                mLoadingProgress.setVisibility(VISIBLE);
                setNowBitmap();
                videoFirstImg.setVisibility(VISIBLE);
                break;
            case 7:
                L.e("STATE_BUFFERED");
                stopAnim();
                mLoadingProgress.setVisibility(GONE);
                videoFirstImg.setVisibility(GONE);
                break;
            // No case hides tvDesc again, so it stays visible after the first completion.
            case 5:
                L.e("STATE_PLAYBACK_COMPLETED");
                tvDesc.setVisibility(VISIBLE);
                break;
        }
    }

    public void startAnim() {
        if (anim != null) {
            anim.start();
        }
    }

    public void stopAnim() {

        if (anim != null) {
            anim.stop();
        }

    }


    public ImageView getVideoFirstImg(){
        return videoFirstImg;
    }


    public void setNowBitmap(){
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // The position is in milliseconds and getFrameAtTime takes microseconds, so 1500 ms
        // becomes 1,500,000. OPTION_CLOSEST asks for the frame nearest that time, not only a sync
        // frame.
        Bitmap bitmap=media.getFrameAtTime(mMediaPlayer.getCurrentPosition()*1000L,MediaMetadataRetriever.OPTION_CLOSEST);
        videoFirstImg.setImageBitmap(bitmap);
    }

}
