/*
 * Builds a Contact between the current user, whose ID comes from SpUtils, and uid, stamped with
 * the current time and chatStatus 1.
 */
package com.chat.vt.vidtalk.factory;

import com.chat.baselib.utils.SpUtils;
import com.wp.wpim.entity.Contact;

public class ContactFactory {

    public static Contact createContact(long uid, String nick, String icon, int sex, String content) {
        Contact contact = new Contact();
        contact.setMyId(SpUtils.getUid());
        contact.setOtherId(uid);
        contact.setIcon(icon);
        contact.setNick(nick);
        contact.setSex(sex);
        contact.setContent("");
        // The content argument goes into extra, while the content field itself is always set
        // empty.
        contact.setExtra(content);
        contact.setTime(System.currentTimeMillis());
        contact.setChatStatus(1);
        return contact;
    }

}
