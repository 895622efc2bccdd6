/*
 * Holds one Message in a public field, set by the constructor.
 */
package com.wp.wpim.entity.event;

import com.wp.wpim.entity.Message;

public class CallDllEvent {
    public Message message;

    public CallDllEvent(Message message) {
        this.message = message;
    }
}
