/*
 * Getter-only data for one past call, covering who took part, their avatar, the kind of call and a
 * prepared line of text. Nothing is computed here, and every value comes back exactly as it was
 * set.
 */
package com.chat.vt.vidtalk.ui.message.entity;

/**
 * One row of GET /api/trade/telephone/record: the other user of a past call and how it went.
 */
public class CallRecordsEntity {
    /** The other user's id as text; callers parse it with Long.parseLong. */
    private String userId;
    private String nickname;
    private String icon;
    /** 1 video call, 2 voice call. */
    private int type;
    /** Text shown under the name, e.g. duration or "missed". */
    private String describe;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Any value other than 1 or 2 is returned unchanged, because this class does not check it.
     */
    public int getType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }
}
