/*
 * Pairs a view that handles a started call, balance errors and VIP errors with a presenter that
 * starts a video or voice call to one receiving user.
 */
package com.chat.vt.vidtalk.ui.fate.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public interface MatchContract {

    interface View extends BaseView {

        void callVideoSuccess(CallVideoVoiceEntity entity);

        void onBalanceError(String s);

        void onVipError(String s);
    }

    interface Presenter extends BasePresenter<View> {

        void goCallVideoVoice(long receiveUserId, int type);
    }

}
