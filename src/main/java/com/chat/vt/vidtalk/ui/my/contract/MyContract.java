/*
 * Pairs the profile view, which receives a loaded MyEntity through onSuccess, with a presenter
 * that loads user info and starts a VIP top-up.
 */
package com.chat.vt.vidtalk.ui.my.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.my.entity.MyEntity;

public interface MyContract {
    interface View extends BaseView {
        void onSuccess(MyEntity myEntity);
    }

    interface Presenter extends BasePresenter<View> {
        void loadUserInfo();

        void topUpVip();
    }
}
