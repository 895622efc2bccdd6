/*
 * Pairs the presenter actions for another user's space page with the view callbacks that report
 * their outcomes. Call results split into separate voice and video success callbacks, and VIP and
 * balance failures each have their own error callback.
 */
package com.chat.vt.vidtalk.ui.space.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public interface OtherSpaceContract {
    interface Presenter extends BasePresenter<View>{
        void loadInfo(long uid);
        void followAndUnFollow(long uid, int style);
        void sayHi(long uid);
        /**
         * type is passed through to the call request and also decides which success callback
         * fires.
         */
        void goCallVideoVoice(long uid,int type);
        void shield(long uid, int type);
    }

    interface View extends BaseView{
        void onSuccess(OtherUserEntity entity);
        void onFollowAndUnFollowSuccess();
        void sayHiSuccess();
        void callVoiceSuccess(CallVideoVoiceEntity callVideoVoiceEntity);
        void callVideoSuccess(CallVideoVoiceEntity callVideoVoiceEntity);
        void onVipError(String errorMsg);
        void onBalanceError(String errorMsg);
        void onShieldSuccess();
    }
}
