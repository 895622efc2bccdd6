/*
 * Has no setters, so a change means a new reply. A missing number field reads as 0 and a missing
 * object as null.
 */
package com.chat.baselib.publicentity;

/**
 * The signed-in user as login, register and third-party login return it.
 */
public class UserEntity {
    private long id;
    private String accessToken;
    private boolean vipStatus;
    private String icon;
    private String nickname;
    private int sex;
    /** 1 user, 2 anchor */
    private int type;
    /**
     * A reply without configurationMap leaves it null, so check it before calling isShowLuck.
     */
    private ConfigurationMap configurationMap;
    private String rcToken;
    private String initPwd;
    /** 0 auditing, 1 approved, -1 rejected */
    private int iconStatus;

    public long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public ConfigurationMap getConfigurationMap() {
        return configurationMap;
    }

    public String getRcToken() {
        return rcToken;
    }

    public String getInitPwd() {
        return initPwd;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public static class ConfigurationMap {
        private boolean showLuck;

        public boolean isShowLuck() {
            return showLuck;
        }
    }
}
