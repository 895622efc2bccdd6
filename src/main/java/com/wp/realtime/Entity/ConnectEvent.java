/*
 * Plain holder that carries the result of answering a call; the one-argument constructor sets msg
 * to an empty string rather than null.
 */
package com.wp.realtime.Entity;

/**
 * Result of answering a call (CallPresenter.connect): 1 connected, 2 failed, 3 balance too low
 * with the server message in msg.
 */
public class ConnectEvent {

    public int result;
    public String msg;

    public ConnectEvent(int result) {
        this(result, "");
    }

    public ConnectEvent(int result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ConnectEvent{result=" + result + ", msg='" + msg + "'}";
    }
}
