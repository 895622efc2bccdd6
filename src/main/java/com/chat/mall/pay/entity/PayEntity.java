/*
 * Read-only holder for one payment channel: the numeric payType that the order request sends back,
 * a display name and a logo URL.
 */
package com.chat.mall.pay.entity;

/**
 * One payment channel from the channel list; payType is sent back when an order is created.
 */
public class PayEntity {
    private int payType;
    private String name;
    private String icon;

    public int getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    /**
     * URL of the channel's logo.
     */
    public String getIcon() {
        return icon;
    }
}
