/*
 * Pairs the VIP screen's view, which receives the loaded product list, with a presenter that loads
 * that list and checks a selection before recharge or checkout.
 */
package com.chat.mall.vip.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.CommodityEntity;

import java.util.List;

public interface VipContract {
    interface View extends BaseView {
        void onSuccess(List<CommodityEntity> products);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList();

        boolean rechargeVip(CommodityEntity product);

        boolean checkoutVip(List<CommodityEntity> products);
    }
}
