/*
 * Event object with no fields; only its type carries meaning.
 */
package com.chat.mall.gift.entity;

public class UpdateContactEvent {
    public UpdateContactEvent() {
    }
}
