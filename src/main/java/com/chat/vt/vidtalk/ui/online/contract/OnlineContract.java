/*
 * Defines the view and presenter roles for the online list: the presenter's loadList(page) answers
 * through the view's onSuccess with the entries, or through onError with a message.
 */
package com.chat.vt.vidtalk.ui.online.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.online.entity.OnlineEntity;

import java.util.List;

public interface OnlineContract {

    interface View extends BaseView{

        void onSuccess(List<OnlineEntity> list);

        void onError(String msg);

    }

    interface Presenter extends BasePresenter<View>{

        void loadList(int page);

    }

}
