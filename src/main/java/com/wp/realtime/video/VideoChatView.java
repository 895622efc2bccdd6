/*
 * Contract the manager uses to drive the call screen: duration text, status redraw, video
 * containers, closing, balance prompts.
 */
package com.wp.realtime.video;

import android.widget.FrameLayout;

/**
 * 视频接口
 */
public interface VideoChatView {
    public void refreshTime(String callDuration);

    public void refreshUi(int status);

    public FrameLayout getLocalView();

    public FrameLayout getRemoteView();

    void finishActivity();

    void showNotEnoughB(int revealType, String msg);
}
