/*
 * Serializable holder for one conversation in the contact list: the pair of user ids, the other
 * user's nick, icon and sex, a preview of the last message, a chat status and an unread count. It
 * has no logic of its own. OneChatManager keeps the content, extra, msgType and time columns of
 * the matching contact table row current whenever a message is stored, and it never writes the
 * unread count there.
 */
package com.wp.wpim.entity;

import java.io.Serializable;

/**
 * One conversation in the contact list, identified by the (myId, otherId) pair.
 */
public class Contact implements Serializable {

    /**
     * A fixed value means Java serialization does not derive the id from the class shape. Adding a
     * field then does not by itself make older serialized Contacts unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Together with otherId this pair identifies the conversation. The class defines no equals or
     * hashCode, so two Contacts with the same pair are unequal objects, and callers must compare
     * the ids directly.
     */
    private long myId;
    private long otherId;
    private String nick;
    private String icon;
    private int sex;
    /** Text of the last message. */
    private String content;
    /** Extra JSON of the last message; the question for a pending QA contact. */
    private String extra;
    /** Time of the last message in milliseconds. */
    private long time;
    /** 1 normal or answered, 2 QA waiting for an answer. */
    private int chatStatus;
    /** Type of the last message. */
    private int msgType;
    /** Unread message count. */
    private int num;

    public long getMyId() {
        return myId;
    }

    public void setMyId(long myId) {
        this.myId = myId;
    }

    public long getOtherId() {
        return otherId;
    }

    public void setOtherId(long otherId) {
        this.otherId = otherId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // Prints every field in full, including the last message text and its extra payload.
        return "Contact{" +
                "myId=" + myId +
                ", otherId=" + otherId +
                ", nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", sex=" + sex +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", time=" + time +
                ", chatStatus=" + chatStatus +
                ", msgType=" + msgType +
                ", num=" + num +
                '}';
    }
}
