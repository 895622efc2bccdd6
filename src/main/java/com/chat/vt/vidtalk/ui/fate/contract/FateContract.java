/*
 * Pairs a view that receives a loaded MatchEntity list with a presenter that starts that load from
 * a count and a type.
 */
package com.chat.vt.vidtalk.ui.fate.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.fate.entity.MatchEntity;

import java.util.List;

public interface FateContract {
    interface View extends BaseView {
        void onSuccess(List<MatchEntity> list);
    }

    interface Presenter extends BasePresenter<View> {
        void loadImage(int count, int type);
    }
}
