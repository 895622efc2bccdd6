/*
 * Pairs the marquee view with its presenter. The presenter's loadList fetches the lines and passes
 * them to the view's onSuccess; errors go through the showErrorMsg that View inherits from
 * BaseView.
 */
package com.chat.vt.vidtalk.ui.recommendlocal.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.recommendlocal.entity.AdsEntity;

import java.util.List;

public interface RecommendLocalContract {

    interface View extends BaseView {

        /**
         * Receives the lines of the ad marquee.
         */
        void onSuccess(List<AdsEntity> list);
    }

    interface Presenter extends BasePresenter<View> {

        void loadList();
    }
}
