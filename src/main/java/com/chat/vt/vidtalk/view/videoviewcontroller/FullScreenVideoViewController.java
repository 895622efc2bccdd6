/*
 * Controller layout used through BaseVideoController. initView finds the loading image and the
 * still, and sets an AnimationDrawable as the loading image's background. setPlayState runs the
 * base handling first, then starts or stops the animation and shows or hides the two views; codes
 * not listed leave them as they are. setVideoFirstImg loads the still with Glide.
 */
package com.chat.vt.vidtalk.view.videoviewcontroller;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Full-screen player overlay: the video's first frame and a loading animation cover the player
 * until the video plays; buffering brings the animation back over the running picture.
 */
public class FullScreenVideoViewController extends BaseVideoController {

    /**
     * Assigned in initView; the other methods use these views.
     */
    private ImageView mLoadingProgress;
    private AnimationDrawable anim;
    private ImageView videoFirstImg;

    public FullScreenVideoViewController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_screen_video_view_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        videoFirstImg = mControllerView.findViewById(R.id.video_first_img);
        // The cast requires video_load_anim to be an animation-list drawable; any other kind
        // throws ClassCastException.
        anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.video_load_anim);
        mLoadingProgress.setBackground(anim);
    }

    /**
     * Sets the picture shown until the video plays.
     */
    public void setVideoFirstImg(String url) {
        videoFirstImg.setVisibility(VISIBLE);
        GlideUtils.loadImg(getContext(), url, videoFirstImg);
    }

    @Override
    public void setPlayState(int playState) {
        // The base class handles the state before this overlay's views change.
        super.setPlayState(playState);
        switch (playState) {
            // Preparing: first frame and animation.
            case 1:
                startAnim();
                mLoadingProgress.setVisibility(VISIBLE);
                videoFirstImg.setVisibility(VISIBLE);
                break;
            // Buffering: animation only, over the picture already playing.
            case 6:
                startAnim();
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            // Playing, buffered: the video shows through.
            case 3:
            case 7:
                stopAnim();
                mLoadingProgress.setVisibility(GONE);
                videoFirstImg.setVisibility(GONE);
                break;
            // Error and idle: the first frame stays as a still.
            case -1:
            case 0:
                stopAnim();
                mLoadingProgress.setVisibility(GONE);
                videoFirstImg.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void startAnim() {
        // The null checks let the animation calls do nothing if anim was never assigned.
        if (anim != null) {
            anim.start();
        }
    }

    private void stopAnim() {
        if (anim != null) {
            anim.stop();
        }
    }
}
