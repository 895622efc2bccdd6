/*
 * Read-only profile data exposed only through getters: identity, avatar with its review status,
 * age, sex and a VIP flag. The nested VoiceSignBean describes a recorded voice signature by its
 * file path, length and text. Unset numbers read 0 and unset text reads null, so an unset
 * iconStatus looks the same as under review.
 */
package com.chat.vt.vidtalk.ui.my.entity;

/**
 * The signed-in user's own profile as /api/user/personal-profile returns it; field names are the
 * JSON keys.
 */
public class MyEntity {
    private long userId;
    private String icon;
    private String nickname;
    private int age;
    private int sex;
    /** 0 under review, 1 approved, -1 rejected */
    private int iconStatus;
    private boolean vipStatus;

    public long getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    /**
     * Uses the is-prefix bean form for a boolean; an unset flag reads false.
     */
    public boolean isVipStatus() {
        return vipStatus;
    }

    /**
     * A voice signature: the recorded file, its length in seconds and the text shown with it.
     */
    public static class VoiceSignBean {
        private String filePath;
        private int time;
        private String content;

        /**
         * The path is returned as stored; nothing here checks that the file exists.
         */
        public String getFilePath() {
            return filePath;
        }

        public int getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
