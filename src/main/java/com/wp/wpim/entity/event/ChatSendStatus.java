/*
 * Integer codes for a chat send state: sending, sent, failed.
 */
package com.wp.wpim.entity.event;

public interface ChatSendStatus {
    public final int SENDING = 1;
    public final int SENDED = 2;
    public final int SEND_FAIL = 3;
}
