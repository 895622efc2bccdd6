/*
 * Holds a link target and a user id; type starts at 2.
 */
package com.chat.vt.vidtalk.ui.message.entity;

public class ExtraLink {
    public static final String LINK_OTHER_SPACE = "otherSpace";
    public String link;
    public long userId;
    public int type = 2;
}
