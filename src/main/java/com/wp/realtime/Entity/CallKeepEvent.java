/*
 * Plain holder that carries one keep-alive result from the billing request to whoever is
 * subscribed to it; the fields are public and can be changed after construction.
 */
package com.wp.realtime.Entity;

/**
 * Result of a keep-alive billing tick (CallPresenter.keep): type 1 with the remaining balance,
 * type 2 on failure (balance 0), which ends the call.
 */
public class CallKeepEvent {

    public int type;
    public long balance;

    public CallKeepEvent(int type, long balance) {
        this.type = type;
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "CallKeepEvent{type=" + type + ", balance=" + balance + "}";
    }
}
