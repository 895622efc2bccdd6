/*
 * A read-only holder for a suggested user's id, avatar and nickname; nothing in the class sets
 * these fields.
 */
package com.chat.vt.vidtalk.ui.home.entity;

/**
 * A user suggested for a say-hi.
 */
public class RecommendSayHiEntity {
    private long id;
    private String icon;
    private String nickname;

    public long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }
}
