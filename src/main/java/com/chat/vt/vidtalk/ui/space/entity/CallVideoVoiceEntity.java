/*
 * Holds a call request's result: a channel identifier, a numeric telephone id and a keep flag,
 * each with a plain getter and setter.
 */
package com.chat.vt.vidtalk.ui.space.entity;

public class CallVideoVoiceEntity {
    private String channelId;
    private int telId;
    private boolean isKeep;


    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getTelId() {
        return telId;
    }

    public void setTelId(int telId) {
        this.telId = telId;
    }
}
