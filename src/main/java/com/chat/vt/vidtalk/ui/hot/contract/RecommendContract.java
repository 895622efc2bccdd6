/*
 * MVP contract for the recommendation screen. The presenter is asked for a page of users or for
 * the banners, and it answers through the view's success callbacks or through onErrorBanner.
 */
package com.chat.vt.vidtalk.ui.hot.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.hot.entity.BannerEntity;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;

import java.util.List;

public interface RecommendContract {
    interface View extends BaseView {
        void onSuccessList(RecommendEntity entity);

        void onSuccessBanner(List<BannerEntity> list);

        void onErrorBanner(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList(int page);

        void loadBanner();
    }
}
