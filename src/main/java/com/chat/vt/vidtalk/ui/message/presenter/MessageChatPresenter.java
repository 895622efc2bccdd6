/*
 * Presenter for a one-to-one chat screen: it sends text, voice and image messages, answers
 * question prompts, starts voice or video calls, reports chat-open events and handles following
 * the other user. Message sends are keyed by a clientMsgId that also names the row in the local
 * chat store. Each server result sets that row's send status: 2 after success and 3 after failure.
 * The view is attached with actualView and cleared with unActualView. Every request except the
 * event report reads it, so actualView must be called before any request.
 */
package com.chat.vt.vidtalk.ui.message.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.log.LogService;
import com.chat.baselib.log.entity.LogEntity;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.baselib.utils.FinalUtils;
import com.chat.mall.gift.presenter.GiftPresenter;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.followersandfollowing.biz.FollowersAndFollowingService;
import com.chat.vt.vidtalk.ui.followersandfollowing.entity.FollowAndUnFollowRequest;
import com.chat.vt.vidtalk.ui.message.biz.MessageChatService;
import com.chat.vt.vidtalk.ui.message.contract.MessageChatContract;
import com.chat.vt.vidtalk.ui.message.entity.MessageSendEntity;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.chat.vt.vidtalk.utils.UpdateUtils;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

public class MessageChatPresenter implements MessageChatContract.Presenter {
    /**
     * Retrofit services are fetched once per presenter instance, when it is constructed.
     */
    private MessageChatService messageChatService = RetrofitUtils.getInstance().getService(MessageChatService.class);
    private OtherSpaceService otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);
    /**
     * Used only by openChat for event reporting.
     */
    private LogService logService = RetrofitUtils.getInstance().getService(LogService.class);
    private FollowersAndFollowingService followersService = RetrofitUtils.getInstance().getService(FollowersAndFollowingService.class);
    /**
     * Null before actualView and after unActualView.
     */
    private MessageChatContract.View view;


    @Override
    public boolean checkoutMessage(String editMessage) {
        return editMessage != null && !editMessage.isEmpty();
    }

    @Override
    public void sendMessage(long toId, String editMessage, long clientMsgId) {
        messageChatService.sendMessage(UpdateUtils.getSendMessageParts(
                editMessage,
                SpUtils.getUid(),
                toId,
                10, UpdateUtils.getClientMsgIdPart(clientMsgId)
        ))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<MessageSendEntity>() {
                    @Override
                    public void onSuccess(MessageSendEntity messageSendBean) {
                        L.e(GiftPresenter.class, messageSendBean.getClientMsgId());
                        // The local status changes before onSuccessSendMessage runs.
                        OneChatManager.updateSendById(clientMsgId, 2);
                        view.onSuccessSendMessage(messageSendBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Qualified with the outer class because the anonymous observer's own
                        // onError(int, String) would otherwise be called, recursing forever.
                        MessageChatPresenter.this.onError(code, message);
                        // Either failure callback marks the row 3, after the error is reported to
                        // the view.
                        OneChatManager.updateSendById(clientMsgId, 3);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                        OneChatManager.updateSendById(clientMsgId, 3);
                    }
                });
    }

    /**
     * Shared by the send and call callbacks: ERROR_VIP goes to onVipError; ERROR_BALANCE logs a
     * pay event with value 2 and then goes to onBalanceError; anything else is shown as text.
     */
    private void onError(int code, String message) {
        if (code == FinalUtils.ERROR_VIP) {
            view.onVipError(message);
        } else if (code == FinalUtils.ERROR_BALANCE) {
            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 2);
            view.onBalanceError(message);
        } else {
            view.showErrorMsg(message);
        }
    }

    @Override
    public void sendVoice(String file, long toId, int duration, long clientMsgId) {
        messageChatService.sendVoice(UpdateUtils.getSendMessageParts(
                file,
                SpUtils.getUid(),
                toId,
                12,
                UpdateUtils.getDurationPart(duration * 1000),
                UpdateUtils.getClientMsgIdPart(clientMsgId)
        ))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<MessageSendEntity>() {
                    @Override
                    public void onSuccess(MessageSendEntity messageSendBean) {
                        // On success the stored row is reloaded by clientMsgId, its content is
                        // replaced with the URL the server returns, and it is saved with send
                        // status 2, so later reads show the server URL.
                        Message oneChatInfo = OneChatManager.queryByRowId(clientMsgId);
                        oneChatInfo.setMsg(messageSendBean.getUrl());
                        oneChatInfo.setSend(2);
                        OneChatManager.update(oneChatInfo);

                        view.onSuccessSendMessage(messageSendBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        MessageChatPresenter.this.onError(code, message);
                        OneChatManager.updateSendById(clientMsgId, 3);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                        OneChatManager.updateSendById(clientMsgId, 3);
                    }
                });
    }

    @Override
    public void sendImage(String imagePath, long toId, int type, long clientMsgId) {
        messageChatService.sendImage(UpdateUtils.getSendMessageParts(
                imagePath,
                SpUtils.getUid(),
                toId,
                type,
                UpdateUtils.getClientMsgIdPart(clientMsgId)
        ))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<MessageSendEntity>() {
                    @Override
                    public void onSuccess(MessageSendEntity messageSendBean) {
                        L.i(GiftPresenter.class, messageSendBean.getClientMsgId());
                        Message oneChatInfo = OneChatManager.queryByRowId(clientMsgId);
                        oneChatInfo.setMsg(messageSendBean.getUrl());
                        oneChatInfo.setSend(2);
                        OneChatManager.update(oneChatInfo);

                        view.onSuccessSendMessage(messageSendBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        MessageChatPresenter.this.onError(code, message);
                        OneChatManager.updateSendById(clientMsgId, 3);
                    }

                    @Override
                    public void onError(String message) {
                        OneChatManager.updateSendById(clientMsgId, 3);
                        view.showErrorMsg(message);
                    }
                });
    }

    @Override
    public void answerQA(long toId, int qId, int answerId, long clientMsgId) {
        view.showLoading();
        messageChatService.answerQA(toId, answerId, qId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // dismissLoading runs in each callback, so the loading state ends on every
                        // outcome.
                        view.dismissLoading();
                        OneChatManager.updateSendById(clientMsgId, 2);
                        view.answerQASuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                        OneChatManager.updateSendById(clientMsgId, 3);
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        OneChatManager.updateSendById(clientMsgId, 3);
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void goCallVideoVoice(long toUserId, int type, long clientMsgId) {
        view.showLoading();
        otherSpaceService.callVideoVoice(toUserId, type, 0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVideoVoiceEntity>() {
                    @Override
                    public void onSuccess(CallVideoVoiceEntity bean) {
                        view.dismissLoading();
                        if (type == 2) {
                            view.callVoiceSuccess(bean);
                        } else {
                            view.callVideoSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        // Error mapping runs first. Then, for ERROR_OTHER_VIP or
                        // ERROR_OTHER_BALANCE, a call message with the server text is stored
                        // locally, insert failures are ignored, and the view is told through
                        // updateMessage.
                        MessageChatPresenter.this.onError(code, msg);
                        switch (code) {
                            case FinalUtils.ERROR_OTHER_VIP:
                            case FinalUtils.ERROR_OTHER_BALANCE: {
                                Message callMessage = type == 2 ? MessageFactory.createCall(toUserId, MessageType.VOICE_CALL.getCode(), msg) :
                                        MessageFactory.createCall(toUserId, MessageType.VIDEO_CALL.getCode(), msg);
                                try {
                                    OneChatManager.insert(callMessage);
                                } catch (Exception ignored) {
                                }
                                view.updateMessage();
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(String message) {
                        view.dismissLoading();
                        view.showErrorMsg(message);
                    }
                });
    }

    /**
     * 埋点
     */
    @Override
    public void openChat(long eventType) {
        // Reports that a chat was opened, except for event types 1, 6 and 7, which are only logged
        // locally. The event type is sent as a string inside the LogEntity extra; for example, 3
        // becomes "3".
        if (eventType != 6L &&
                eventType != 1L &&
                eventType != 7L
        ) {
            // No bindLifecycle here, so the report is not tied to the view, and every outcome is
            // only written to the log.
            logService.log(JsonUtils.entity2Json(new LogEntity("openChat", new LogEntity.Extra(eventType + ""))))
                    .compose(ChangeThread.changeThread())
                    .subscribe(new BaseNoDataObserver() {
                        @Override
                        public void onSuccess() {
                            L.i(LogService.class, "Buried point success");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            L.i(LogService.class, "Buried point error. errorCode  =  " + code + ",errorMsg  =  " + msg);
                        }

                        @Override
                        public void onError(String msg) {
                            L.i(LogService.class, "Buried point error. errorMsg  =  " + msg);
                        }
                    });
        } else {
            L.i(MessageChatPresenter.class, "this event don't update");
        }
    }

    @Override
    public void follow(long userId) {
        // The follow URL is built from a base address plus the joined path and the current user
        // id; the body's second field is 1 for this request.
        String url = "https://api.chatapp.example/" + Urls.jointUrl("/api/user/follow", SpUtils.getUid() + "");
        followersService.followAndUnFollow(url, JsonUtils.entity2Json(new FollowAndUnFollowRequest(userId, 1)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.followSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors with and without a code are shown the same way.
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void getFollowStatus(long userId) {
        // Passes the server's Boolean straight to followStatus; both error paths only show the
        // message.
        messageChatService.getFollowStatus(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isFollowing) {
                        view.followStatus(isFollowing);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void actualView(MessageChatContract.View view) {
        // Stores the view that the request methods read; unActualView sets it back to null.
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
