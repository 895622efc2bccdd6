/*
 * Presenter and view pair for loading images: loadList takes a type, and the view receives the
 * ImageEntity list on success.
 */
package com.chat.vt.vidtalk.ui.image.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.ImageEntity;

import java.util.List;

public interface ShowImgContract {
    interface Presenter extends BasePresenter<View> {
        void loadList(int type);
    }

    interface View extends BaseView {
        void onSuccess(List<ImageEntity> list);
    }
}
