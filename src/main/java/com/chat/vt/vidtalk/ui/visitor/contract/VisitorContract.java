/*
 * Pairs the visitor screen's view, which receives a loaded page through onSuccess, with a
 * presenter that loads a page by its number.
 */
package com.chat.vt.vidtalk.ui.visitor.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.OtherUserEntity;

import java.util.List;

public interface VisitorContract {
    interface View extends BaseView{
        void onSuccess(List<OtherUserEntity> list);
    }

    interface Presenter extends BasePresenter<VisitorContract.View>{
        void loadList(int page);
    }
}
