/*
 * Holds one page of videos as parsed from the reply. The nested ListBean carries each video's URL
 * and first-frame URL together with its owner's id, name, avatar and sex, all read through
 * getters.
 */
package com.chat.vt.vidtalk.ui.aboutplay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the hot video list.
 */
public class VideoEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One video with its first frame and its owner. Serializable so it travels in intents and
     * fragment arguments.
     */
    public static class ListBean implements Serializable {
        /**
         * The owner's user id; the entry carries no separate video id.
         */
        private long userId;
        private String nickname;
        private String icon;
        /** 0 female, 1 male */
        private int sex;
        private String videoUrl;
        /**
         * The image PlayVideoListAdapter shows on a page before the player is placed there.
         */
        private String videoFirstFrameUrl;

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public int getSex() {
            return sex;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoFirstFrameUrl() {
            return videoFirstFrameUrl;
        }
    }
}
