/*
 * Getter-only view of a gift message's extra data. price and count are ints that read 0 when
 * unset, and nothing here multiplies them into a total.
 */
package com.chat.vt.vidtalk.ui.message.entity;

/**
 * The extra JSON of a gift message: which gift, how many, and the line shown in the bubble.
 */
public class GiftEntity {
    private String name;
    private String showTxt;
    private int price;
    private int count;
    private String icon;

    public String getName() {
        return name;
    }

    public String getShowTxt() {
        return showTxt;
    }

    public int getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }
}
