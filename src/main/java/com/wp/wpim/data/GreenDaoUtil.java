/*
 * Owns the single SQLiteOpenHelper for the message and contact tables and holds the table and
 * column names that the data classes build their SQL from. init must run once with a Context
 * before getDb is called. getDb then opens the database lazily through the helper, which creates
 * both tables on first open.
 */
package com.wp.wpim.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holder of the local chat database (messages and contacts). Despite the name it is a plain
 * SQLiteOpenHelper; OneChatManager and ContactManager are its only users.
 * <p>
 * One helper, and so one SQLiteDatabase connection, is shared by the whole process. SQLiteDatabase
 * serialises access itself, so the managers may be called from the main thread and from worker
 * threads alike.
 */
public class GreenDaoUtil {

    private static final String DB_NAME = "wpim.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
     * database.
     */
    private static final int DB_VERSION = 1;

    static final String TABLE_MESSAGE = "message";
    static final String M_ID = "_id";
    static final String M_FROM = "from_id";
    static final String M_TO = "to_id";
    static final String M_TYPE = "msg_type";
    static final String M_MSG = "msg";
    static final String M_EXTRA = "extra";
    static final String M_ICON = "icon";
    static final String M_NICKNAME = "nickname";
    static final String M_SEX = "sex";
    static final String M_DURATION = "duration";
    static final String M_CREATE_TIME = "create_time";
    static final String M_IS_ME = "is_me";
    static final String M_SEND = "send";

    static final String TABLE_CONTACT = "contact";
    static final String C_ID = "_id";
    static final String C_MY_ID = "my_id";
    static final String C_OTHER_ID = "other_id";
    static final String C_NICK = "nick";
    static final String C_ICON = "icon";
    static final String C_SEX = "sex";
    static final String C_CONTENT = "content";
    static final String C_EXTRA = "extra";
    static final String C_TIME = "time";
    static final String C_CHAT_STATUS = "chat_status";
    static final String C_MSG_TYPE = "msg_type";
    static final String C_NUM = "num";

    /**
     * volatile makes the double-checked getInstance see a fully built instance.
     */
    private static volatile GreenDaoUtil instance;

    private DbHelper helper;

    private GreenDaoUtil() {
    }

    public static GreenDaoUtil getInstance() {
        if (instance == null) {
            synchronized (GreenDaoUtil.class) {
                if (instance == null) {
                    instance = new GreenDaoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the helper with the application context. Later calls are ignored.
     */
    public synchronized void init(Context context) {
        // Only the first non-null context is kept, and it is reduced to the application context so
        // no activity is held by the singleton.
        if (helper == null && context != null) {
            helper = new DbHelper(context.getApplicationContext());
        }
    }

    /**
     * The shared writable database, opened (and created or upgraded) on first use.
     *
     * @throws IllegalStateException if init has not been called in this process
     */
    synchronized SQLiteDatabase getDb() {
        if (helper == null) {
            throw new IllegalStateException("GreenDaoUtil.init(Context) must be called first");
        }
        // SQLiteOpenHelper returns the same open database on later calls, so every caller shares
        // one connection object.
        return helper.getWritableDatabase();
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            // Write-ahead logging lets reads go on while a write is in progress.
            setWriteAheadLoggingEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Numeric columns default to 0, so a message inserted without them still satisfies NOT
            // NULL.
            db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " ("
                    + M_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + M_FROM + " INTEGER NOT NULL DEFAULT 0, "
                    + M_TO + " INTEGER NOT NULL DEFAULT 0, "
                    + M_TYPE + " INTEGER NOT NULL DEFAULT 0, "
                    + M_MSG + " TEXT, "
                    + M_EXTRA + " TEXT, "
                    + M_ICON + " TEXT, "
                    + M_NICKNAME + " TEXT, "
                    + M_SEX + " INTEGER NOT NULL DEFAULT 0, "
                    + M_DURATION + " INTEGER NOT NULL DEFAULT 0, "
                    + M_CREATE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                    + M_IS_ME + " INTEGER NOT NULL DEFAULT 0, "
                    + M_SEND + " INTEGER NOT NULL DEFAULT 0)");
            // The index covers filters on from_id alone or on from_id together with to_id.
            db.execSQL("CREATE INDEX idx_message_pair ON " + TABLE_MESSAGE
                    + " (" + M_FROM + ", " + M_TO + ")");

            // The UNIQUE pair constraint is what makes ContactManager.insert ignore a second row
            // for the same pair. chat_status defaults to 1, the same value MessageHandler gives a
            // new contact.
            db.execSQL("CREATE TABLE " + TABLE_CONTACT + " ("
                    + C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + C_MY_ID + " INTEGER NOT NULL, "
                    + C_OTHER_ID + " INTEGER NOT NULL, "
                    + C_NICK + " TEXT, "
                    + C_ICON + " TEXT, "
                    + C_SEX + " INTEGER NOT NULL DEFAULT 0, "
                    + C_CONTENT + " TEXT, "
                    + C_EXTRA + " TEXT, "
                    + C_TIME + " INTEGER NOT NULL DEFAULT 0, "
                    + C_CHAT_STATUS + " INTEGER NOT NULL DEFAULT 1, "
                    + C_MSG_TYPE + " INTEGER NOT NULL DEFAULT 0, "
                    + C_NUM + " INTEGER NOT NULL DEFAULT 0, "
                    + "UNIQUE (" + C_MY_ID + ", " + C_OTHER_ID + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists so far.
        }
    }
}
