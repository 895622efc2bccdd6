/*
 * Server reply to order creation, passed unchanged to onCreateOrderSuccess.
 */
package com.chat.mall.pay.entity;

public class CreateOrderEntity {
    public String payUrl;
    public String orderid;
    public String storePid;
    public String orderNum;
    public String url;
    public double amount;
    public String mid;
    public String txnToken;
}
