/*
 * Calls delete with a null where clause, which removes every row of the message and contact tables
 * of the GreenDaoUtil database while the tables and the helper stay in place.
 */
package com.wp.wpim.data;

/**
 * Empties the app's chat store, as a new install would: the database helper lives on between the
 * tests of one class while the server starts its ids again.
 */
public final class ChatStoreWipe {
    private ChatStoreWipe() {
    }

    public static void wipe() {
        GreenDaoUtil.getInstance().getDb().delete(GreenDaoUtil.TABLE_MESSAGE, null, null);
        GreenDaoUtil.getInstance().getDb().delete(GreenDaoUtil.TABLE_CONTACT, null, null);
    }
}
