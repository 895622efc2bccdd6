/*
 * Pairs a view that is told on success with a presenter that uploads a new head image from a local
 * file path.
 */
package com.chat.vt.vidtalk.ui.userinfo.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

public interface UserInfoContract {

    public interface View extends BaseView {
        void onSuccess();
    }

    public interface Presenter extends BasePresenter<View> {

        void updateHeadImg(String path);

    }
}
