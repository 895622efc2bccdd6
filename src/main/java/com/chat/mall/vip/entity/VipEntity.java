/*
 * Holds a VIP list response: an integer balance and the product list that VipPresenter passes on
 * to its view.
 */
package com.chat.mall.vip.entity;

import com.chat.baselib.publicentity.CommodityEntity;

import java.util.List;

public class VipEntity {
    private int balance;
    private List<CommodityEntity> productList;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public List<CommodityEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<CommodityEntity> productList) {
        this.productList = productList;
    }
}
