/*
 * Read-only holder for one randomly picked user: id, avatar and name, the intro video URL and the
 * URL of that video's first frame.
 */
package com.chat.vt.vidtalk.ui.fate.entity;

import java.io.Serializable;

/**
 * A random user for the match screen: the avatar of the scrolling strips, and the intro video
 * (with its first frame) that a match plays. Serializable so the list travels in an intent.
 */
public class MatchEntity implements Serializable {
    private long userId;
    private String icon;
    private String nickname;
    private String videoUrl;
    /**
     * Named differently from VideoEntity's videoFirstFrameUrl; each field name has to match its
     * own reply.
     */
    private String firstImageVideo;

    public long getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFirstImageVideo() {
        return firstImageVideo;
    }
}
