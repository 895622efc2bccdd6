/*
 * Holds the bonus id that grabBonus serializes to JSON as its request body.
 */
package com.chat.vt.vidtalk.ui.bonus.entity;

/**
 * 抢红包参数实体
 */

public class GrabBonusRequestEntity {

    private String id;

    public GrabBonusRequestEntity(String id) {
        this.id = id;
    }
}
