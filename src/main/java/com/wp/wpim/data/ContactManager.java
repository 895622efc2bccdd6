/*
 * Static SQL access to the contact table of GreenDaoUtil's shared database. Every lookup selects
 * on my_id and then other_id through PAIR_SELECTION and pairArgs, so both must keep that order.
 * insert and updateContact share toValues, which leaves out the key and the pair. The pair is
 * written only on insert, and the table's UNIQUE constraint keeps it to one row. Reads go through
 * fromCursor, which maps columns by name.
 */
package com.wp.wpim.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wp.wpim.entity.Contact;

import java.util.ArrayList;
import java.util.List;

import static com.wp.wpim.data.GreenDaoUtil.*;

/**
 * Local store of conversations. A contact is identified by its (myId, otherId) pair; there is
 * at most one row per pair.
 */
public class ContactManager {

    /**
     * The placeholders are filled by pairArgs, my id first; a public method taking otherId first
     * must swap the values when it builds them.
     */
    private static final String PAIR_SELECTION = C_MY_ID + "=? AND " + C_OTHER_ID + "=?";
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    private ContactManager() {
    }

    /**
     * True if a contact row exists for the pair. Note the argument order: other id first.
     */
    public static boolean queryByOtherOtherId(long otherId, long myId) {
        // Only the key is fetched and the result is limited to one row, since the question is only
        // whether the row exists.
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_CONTACT, new String[]{C_ID},
                PAIR_SELECTION, pairArgs(myId, otherId), null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the contact and returns its row id. If the pair already exists the stored row is kept
     * unchanged and -1 is returned.
     */
    public static long insert(Contact contact) {
        if (contact == null) {
            return -1;
        }
        ContentValues values = toValues(contact);
        values.put(C_MY_ID, contact.getMyId());
        values.put(C_OTHER_ID, contact.getOtherId());
        // CONFLICT_IGNORE relies on the UNIQUE(my_id, other_id) constraint: a second insert for
        // the same pair leaves the stored row alone and returns -1.
        return GreenDaoUtil.getInstance().getDb().insertWithOnConflict(TABLE_CONTACT, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Overwrites every field of the row with the contact's (myId, otherId) pair.
     */
    public static void updateContact(Contact contact) {
        if (contact == null) {
            return;
        }
        // The pair is used only to find the row and is not rewritten. If no row matches, nothing
        // is changed and no row is added.
        GreenDaoUtil.getInstance().getDb().update(TABLE_CONTACT, toValues(contact), PAIR_SELECTION,
                pairArgs(contact.getMyId(), contact.getOtherId()));
    }

    /**
     * Sets the unread count of the pair's row, for example 0 when the chat is left.
     */
    public static void updateUnreadNum(long otherId, long myId, int num) {
        ContentValues values = new ContentValues();
        values.put(C_NUM, num);
        GreenDaoUtil.getInstance().getDb().update(TABLE_CONTACT, values, PAIR_SELECTION,
                pairArgs(myId, otherId));
    }

    /**
     * Stores contact.getNum() as the unread count of the contact's row.
     */
    public static void updateUnreadNum(Contact contact) {
        if (contact != null) {
            updateUnreadNum(contact.getOtherId(), contact.getMyId(), contact.getNum());
        }
    }

    /**
     * Unread count of the pair, 0 when there is no row.
     */
    public static int queryUnReadNum(long otherId, long myId) {
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_CONTACT, new String[]{C_NUM},
                PAIR_SELECTION, pairArgs(myId, otherId), null, null, null, "1");
        try {
            // Column 0 is num because it is the only column requested.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * All contacts of the user, newest first. The list is mutable and never null.
     */
    public static List<Contact> queryAll(long myId) {
        List<Contact> list = new ArrayList<>();
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_CONTACT, null, C_MY_ID + "=?",
                new String[]{String.valueOf(myId)}, null, null, C_TIME + " DESC, " + C_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The stored contact of the pair, or null. Used by MessageHandler.
     */
    static Contact query(long otherId, long myId) {
        // A null projection loads every column, which fromCursor needs.
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_CONTACT, null,
                PAIR_SELECTION, pairArgs(myId, otherId), null, null, null, "1");
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Removes every contact row. Stored messages are kept.
     */
    public static void deleteAll() {
        GreenDaoUtil.getInstance().getDb().delete(TABLE_CONTACT, null, null);
    }

    /**
     * Removes contacts whose last message is more than one hour old.
     */
    public static void delete1H() {
        // At 12:00 the cutoff is 11:00, so a contact whose last message was at 10:59 is removed.
        deleteOlderThan(System.currentTimeMillis() - ONE_HOUR);
    }

    /**
     * Removes contacts whose last message is more than one day old.
     */
    public static void delete1D() {
        deleteOlderThan(System.currentTimeMillis() - ONE_DAY);
    }

    private static void deleteOlderThan(long time) {
        // The comparison is strict, so a row whose time equals the cutoff exactly is kept; time is
        // compared as epoch milliseconds.
        GreenDaoUtil.getInstance().getDb().delete(TABLE_CONTACT, C_TIME + "<?",
                new String[]{String.valueOf(time)});
    }

    private static String[] pairArgs(long myId, long otherId) {
        return new String[]{String.valueOf(myId), String.valueOf(otherId)};
    }

    /** All columns except the key and the pair. */
    private static ContentValues toValues(Contact c) {
        ContentValues values = new ContentValues();
        values.put(C_NICK, c.getNick());
        values.put(C_ICON, c.getIcon());
        values.put(C_SEX, c.getSex());
        values.put(C_CONTENT, c.getContent());
        values.put(C_EXTRA, c.getExtra());
        values.put(C_TIME, c.getTime());
        values.put(C_CHAT_STATUS, c.getChatStatus());
        values.put(C_MSG_TYPE, c.getMsgType());
        values.put(C_NUM, c.getNum());
        return values;
    }

    /**
     * getColumnIndexOrThrow looks columns up by name, so a cursor that lacks one of them throws
     * instead of reading the wrong column.
     */
    private static Contact fromCursor(Cursor cursor) {
        Contact c = new Contact();
        c.setMyId(cursor.getLong(cursor.getColumnIndexOrThrow(C_MY_ID)));
        c.setOtherId(cursor.getLong(cursor.getColumnIndexOrThrow(C_OTHER_ID)));
        c.setNick(cursor.getString(cursor.getColumnIndexOrThrow(C_NICK)));
        c.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(C_ICON)));
        c.setSex(cursor.getInt(cursor.getColumnIndexOrThrow(C_SEX)));
        c.setContent(cursor.getString(cursor.getColumnIndexOrThrow(C_CONTENT)));
        c.setExtra(cursor.getString(cursor.getColumnIndexOrThrow(C_EXTRA)));
        c.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(C_TIME)));
        c.setChatStatus(cursor.getInt(cursor.getColumnIndexOrThrow(C_CHAT_STATUS)));
        c.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(C_MSG_TYPE)));
        c.setNum(cursor.getInt(cursor.getColumnIndexOrThrow(C_NUM)));
        return c;
    }
}
