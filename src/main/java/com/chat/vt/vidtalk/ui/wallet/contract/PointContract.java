/*
 * Pairs the point-list presenter, which loads a page by index, with the view that receives either
 * the parsed page or an error message.
 */
package com.chat.vt.vidtalk.ui.wallet.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.wallet.entity.PointEntity;

public interface PointContract {
    interface Presenter extends BasePresenter<View> {
        void loadList(int page);
    }

    interface View extends BaseView {
        void onSuccess(PointEntity pointEntity);

        void onError(String s);

    }
}
