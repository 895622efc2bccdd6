/*
 * Pairs a paged list view with its presenter: loadList takes a page number, and the view receives
 * each page as a VideoEntity.
 */
package com.chat.vt.vidtalk.ui.aboutplay.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;

public interface VideoContract {

    interface View extends BaseView {
        void onSuccess(VideoEntity entity);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList(int page);
    }
}
