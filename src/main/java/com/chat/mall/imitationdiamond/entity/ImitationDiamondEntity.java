/*
 * Holds one fetch result: the user's balance as an int and the products to list. The activity's
 * onSuccess reads both fields.
 */
package com.chat.mall.imitationdiamond.entity;

import com.chat.baselib.publicentity.CommodityEntity;

import java.util.List;

public class ImitationDiamondEntity {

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
