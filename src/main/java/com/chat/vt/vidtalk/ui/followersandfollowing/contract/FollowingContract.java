/*
 * Declares a list contract whose View receives raw DataBean items and whose Presenter loads by
 * type alone, with no page number.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.followersandfollowing.entity.FollowersAndFollowingEntity;

import java.util.List;

public interface FollowingContract {

    interface View extends BaseView {
        void onSuccess(List<FollowersAndFollowingEntity.DataBean> list);
    }

    /**
     * This Presenter is bound to FollowersAndFollowingContract.View, not to this file's own View.
     */
    interface Presenter extends BasePresenter<FollowersAndFollowingContract.View> {
        void loadList(int type);
    }

}
