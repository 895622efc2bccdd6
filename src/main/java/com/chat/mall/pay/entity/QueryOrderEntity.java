/*
 * State from the order query; PayPresenter stops polling when it reads 2.
 */
package com.chat.mall.pay.entity;

public class QueryOrderEntity {
    public int state;//2成功
}
