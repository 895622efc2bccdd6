/*
 * Serializable record of one call that is handed to the call screens inside an Intent. The screens
 * read and update its public fields directly, and toString lists every field for log output.
 */
package com.wp.realtime.Entity;

import java.io.Serializable;

/**
 * State of one voice or video call, passed to the call screens as the "call_data" extra.
 */
public class CallData implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable when the class is recompiled
     * without changes to its fields.
     */
    private static final long serialVersionUID = 1L;

    /** Agora channel name. */
    public String channelID;
    /** The other party. */
    public long userID;
    public String nick;
    public String icon;
    /** The current user. */
    public long myID;
    /** 1 calling out and waiting, 2 incoming and ringing, 3 in call. */
    public int callStatus;
    /** Server call id used by connect, keep and hangup. */
    public String telId;
    public boolean isKeep;
    /** When set, answering shows the recharge dialog instead of connecting. */
    public boolean intercept;

    @Override
    public String toString() {
        return "CallData{" +
                "channelID='" + channelID + '\'' +
                ", userID=" + userID +
                ", nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", myID=" + myID +
                ", callStatus=" + callStatus +
                ", telId='" + telId + '\'' +
                ", isKeep=" + isKeep +
                ", intercept=" + intercept +
                '}';
    }
}
