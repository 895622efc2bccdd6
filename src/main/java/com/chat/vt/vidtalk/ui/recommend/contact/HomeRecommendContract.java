/*
 * Pairs the recommendation screen's view and presenter: the presenter loads a page by index and
 * hands the resulting list back through onSuccessList.
 */
package com.chat.vt.vidtalk.ui.recommend.contact;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.recommend.entity.RecommendEntity;

import java.util.List;

public interface HomeRecommendContract {


    interface View extends BaseView {

        void onSuccessList(List<RecommendEntity> list);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The page size is fixed inside the presenter, so only the index is passed.
         */
        void loadList(int page);

    }

}
