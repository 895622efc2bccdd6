/*
 * Order-creation request, serialized into the JSON body of createOrder.
 */
package com.chat.mall.pay.entity;

public class CreateOrderRequestEntity {
    public int payType;
    public int orderType;
    public int sourceId;
    public long productId;
}
