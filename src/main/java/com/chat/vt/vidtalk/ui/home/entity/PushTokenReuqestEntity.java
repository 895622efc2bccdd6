/*
 * Wraps a push token so it can be serialized into the push-token request body.
 */
package com.chat.vt.vidtalk.ui.home.entity;

public class PushTokenReuqestEntity {
    /**
     * fcm token
     */
    private String token;

    public PushTokenReuqestEntity(String token) {
        this.token = token;
    }
}
