/*
 * Holds the grab-order response: a remaining count and a list of entries, each with profile fields
 * and optional media. It is the payload type of IndentService.loadList, and IndentAdapter displays
 * Data items. Every accessor only reads or writes its field, with no validation or conversion.
 */
package com.chat.vt.vidtalk.ui.indent.entity;

import java.util.List;

public class IndentEntity {

    /**
     * A String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String surplusCount;
    /**
     * Stays null until set, so callers should check it before handing it to IndentAdapter or
     * iterating over it.
     */
    private List<Data> grabOrderList;

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }

    public List<Data> getGrabOrderList() {
        return grabOrderList;
    }

    public void setGrabOrderList(List<Data> grabOrderList) {
        this.grabOrderList = grabOrderList;
    }

    /**
     * One entry in grabOrderList; IndentAdapter reads its icon and nickname.
     */
    public static class Data {

        /**
         * An int, whereas IndentService.indent takes a long user id; any int widens to long
         * without loss.
         */
        private int id;
        private int zone;
        private int type;
        private String nickname;
        private int sex;
        private int age;
        private String icon;
        private String albumUrl;
        /**
         * A nested object that may be absent from an entry, so check it for null before reading
         * its video or voice fields.
         */
        private MediaConentBean mediaConent;
        private int status;
        /**
         * Kept as a String, so no date parsing or time-zone handling happens in this class.
         */
        private String vipEndTime;
        private int btc;
        private int onlineState;
        private String activeTime;
        private int measureLevel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getZone() {
            return zone;
        }

        public void setZone(int zone) {
            this.zone = zone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAlbumUrl() {
            return albumUrl;
        }

        public void setAlbumUrl(String albumUrl) {
            this.albumUrl = albumUrl;
        }

        public MediaConentBean getMediaConent() {
            return mediaConent;
        }

        public void setMediaConent(MediaConentBean mediaConent) {
            this.mediaConent = mediaConent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public int getBtc() {
            return btc;
        }

        public void setBtc(int btc) {
            this.btc = btc;
        }

        public int getOnlineState() {
            return onlineState;
        }

        public void setOnlineState(int onlineState) {
            this.onlineState = onlineState;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public int getMeasureLevel() {
            return measureLevel;
        }

        public void setMeasureLevel(int measureLevel) {
            this.measureLevel = measureLevel;
        }

        /**
         * Media attached to an entry: a video address, the address of its first-frame image and
         * two integer lengths for which this class names no unit.
         */
        public static class MediaConentBean {

            private String videoUrl;
            private String videoFirstFrameUrl;
            private int videoTime;
            private int voiceTime;

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoFirstFrameUrl() {
                return videoFirstFrameUrl;
            }

            public void setVideoFirstFrameUrl(String videoFirstFrameUrl) {
                this.videoFirstFrameUrl = videoFirstFrameUrl;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public int getVoiceTime() {
                return voiceTime;
            }

            public void setVoiceTime(int voiceTime) {
                this.voiceTime = voiceTime;
            }
        }
    }
}
