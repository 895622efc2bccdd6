/*
 * Pairs the voice list view with its presenter: loadList pages results into onSuccess, and
 * goCallVideoVoice takes the item's user id and VIP flag, with callVoiceSuccess and the VIP and
 * balance error callbacks declared for the call's outcomes.
 */
package com.chat.vt.vidtalk.ui.aboutplay.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VoiceEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public interface VoiceContract {
    
    interface View extends BaseView{
        void onSuccess(VoiceEntity entity);

        void onVipError(String errorMsg);

        void onBalanceError(String errorMsg);

        void callVoiceSuccess(CallVideoVoiceEntity entity);
    }

    interface Presenter extends BasePresenter<View>{
        void loadList(int page);

        void goCallVideoVoice(long itemUserId,int itemIsVip);
    }
}
