/*
 * Pairs a view and a presenter for the play screen: the presenter takes requests keyed by user id,
 * and the view has one callback per outcome, with separate VIP and balance error callbacks and
 * distinct success callbacks for video and voice calls.
 */
package com.chat.vt.vidtalk.ui.aboutplay.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.aboutplay.entity.PlayVideoEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public interface PlayVideoContract {

    interface View extends BaseView {
        void onSuccess(PlayVideoEntity entity);

        void onVipError(String errorMsg);

        void onBalanceError(String errorMsg);

        void callVideoSuccess(CallVideoVoiceEntity entity);

        void callVoiceSuccess(CallVideoVoiceEntity entity);

        //相遇打招呼成功
        void sayHiSuccess();
    }

    interface Presenter extends BasePresenter<PlayVideoContract.View> {
        //加载视频数据
        void loadUserInfo(long userId);
        //拨打视频或者语音
        void goCallVideoVoice(long itemUserId,int itemIsVip);
        //相遇打招呼
        void sayHi(long targetId);
    }
}
