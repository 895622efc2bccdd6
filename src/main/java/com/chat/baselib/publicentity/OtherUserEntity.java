/*
 * One Gson-parsed shape serves every list and the profile, so most fields are filled only for some
 * screens and the rest stay null, 0 or false. Only helloState, hello and ifFollow have setters,
 * letting a row or the profile show a greeting or a follow change without reloading. Nested types
 * are Serializable too, since putting the object into an intent writes every field.
 */
package com.chat.baselib.publicentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Another user as the list screens (hot, local, voice, followers, visitors) and the profile
 * screen receive them. Serializable so whole lists travel in intents.
 */
public class OtherUserEntity implements Serializable {
    private long userId;
    private String icon;
    private String nickname;
    /** 0 female, 1 male */
    private int sex;
    private int age;
    private String city;
    private String sign;
    /** Cover picture of the hot list; the icon is used when empty. */
    private String albumUrl;
    /** Badge of the hot list, e.g. "HOT" or "NEW". */
    private String label;
    /** 1 online, 2 busy, 3 offline */
    private int onlineState;
    /** 0 not greeted, 1 greeted, 2 greeted as VIP */
    private int helloState;
    /** Set locally once the greeted state has been applied to a row. */
    private boolean hello;
    /** Rating of the anchor, 0 to 5. */
    private float level;
    /** Voice intro of the voice list and its length in seconds. */
    private String voiceUrl;
    private long time;
    /** Picture addresses shown under a voice intro. */
    private ArrayList<String> images;
    /** Profile only: public album, private album and the voice signature. */
    private ArrayList<ImageEntity> photos;
    /**
     * Entries with status 0 are locked; ImageEntity.setStatus unlocks one in place.
     */
    private ArrayList<ImageEntity> privatePhotos;
    /**
     * VoiceSignBean must stay Serializable; otherwise writing a user with this field set would
     * throw NotSerializableException.
     */
    private VoiceSignBean voiceSign;
    private boolean ifFollow;
    private boolean ifShield;
    /** Profile only: 1 greeted, otherwise not yet. */
    private int sayHi;
    /** Visitors only: when the last visit was and how many times the user came. */
    private String latelyTime;
    private int peopleCount;

    public long getUserId() {
        return userId;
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

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getSign() {
        return sign;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public String getLabel() {
        return label;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getHelloState() {
        return helloState;
    }

    public void setHelloState(int helloState) {
        this.helloState = helloState;
    }

    public boolean isHello() {
        return hello;
    }

    public void setHello(boolean hello) {
        this.hello = hello;
    }

    public float getLevel() {
        return level;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageEntity> getPhotos() {
        return photos;
    }

    public ArrayList<ImageEntity> getPrivatePhotos() {
        return privatePhotos;
    }

    public VoiceSignBean getVoiceSign() {
        return voiceSign;
    }

    public boolean isIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(boolean ifFollow) {
        this.ifFollow = ifFollow;
    }

    public boolean isIfShield() {
        return ifShield;
    }

    public int getSayHi() {
        return sayHi;
    }

    public String getLatelyTime() {
        return latelyTime;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    /**
     * The text signature and the recorded voice signature (address and length in seconds).
     */
    public static class VoiceSignBean implements Serializable {
        private String content;
        private String filePath;
        private int time;

        public String getContent() {
            return content;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getTime() {
            return time;
        }
    }
}
