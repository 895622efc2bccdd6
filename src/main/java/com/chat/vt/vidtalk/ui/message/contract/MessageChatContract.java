package com.chat.vt.vidtalk.ui.message.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.message.entity.MessageSendEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

/**
 * Contract for one chat conversation: sending text, voice and images, follow state, question
 * answers and starting calls.
 */
public interface MessageChatContract {
    /**
     * Besides send results, this view also handles the same VIP and balance limit callbacks as the
     * call records screen, so limit handling must be kept consistent between both.
     */
    interface View extends BaseView {
        /**
         * 发送成功
         *
         * @param messageSendEntity
         */
        void onSuccessSendMessage(MessageSendEntity messageSendEntity);

        /**
         * 更新已读
         */
        void updateMessage();

        /**
         * 是否关注
         *
         * @param isFocus
         */
        void followStatus(boolean isFocus);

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
         * 关注成功
         */
        void followSuccess();

        /**
         * 回答问题成功
         */
        void answerQASuccess();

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
     * Every send, answer and call method carries sendPlaceType, so callers must pass where the
     * action started; openChat and follow status do not take it.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 发送消息
         *
         * @param userId
         * @param text
         * @param sendPlaceType
         */
        void sendMessage(long userId, String text, long sendPlaceType);

        /**
         * 检测消息
         *
         * @param text
         * @return
         */
        boolean checkoutMessage(String text);

        /**
         * 发送语音
         *
         * @param filePath      录音文件路径
         * @param userId
         * @param time
         * @param sendPlaceType
         */
        void sendVoice(String filePath, long userId, int time, long sendPlaceType);

        /**
         * 发送图片
         *
         * @param filePath      图片文件路径
         * @param userId
         * @param size
         * @param sendPlaceType
         */
        void sendImage(String filePath, long userId, int size, long sendPlaceType);

        /**
         * 是否关注
         *
         * @param userId
         */
        void getFollowStatus(long userId);

        /**
         * 关注
         *
         * @param userId
         */
        void follow(long userId);

        /**
         * 回答问题
         *
         * @param spaceMsgId
         * @param clueId
         * @param answerIndex
         * @param sendPlaceType
         */
        void answerQA(long spaceMsgId, int clueId, int answerIndex, long sendPlaceType);

        /**
         * 打开聊天
         *
         * @param userId
         */
        void openChat(long userId);

        /**
         * 跳转到视频通话和语音通话
         *
         * @param toUserId      要打的用户id
         * @param channel       1视频通话，2语音通话
         * @param sendPlaceType
         */
        void goCallVideoVoice(long toUserId, int channel, long sendPlaceType);
    }
}
