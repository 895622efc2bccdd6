/*
 * Presenter behind a call-records screen: it fetches a page of past calls and starts a voice or
 * video call to another user, handing results back to the attached view. The view is set through
 * actualView and cleared by unActualView. Every request and callback reads it, so actualView must
 * come first. Failed calls go through a shared error mapping, and two call-refusal codes also
 * leave a call message in the local chat store.
 */
package com.chat.vt.vidtalk.ui.message.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.message.biz.MessageChatService;
import com.chat.vt.vidtalk.ui.message.contract.CallRecordsContract;
import com.chat.vt.vidtalk.ui.message.entity.CallRecordsEntity;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

import java.util.List;

public class CallRecordsPresenter implements CallRecordsContract.Presenter {
    private MessageChatService service = RetrofitUtils.getInstance().getService(MessageChatService.class);
    private OtherSpaceService otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);
    /**
     * Null until actualView and again after unActualView.
     */
    private CallRecordsContract.View view;

    @Override
    public void loadRecords(int page, int pageSize) {
        service.loadRecords(page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<CallRecordsEntity>>() {
                    @Override
                    public void onSuccess(List<CallRecordsEntity> records) {
                        view.loadRecordSuccess(records);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }


    @Override
    public void goCallVideoVoice(long toUserId, int type) {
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
                        view.showErrorMsg(msg);
                        onCallError(code, msg);
                        // For ERROR_OTHER_VIP and ERROR_OTHER_BALANCE, a call message carrying the
                        // server text is built and inserted locally; an insert failure is
                        // swallowed so it cannot break the error path.
                        switch (code) {
                            case FinalUtils.ERROR_OTHER_VIP:
                            case FinalUtils.ERROR_OTHER_BALANCE: {
                                Message callMessage = type == 2 ? MessageFactory.createCall(toUserId, MessageType.VOICE_CALL.getCode(), msg) :
                                        MessageFactory.createCall(toUserId, MessageType.VIDEO_CALL.getCode(), msg);
                                try {
                                    OneChatManager.insert(callMessage);
                                } catch (Exception ignored) {
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });

    }

    @Override
    public void actualView(CallRecordsContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }

    /**
     * Maps error codes to view reactions: ERROR_VIP calls onVipError; ERROR_BALANCE first logs a
     * pay event with value 2 through the application context and then calls onBalanceError; any
     * other code shows the message.
     */
    private void onCallError(int code, String msg) {
        if (code == FinalUtils.ERROR_VIP) {
            view.onVipError(msg);
        } else if (code == FinalUtils.ERROR_BALANCE) {
            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 2);
            view.onBalanceError(msg);
        } else {
            view.showErrorMsg(msg);
        }
    }
}
