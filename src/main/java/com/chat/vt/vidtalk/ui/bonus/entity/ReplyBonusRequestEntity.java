/*
 * Holds the bonus id and reply text that replyBonus serializes to JSON as its request body.
 */
package com.chat.vt.vidtalk.ui.bonus.entity;

/**
 * 回复红包请求参数
 */

public class ReplyBonusRequestEntity {

    private String id;
    private String msg;

    public ReplyBonusRequestEntity(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }
}
