/*
 * Getter-only pair; when unset, time reads 0 and recallMsg reads null.
 */
package com.chat.vt.vidtalk.ui.message.entity;

/**
 * The extra JSON of a recallable message: after time seconds the message is replaced by recallMsg.
 */
public class RecallEntity {
    /** Delay in seconds. */
    private long time;
    private String recallMsg;

    public long getTime() {
        return time;
    }

    public String getRecallMsg() {
        return recallMsg;
    }
}
