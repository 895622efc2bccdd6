/*
 * Stores and reads one-to-one chat messages in the SQLite database obtained from GreenDaoUtil on
 * every call, turning a Message into a row with toValues and a row back into a Message with
 * fromCursor. insert writes the row, copies the new row id into the message, and only then
 * refreshes the preview fields of an existing contact row through touchContact. update,
 * updateSendById and queryByRowId all find a row by that id, so a message must be inserted before
 * they can reach it. queryAll reads one conversation in both directions, and exists answers a
 * duplicate check on sender, recipient, type and creation time.
 */
package com.wp.wpim.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.baselib.utils.SpUtils;
import com.wp.wpim.entity.Message;

import java.util.ArrayList;
import java.util.List;

import static com.wp.wpim.data.GreenDaoUtil.*;

/**
 * Local store of one-to-one chat messages. The row id returned by insert is also the
 * clientMsgId sent to the server and later passed to updateSendById / queryByRowId.
 */
public class OneChatManager {

    /**
     * queryAll binds the four placeholders as (other, me, me, other). With other 9 and me 5 the
     * selection is (from=9 AND to=5) OR (from=5 AND to=9), which covers both directions of the
     * pair.
     */
    private static final String PAIR_SELECTION =
            "(" + M_FROM + "=? AND " + M_TO + "=?) OR (" + M_FROM + "=? AND " + M_TO + "=?)";

    private OneChatManager() {
    }

    /**
     * Stores the message and returns its new row id (also written into message.localId), or -1
     * on failure. Any localId already present, for example from server JSON, is ignored.
     * <p>
     * If a contact row exists for the conversation, its last content, type, extra and time are
     * updated too; the unread count is left alone and no contact is created.
     */
    public static long insert(Message message) {
        if (message == null) {
            return -1;
        }
        SQLiteDatabase db = GreenDaoUtil.getInstance().getDb();
        // toValues never puts M_ID, so SQLite always assigns a fresh id, and this is why any
        // localId the message already carries has no effect. SQLiteDatabase.insert returns -1 when
        // the insert fails.
        long id = db.insert(TABLE_MESSAGE, null, toValues(message));
        // On failure the message keeps its earlier localId and the contact row is not touched.
        if (id != -1) {
            message.setLocalId(id);
            touchContact(db, message);
        }
        return id;
    }

    /**
     * Rewrites every column of the row identified by message.localId.
     */
    public static void update(Message message) {
        // SQLite row ids are positive, so a localId of 0 (never inserted) or below cannot match a
        // row and is skipped.
        if (message == null || message.getLocalId() <= 0) {
            return;
        }
        // The id column is left out of the values, so the row keeps its id. Every other column is
        // overwritten, including send, so updating with an outdated copy also resets the send
        // state.
        GreenDaoUtil.getInstance().getDb().update(TABLE_MESSAGE, toValues(message),
                M_ID + "=?", new String[]{String.valueOf(message.getLocalId())});
    }

    /**
     * All messages exchanged between the two users, in both directions, oldest first (insertion
     * order). The list is mutable and never null.
     */
    public static List<Message> queryAll(long otherId, long myId) {
        String other = String.valueOf(otherId);
        String me = String.valueOf(myId);
        List<Message> list = new ArrayList<>();
        // Rows are ordered by row id, not by createTime. A message inserted later but carrying an
        // earlier createTime therefore still comes after the others.
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_MESSAGE, null, PAIR_SELECTION,
                new String[]{other, me, me, other}, null, null, M_ID + " ASC");
        // The finally block closes the cursor even when fromCursor throws, for example because a
        // column is missing.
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
     * The message with the given row id, or null if there is none.
     */
    public static Message queryByRowId(long id) {
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_MESSAGE, null, M_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            // Row ids are unique, so there is at most one row. On an empty result moveToFirst is
            // false and the method returns null.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Sets the send state (ChatSendStatus) of one row.
     */
    public static void updateSendById(long id, int send) {
        ContentValues values = new ContentValues();
        // Only the send column changes. If no row has this id the update affects nothing and the
        // call returns silently.
        values.put(M_SEND, send);
        GreenDaoUtil.getInstance().getDb().update(TABLE_MESSAGE, values, M_ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * True if a message with the same sender, recipient, type and creation time is already
     * stored. Used by MessageHandler to drop a push that arrives over both channels.
     */
    static boolean exists(Message message) {
        // Only the id is projected and the limit is "1" because only existence matters. Two
        // different messages with equal sender, recipient, type and createTime are treated as the
        // same one.
        Cursor cursor = GreenDaoUtil.getInstance().getDb().query(TABLE_MESSAGE, new String[]{M_ID},
                M_FROM + "=? AND " + M_TO + "=? AND " + M_TYPE + "=? AND " + M_CREATE_TIME + "=?",
                new String[]{String.valueOf(message.getFrom()), String.valueOf(message.getTo()),
                        String.valueOf(message.getMsgType()), String.valueOf(message.getCreateTime())},
                null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies the message's content, type, extra and time into the existing contact row of its
     * conversation. The own id decides which side is "other"; without it nothing is done.
     */
    private static void touchContact(SQLiteDatabase db, Message message) {
        long myId;
        // If reading the own id throws, the contact update is skipped silently. The message row
        // has already been stored by then.
        try {
            myId = SpUtils.getUid();
        } catch (Exception e) {
            return;
        }
        long otherId;
        // With myId 5, a message from 5 to 9 and a message from 9 to 5 both give otherId 9. A
        // message from 7 to 9 matches neither side and returns without any change.
        if (message.getFrom() == myId) {
            otherId = message.getTo();
        } else if (message.getTo() == myId) {
            otherId = message.getFrom();
        } else {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(C_CONTENT, message.getMsg());
        values.put(C_EXTRA, message.getExtra());
        values.put(C_MSG_TYPE, message.getMsgType());
        // A createTime of 0 or less is replaced by the current time, so the contact's time is
        // never 0 because of this message. The message row itself keeps its own value.
        values.put(C_TIME, message.getCreateTime() > 0 ? message.getCreateTime() : System.currentTimeMillis());
        // This is an update only. If no row matches the (myId, otherId) pair, nothing is written
        // and no contact is created.
        db.update(TABLE_CONTACT, values, C_MY_ID + "=? AND " + C_OTHER_ID + "=?",
                new String[]{String.valueOf(myId), String.valueOf(otherId)});
    }

    /**
     * Every field except localId is written. isMe is stored as 1 or 0.
     */
    private static ContentValues toValues(Message m) {
        ContentValues values = new ContentValues();
        values.put(M_FROM, m.getFrom());
        values.put(M_TO, m.getTo());
        values.put(M_TYPE, m.getMsgType());
        values.put(M_MSG, m.getMsg());
        values.put(M_EXTRA, m.getExtra());
        values.put(M_ICON, m.getIcon());
        values.put(M_NICKNAME, m.getNickname());
        values.put(M_SEX, m.getSex());
        values.put(M_DURATION, m.getDuration());
        values.put(M_CREATE_TIME, m.getCreateTime());
        values.put(M_IS_ME, m.getIsMe() ? 1 : 0);
        values.put(M_SEND, m.getSend());
        return values;
    }

    /**
     * Columns are looked up by name, so every column must be in the cursor. The callers therefore
     * query with a null projection, and exists, which projects only the id, never calls this
     * method. Any non-zero M_IS_ME reads back as true.
     */
    private static Message fromCursor(Cursor c) {
        Message m = new Message();
        m.setLocalId(c.getLong(c.getColumnIndexOrThrow(M_ID)));
        m.setFrom(c.getLong(c.getColumnIndexOrThrow(M_FROM)));
        m.setTo(c.getLong(c.getColumnIndexOrThrow(M_TO)));
        m.setMsgType(c.getInt(c.getColumnIndexOrThrow(M_TYPE)));
        m.setMsg(c.getString(c.getColumnIndexOrThrow(M_MSG)));
        m.setExtra(c.getString(c.getColumnIndexOrThrow(M_EXTRA)));
        m.setIcon(c.getString(c.getColumnIndexOrThrow(M_ICON)));
        m.setNickname(c.getString(c.getColumnIndexOrThrow(M_NICKNAME)));
        m.setSex(c.getInt(c.getColumnIndexOrThrow(M_SEX)));
        m.setDuration(c.getLong(c.getColumnIndexOrThrow(M_DURATION)));
        m.setCreateTime(c.getLong(c.getColumnIndexOrThrow(M_CREATE_TIME)));
        m.setIsMe(c.getInt(c.getColumnIndexOrThrow(M_IS_ME)) != 0);
        m.setSend(c.getInt(c.getColumnIndexOrThrow(M_SEND)));
        return m;
    }
}
