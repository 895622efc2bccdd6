/*
 * Getter-only member data. Unset age and sex read 0, and 0 for sex is female by the field note, so
 * a missing sex looks like a female member.
 */
package com.chat.vt.vidtalk.ui.online.entity;

/**
 * One member of the online list; id is the member's user id.
 */
public class OnlineEntity {
    private long id;
    private String icon;
    private String nickname;
    private int age;
    /** 0 female, 1 male */
    private int sex;

    public long getId() {
        return id;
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
}
