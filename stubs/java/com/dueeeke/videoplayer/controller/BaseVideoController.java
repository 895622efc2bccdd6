/* Stand-in for the dueeeke dkplayer video player (not served by Maven Central): only the members
 * this app calls. A controller overlay: the constructor inflates getLayoutId() into itself as
 * mControllerView and calls initView(); IjkVideoView.setVideoController attaches it (mMediaPlayer)
 * and passes each play state to setPlayState. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
        mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /** Called by IjkVideoView when the controller is attached to it. */
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
    }
}
