/*
 * Pairs the follow-list screen with its presenter: loadList and followAndUnFollow report back
 * through onSuccess, onFollowAndUnFollowSuccess, or BaseView's error method.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.OtherUserEntity;

import java.util.List;

public interface FollowersAndFollowingContract {

    interface View extends BaseView {
        void onSuccess(List<OtherUserEntity> list);

        void onFollowAndUnFollowSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void loadList(int pageNo, int type);

        /**
         * type is the action code chosen by the fragment: 1 when the row is currently followed, 2
         * otherwise.
         */
        void followAndUnFollow(long followUserId, int type);
    }
}
