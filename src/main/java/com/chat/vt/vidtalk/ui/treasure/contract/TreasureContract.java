/*
 * Pairs the treasure presenter with its view: the presenter fetches the activity and the product
 * list, and the view receives each result through its own callback.
 */
package com.chat.vt.vidtalk.ui.treasure.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;
import com.chat.vt.vidtalk.ui.treasure.entity.TreasureEntity;

public interface TreasureContract {

    interface Presenter extends BasePresenter<View> {

        void getActivity();

        void loadProduct();
    }

    interface View extends BaseView {

        void onSuccess(TreasureEntity entity);

        void loadSuccess(ImitationDiamondEntity entity);

    }
}
