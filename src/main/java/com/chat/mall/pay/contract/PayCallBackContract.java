/*
 * Pairs a view that receives the order result with a presenter that requests it by order number.
 */
package com.chat.mall.pay.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.mall.pay.entity.PayCallBackEntity;

public interface PayCallBackContract {
    interface View extends BaseView
    {
        void onSuccess(PayCallBackEntity callBackEntity);
    }
    interface Presenter extends BasePresenter<View>{
        void verifyPay(String orderNo);
    }
}
