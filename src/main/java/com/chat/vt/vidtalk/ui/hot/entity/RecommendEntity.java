/*
 * Wraps one page of OtherUserEntity users; getList returns the held list itself, or null if none
 * was set.
 */
package com.chat.vt.vidtalk.ui.hot.entity;

import com.chat.baselib.publicentity.OtherUserEntity;

import java.util.List;

/**
 * One page of the hot list or of the local list.
 */
public class RecommendEntity {
    private List<OtherUserEntity> list;

    public List<OtherUserEntity> getList() {
        return list;
    }
}
