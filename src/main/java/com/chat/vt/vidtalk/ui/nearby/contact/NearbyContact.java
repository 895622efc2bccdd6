/*
 * MVP contract pairing the nearby view, which receives a page of entities, with a presenter that
 * loads a page by index.
 */
package com.chat.vt.vidtalk.ui.nearby.contact;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.nearby.entity.NearbyEntity;

import java.util.List;

public interface NearbyContact {

    interface View extends BaseView{


        void onSuccessList(List<NearbyEntity> list);
    }

    interface Presenter extends BasePresenter<View>{

        void loadList(int page);
    }
}
