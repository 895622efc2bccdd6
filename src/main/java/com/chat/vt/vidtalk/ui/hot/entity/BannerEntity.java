/*
 * A getter-only holder; if nothing sets them, id reads 0 and url and link read null.
 */
package com.chat.vt.vidtalk.ui.hot.entity;

/**
 * One banner of the hot list: its picture, its id (1 opens the treasure screen) and the web page
 * any other banner opens.
 */
public class BannerEntity {
    private int id;
    private String url;
    private String link;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
