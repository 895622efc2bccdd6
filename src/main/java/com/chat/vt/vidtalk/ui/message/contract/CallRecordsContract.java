package com.chat.vt.vidtalk.ui.message.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.message.entity.CallRecordsEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

import java.util.List;

/**
 * Contract for the call records list. The view gets separate callbacks for VIP and balance limits,
 * so a failed call attempt is reported by which limit stopped it rather than as a generic error.
 */
public interface CallRecordsContract {
    /**
     * Callbacks the presenter drives after records load or a call attempt settles; video and voice
     * success arrive on distinct methods.
     */
    interface View extends BaseView {
        /**
         * 加载记录成功
         *
         * @param messageEntities
         */
        void loadRecordSuccess(List<CallRecordsEntity> messageEntities);

        /**
         * VIP受限
         *
         * @param message 错误提示
         */
        void onVipError(String message);

        /**
         * 余额受限
         *
         * @param message 错误提示
         */
        void onBalanceError(String message);

        /**
         * 视频
         *
         * @param callVideoVoiceEntity
         */
        void callVideoSuccess(CallVideoVoiceEntity callVideoVoiceEntity);

        /**
         * 语音
         *
         * @param callVideoVoiceEntity
         */
        void callVoiceSuccess(CallVideoVoiceEntity callVideoVoiceEntity);
    }

    /**
     * Channel passed to goCallVideoVoice is 1 for video and 2 for voice, matching the two success
     * callbacks on the view.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载记录
         *
         * @param page
         * @param size
         */
        void loadRecords(int page, int size);

        /**
         * 跳转到视频通话和语音通话
         *
         * @param toUserId 要打的用户id
         * @param channel  1视频通话，2语音通话
         */
        void goCallVideoVoice(long toUserId, int channel);
    }
}
