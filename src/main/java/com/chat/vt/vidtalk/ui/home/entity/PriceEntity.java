/*
 * Holds the three prices from the price request; each key constant names where the presenter
 * stores one price.
 */
package com.chat.vt.vidtalk.ui.home.entity;

public class PriceEntity {
    public static final String PRICE_PRIVATES = "price_privates";
    public static final String PRICE_VOICE = "price_voice";
    public static final String PRICE_VIDEO = "price_video";

    public int privates;
    public int voice;
    public int video;
}
