/*
 * Plays one video in a looping player view, taking the item from the serializable "data" argument.
 * init points the player at the item's URL, attaches a full-screen controller that shows the
 * first-frame image, and starts playback only once WRITE_EXTERNAL_STORAGE is granted. After that,
 * the visibility and lifecycle callbacks pause, resume and finally release the same player.
 */
package com.chat.vt.vidtalk.ui.aboutplay.fragment;

import android.Manifest;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.chat.vt.vidtalk.view.videoviewcontroller.FullScreenVideoViewController;

import java.util.List;

public class PlayVideoFragment extends BaseFragment {

    @BindView(R.id.ijk_player)
    CacheIjkPlayerView ijkVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_video;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // Requires arguments holding a VideoEntity.ListBean under "data"; without them,
        // getArguments() or data is null and init throws.
        VideoEntity.ListBean data = (VideoEntity.ListBean) getArguments().getSerializable("data");
        ijkVideoView.setUrl(data.getVideoUrl());
        FullScreenVideoViewController videoViewController = new FullScreenVideoViewController(getContext());
        ijkVideoView.setVideoController(videoViewController);
        videoViewController.setVideoFirstImg(data.getVideoFirstFrameUrl());
        ijkVideoView.setLooping(true);
        // If the permission is denied, nothing here starts the player.
        requestPermisssion(new IPermissionListener() {
            @Override
            public void onGranted() {
                ijkVideoView.start();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is bound, while the field is still null.
        if (ijkVideoView == null)return;
        if (isVisibleToUser){
            ijkVideoView.resume();
        }else {
            ijkVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint())
            ijkVideoView.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ijkVideoView != null)
            ijkVideoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ijkVideoView != null)
            ijkVideoView.pause();
    }
}
