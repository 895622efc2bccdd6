/*
 * Body for the JSON greeting request, carrying only the target user's id.
 */
package com.chat.vt.vidtalk.ui.local.entity;

public class SayHiRequestEntity {
    private long userId;

    public SayHiRequestEntity(long userId) {
        this.userId = userId;
    }
}
