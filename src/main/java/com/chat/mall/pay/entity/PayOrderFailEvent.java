/*
 * EventBus message PayPresenter posts when order polling runs out of attempts.
 */
package com.chat.mall.pay.entity;

public class PayOrderFailEvent {
    public PayOrderFailEvent() {
    }
}
