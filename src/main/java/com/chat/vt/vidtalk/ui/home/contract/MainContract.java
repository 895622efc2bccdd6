/*
 * Ties the home screen to its presenter: the presenter starts each request and hands results back
 * through the View callbacks, but only for data worth showing.
 */
package com.chat.vt.vidtalk.ui.home.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.GiftBagEntity;
import com.chat.vt.vidtalk.ui.home.entity.RecommendSayHiEntity;

import java.util.List;

public interface MainContract {
    /**
     * A gift bag arrives only when it is shown and still counting down, and a recommendation list
     * arrives only when it is non-empty.
     */
    interface View extends BaseView {
        void onGiftBagSuccess(GiftBagEntity entity);
        void onRecommendSayHiListSuccess(List<RecommendSayHiEntity> response);
    }

    /**
     * A view must be attached through BasePresenter before any request method runs.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取价格列表
         */
        void getPrice();

        /**
         * 获取Vip列表
         */
        void getVipList();

        /**
         * 获取钻石列表
         */
        void getDiamondList();

        /**
         * 加载礼包
         */
        void loadGiftBag();

        /**
         * 推送token
         */
        void pushFcmToken(String token);

        /**
         * 获取推荐会话列表
         */
        void getRecommendSayHiList();

        /**
         * 推荐打招呼接口
         *
         * @param android_id
         */
        void recommendSayHi(String android_id);
    }
}
