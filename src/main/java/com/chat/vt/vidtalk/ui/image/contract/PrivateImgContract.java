/*
 * Presenter and view pair for editing private images. The presenter checks lists and sends updates
 * naming a position and a media id to delete, and the view is told on success.
 */
package com.chat.vt.vidtalk.ui.image.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

import java.util.List;

public interface PrivateImgContract {

    interface Presenter extends BasePresenter<View> {
        boolean checkoutList(List list);

        void updateImg(List<String> lists, int deletePosition, String deleteMediaId);
    }


    interface View extends BaseView {
        void onSuccess();
    }
}
