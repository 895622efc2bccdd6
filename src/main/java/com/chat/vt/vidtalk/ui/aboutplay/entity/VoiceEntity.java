/*
 * Wraps one page of users, each an OtherUserEntity, as the voice intro list reply carries them.
 */
package com.chat.vt.vidtalk.ui.aboutplay.entity;

import com.chat.baselib.publicentity.OtherUserEntity;

import java.util.List;

/**
 * One page of the voice intro list.
 */
public class VoiceEntity {
    private List<OtherUserEntity> list;

    public List<OtherUserEntity> getList() {
        return list;
    }
}
