/*
 * Getter-only tile data keyed by userId. videoUrl and icon are both kept, and this class does not
 * choose which of them a tile shows.
 */
package com.chat.vt.vidtalk.ui.recommend.entity;

/**
 * One anchor of the recommend grid: the intro video of the first tile, or the picture of the
 * others.
 */
public class RecommendEntity {
    private long userId;
    private String icon;
    private String videoUrl;

    public long getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
