/*
 * Parsed form of the red-packet list reply: the remaining grab count, plus one Data entry per
 * packet carrying the packet id and its sender's profile fields, all read through getters.
 */
package com.chat.vt.vidtalk.ui.bonus.entity;

import java.util.List;

/**
 * The red-packet list: how many packets the viewer may still grab, and the packets.
 */
public class BonusEntity {
    /** Shown as it comes, so it stays a String. */
    private String surplusCount;
    /**
     * Each entry's id is the value that the grab and reply request bodies send back.
     */
    private List<Data> redpacketList;

    public String getSurplusCount() {
        return surplusCount;
    }

    public List<Data> getRedpacketList() {
        return redpacketList;
    }

    /**
     * One red packet and the user who sent it.
     */
    public static class Data {
        private String id;
        /**
         * The sender's user id, which is separate from the packet id above.
         */
        private long userId;
        private String icon;
        private String nickname;
        private int age;
        private String city;
        /** 0 female, 1 male */
        private int sex;

        public String getId() {
            return id;
        }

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

        public String getCity() {
            return city;
        }

        public int getSex() {
            return sex;
        }
    }
}
