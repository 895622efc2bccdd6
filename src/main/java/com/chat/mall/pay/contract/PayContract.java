/*
 * Declares the payment screen's view callbacks and presenter operations: loading channels,
 * validating checkout, creating an order, verifying a store purchase and querying the order state.
 */
package com.chat.mall.pay.contract;

import com.android.billingclient.api.Purchase;
import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.mall.pay.entity.CreateOrderEntity;
import com.chat.mall.pay.entity.CreateOrderRequestEntity;
import com.chat.mall.pay.entity.PayEntity;

import java.util.List;

public interface PayContract {
    interface View extends BaseView
    {
        void onSuccess(List<PayEntity> dataList);

        void onCreateOrderSuccess(CreateOrderEntity entity);

        void onCreateOrderFail(String msg);

        void onOrderVerify();

        /**
         * PayPresenter calls this only when the polled state equals 2.
         */
        void queryOrderStatus(int status);
    }
    interface Presenter extends BasePresenter<View>{
        void loadPayList();

        /**
         * Returns false and shows an error when the agreement is unchecked, the channel list is
         * null or empty, or the commodity is null.
         */
        boolean checkoutPay(List<PayEntity> payList, boolean isAgreement, CommodityEntity tradeCommodityEntity);

        void createOrder(CreateOrderRequestEntity map);

        void orderVerify(String purchaseToken, Purchase purchase);

        void queryOrder(String orderNum);
    }
}
