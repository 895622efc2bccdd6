package com.chat.vt.vidtalk.ui.followersandfollowing.entity;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.OtherUserEntity;

import java.util.List;

/**
 * Reply of GET /api/user/follow/{uid}/{type}: the usual envelope around one page of users.
 */
public class FollowersAndFollowingEntity extends BaseEntity<List<OtherUserEntity>> {

    /**
     * Row type of the following-only contract, which no screen uses; rows arrive as
     * OtherUserEntity.
     */
    public static class DataBean {
    }
}
