/*
 * Read-only holder for the order state in the server's payment reply.
 */
package com.chat.mall.pay.entity;

/**
 * State of one order as reported by the server after a web payment; 2 means paid.
 */
public class PayCallBackEntity {
    private int state;

    public int getState() {
        return state;
    }
}
