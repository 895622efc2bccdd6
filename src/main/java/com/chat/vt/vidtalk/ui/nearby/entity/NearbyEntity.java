/*
 * Getter-only card data. hot and onlineState are plain ints, so an unset onlineState reads 0,
 * which is none of the listed states 1 to 3.
 */
package com.chat.vt.vidtalk.ui.nearby.entity;

/**
 * One card of the nearby list.
 */
public class NearbyEntity {
    private long userId;
    private String icon;
    private String nickname;
    private String sign;
    /** Popularity, shown as a number. */
    private int hot;
    /** 1 online, 2 busy, 3 offline */
    private int onlineState;

    public long getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getHot() {
        return hot;
    }

    public int getOnlineState() {
        return onlineState;
    }
}
