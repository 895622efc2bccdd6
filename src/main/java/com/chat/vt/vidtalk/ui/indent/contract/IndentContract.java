/*
 * Defines the view and presenter pair for the grab-order screen: the presenter loads the list,
 * grabs an entry and starts voice or video calls, and the view receives the results. The presenter
 * gets its view through BasePresenter.
 */
package com.chat.vt.vidtalk.ui.indent.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.indent.entity.IndentEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public interface IndentContract {
    interface View extends BaseView {
        /**
         * Receives the whole IndentEntity, including the remaining count and the entry list.
         */
        void onSuccess(IndentEntity data);

        void onVipError(String msg);

        void onBalanceError(String msg);

        /**
         * Receives a list position rather than an entity, so the view can update the matching row.
         */
        void onIndentSuccess(int position);

        void callVoiceSuccess(CallVideoVoiceEntity entity);

        void callVideoSuccess(CallVideoVoiceEntity entity);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList();

        /**
         * position is not part of the request, because IndentService.indent takes only
         * otherUserId, so it is available to pass back to the view.
         */
        void indent(long otherUserId, int position);

        void goCallVideoVoice(long otherUserId, int i);
    }
}
