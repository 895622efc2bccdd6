/*
 * Carries from and to ids; the constructor takes from, then to.
 */
package com.wp.wpim.entity.event;

public class UpdateMessageEvent {
    public long to;
    public long from;

    public UpdateMessageEvent(long from, long to) {
        this.from = from;
        this.to = to;
    }
}
