/*
 * Holds one Message in a public field, set by the constructor.
 */
package com.wp.wpim.entity.event;

import com.wp.wpim.entity.Message;

public class NotificationEvent {

    public Message message;

    public NotificationEvent(Message message) {
        this.message = message;
    }
}
