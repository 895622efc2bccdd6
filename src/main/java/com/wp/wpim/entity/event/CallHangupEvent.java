/*
 * Holds one Message in a public field, set by the constructor.
 */
package com.wp.wpim.entity.event;

import com.wp.wpim.entity.Message;

public class CallHangupEvent {
    public Message message;

    public CallHangupEvent(Message message) {
        this.message = message;
    }
}
