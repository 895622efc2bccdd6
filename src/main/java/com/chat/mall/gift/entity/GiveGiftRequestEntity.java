/*
 * Request body for sending a gift, holding the gift id and the receiver id.
 */
package com.chat.mall.gift.entity;

public class GiveGiftRequestEntity {
    private long id;
    private long toUser;

    public GiveGiftRequestEntity(long id, long toUser) {
        this.id = id;
        this.toUser = toUser;
    }
}
