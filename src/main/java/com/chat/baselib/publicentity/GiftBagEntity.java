/*
 * Gson fills both fields by name; without showState it stays 0, which is not the shown state 1.
 */
package com.chat.baselib.publicentity;

/**
 * The new-user gift bag: shown while showState is 1, for countDown more seconds.
 */
public class GiftBagEntity {
    private int showState;
    private long countDown;

    public int getShowState() {
        return showState;
    }

    public long getCountDown() {
        return countDown;
    }
}
