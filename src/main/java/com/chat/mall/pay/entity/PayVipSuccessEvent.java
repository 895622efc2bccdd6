/*
 * Empty event class with no fields; subscribers react to its type alone.
 */
package com.chat.mall.pay.entity;

/**
 * 交易支付结果
 */
public class PayVipSuccessEvent {
    public PayVipSuccessEvent() {
    }
}
