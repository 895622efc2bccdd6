/*
 * Serializable value object for one chat message: sender and recipient ids, a type code, text, an
 * extra payload whose shape depends on the type, the sender's display data, voice duration,
 * creation time, direction and send state. It has no behaviour of its own. OneChatManager maps
 * every field except localId one-to-one onto a table column, fills localId from the row id, and
 * stores isMe as 1 or 0.
 */
package com.wp.wpim.entity;

import java.io.Serializable;

/**
 * One chat message, both as stored locally and as sent by the server (push payload and
 * /api/trade/gift/give). The Gson field names are the JSON keys.
 * <p>
 * localId is the local database row id. It is never read from server JSON by the database
 * layer: OneChatManager.insert ignores it and assigns a fresh one.
 */
public class Message implements Serializable {

    /**
     * A fixed id keeps Java serialization from deriving one from the field layout.
     */
    private static final long serialVersionUID = 1L;

    /** Local row id; 0 until the message has been inserted. */
    private long localId;
    /**
     * User ids. touchContact compares from and to with the own uid to find the other side of the
     * conversation, and exists uses them with msgType and createTime as its duplicate key.
     */
    private long from;
    private long to;
    /**
     * Holds one of the MessageType codes as a plain int. Any code received, including one with no
     * matching constant, is stored and read back unchanged.
     */
    private int msgType;
    private String msg;
    /** JSON-encoded string whose shape depends on msgType. */
    private String extra;
    private String icon;
    private String nickname;
    private int sex;
    /** Voice duration in milliseconds. */
    private long duration;
    /**
     * Left at 0 when never set. The message row keeps that 0, while the contact preview gets the
     * current time instead.
     */
    private long createTime;
    /**
     * The accessors are named getIsMe and setIsMe rather than isMe. The value is true when the
     * stored column holds any non-zero value.
     */
    private boolean isMe;
    /** Send state, see ChatSendStatus (1 sending, 2 sent, 3 failed). */
    private int send;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    @Override
    public String toString() {
        // Prints every field in full, including message text and extra.
        return "Message{" +
                "localId=" + localId +
                ", from=" + from +
                ", to=" + to +
                ", msgType=" + msgType +
                ", msg='" + msg + '\'' +
                ", extra='" + extra + '\'' +
                ", icon='" + icon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", duration=" + duration +
                ", createTime=" + createTime +
                ", isMe=" + isMe +
                ", send=" + send +
                '}';
    }
}
