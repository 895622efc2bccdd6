/*
 * Binding BaseEntity's type argument to DataBean lets Gson parse the whole cached JSON from
 * VipEntity.class alone, because it resolves data's type through the superclass. The toString
 * methods print the parsed cache for logging.
 */
package com.chat.baselib.publicentity;

import java.util.List;

/**
 * The whole product-list reply, {code, message, data:{balance, productList}}, parsed from the raw
 * JSON that the VIP and diamond dialogs cache.
 */
public class VipEntity extends BaseEntity<VipEntity.DataBean> {

    @Override
    public String toString() {
        return "VipEntity{code=" + getCode() + ", message='" + getMessage() + "', data=" + getData() + '}';
    }

    public static class DataBean {
        private int balance;
        private List<CommodityEntity> productList;

        /**
         * May be null when the reply has no productList.
         */
        public List<CommodityEntity> getProductList() {
            return productList;
        }

        @Override
        public String toString() {
            return "DataBean{balance=" + balance + ", productList=" + productList + '}';
        }
    }
}
