/*
 * MVP contract pairing the gift screen's callbacks with the presenter actions it drives.
 */
package com.chat.mall.gift.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.GiftListEntity;

public interface GiftContract {

    interface View extends BaseView {

        void onSuccessList(GiftListEntity list);

        void onSuccessGive();

        void onVipError(String msg);

        void onBalanceError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList();

        void giveGiftLoad(long id,long toUser);

        /**
         * Returns false, after showing a message, when either id is 0.
         */
        boolean checkoutGift(long id, long toUser);
    }
}
