/*
 * Pairs the diamond screen's view and presenter. The presenter fetches the list and checks a
 * selection, and the view receives the fetched data through onSuccess; each check returns false
 * after the presenter has already shown an error.
 */
package com.chat.mall.imitationdiamond.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;

import java.util.List;

public interface ImitationDiamondContract {
    interface View extends BaseView{

        void onSuccess(ImitationDiamondEntity entity);
    }

    interface Presenter extends BasePresenter<View>{

        void loadList();

        boolean checkCommodityEntity(CommodityEntity entity);

        boolean checkImitationDiamond(List<CommodityEntity> entity);
    }
}
