package com.chat.vt.vidtalk.ui.local.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;

/**
 * Contract between the local list screen and its presenter.
 */
public interface LocalContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * Each call fetches one page. The view tracks which page comes next.
         */
        void loadList(int page);

        /**
         * Greets the user with the given id. The result comes back through sayHiSuccess or
         * sayHiError.
         */
        void sayHi(long userId);
    }

    interface View extends BaseView {

        void onSuccessList(RecommendEntity recommendEntity);

        void sayHiSuccess();


        void sayHiError(String message);
    }
}
