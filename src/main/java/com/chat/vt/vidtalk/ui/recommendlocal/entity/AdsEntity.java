/*
 * Getter-only pair; AdsAdapter hides the picture when icon is null or empty and shows only
 * content.
 */
package com.chat.vt.vidtalk.ui.recommendlocal.entity;

/**
 * One line of the ad marquee above the hot and local lists: a small picture and its text.
 */
public class AdsEntity {
    private String icon;
    private String content;

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
