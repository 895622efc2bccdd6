/*
 * Data holder filled from the video detail reply, with getters only for the owner's avatar, name,
 * signature, rating and greeting state.
 */
package com.chat.vt.vidtalk.ui.aboutplay.entity;

/**
 * The owner of a played video as the video detail returns it.
 */
public class PlayVideoEntity {
    private String icon;
    private String nickname;
    private String sign;
    /** Rating of the anchor, 0 to 5. */
    private float level;
    /** 0 not greeted, 1 greeted, 2 greeted as VIP */
    private int helloState;

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public float getLevel() {
        return level;
    }

    public int getHelloState() {
        return helloState;
    }
}
