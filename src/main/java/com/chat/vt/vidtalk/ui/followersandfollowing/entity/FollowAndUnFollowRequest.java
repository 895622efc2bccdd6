/*
 * Holds the JSON body for a follow toggle: the target user's id and the action type code.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.entity;

public class FollowAndUnFollowRequest {

    private long followUserId;
    private int type;

    public FollowAndUnFollowRequest(long followUserId, int type) {
        this.followUserId = followUserId;
        this.type = type;
    }

}
