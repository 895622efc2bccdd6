/*
 * Loads pages of a voice list and places call requests for an attached view, reporting results,
 * payment prompts and errors back to it. Two service proxies come from RetrofitUtils in the
 * instance initializer. Each request is moved across threads by ChangeThread and tied to the view
 * through bindLifecycle. Balance and VIP failures also send a "pay" event through LogPresenter,
 * using the view's application context. actualView has to come before loadList and
 * goCallVideoVoice, and unActualView drops the view.
 */
package com.chat.vt.vidtalk.ui.aboutplay.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.aboutplay.biz.VoiceService;
import com.chat.vt.vidtalk.ui.aboutplay.contract.VoiceContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VoiceEntity;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

public class VoicePresenter implements VoiceContract.Presenter {

    private VoiceService voiceService;
    /**
     * Each callback reads this field when it runs, including view.getContext() in the payment
     * logging below.
     */
    private VoiceContract.View view;
    private OtherSpaceService otherSpaceService;

    {
        voiceService = RetrofitUtils.getInstance().getService(VoiceService.class);
        otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);
    }

    @Override
    public void actualView(VoiceContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }

    @Override
    public void loadList(int page) {
        // The page size is fixed at 20. The server code passed to onError(int, String) is ignored
        // and only the message is shown.
        voiceService.loadList(page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VoiceEntity>() {
                    @Override
                    public void onSuccess(VoiceEntity voiceEntity) {
                        view.onSuccess(voiceEntity);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });

    }


    @Override
    public void goCallVideoVoice(long userId, int type) {
        // Showing the loading state comes first. Every outcome dismisses it.
        view.showLoading();
        // type is sent to the server unchanged. It is read again only when the error is one of the
        // two "other" codes.
        otherSpaceService.callVideoVoice(userId, type, 0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVideoVoiceEntity>() {
                    @Override
                    public void onSuccess(CallVideoVoiceEntity callVideoVoiceEntity) {
                        view.dismissLoading();
                        // Unlike the error path, success does not look at type: every accepted
                        // call is reported through callVoiceSuccess.
                        view.callVoiceSuccess(callVideoVoiceEntity);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // There is no shared dismissLoading before this switch, so each case
                        // clears the loading state itself. A new case has to do the same.
                        switch (code) {
                            case FinalUtils.ERROR_BALANCE:
                                // A balance failure is logged as "pay" with the value 2 before the
                                // loading state is cleared. The VIP case below logs 1 after
                                // clearing it.
                                LogPresenter.getInstance().log(view.getContext().getApplicationContext(),"pay",2);
                                view.dismissLoading();
                                view.onBalanceError(errorMsg);
                                break;
                            case FinalUtils.ERROR_VIP:
                                view.dismissLoading();
                                LogPresenter.getInstance().log(view.getContext().getApplicationContext(),"pay",1);
                                view.onVipError(errorMsg);
                                break;
                            case FinalUtils.ERROR_SEX:
                                view.dismissLoading();
                                view.showErrorMsg(errorMsg);
                                break;
                            case FinalUtils.ERROR_ONLINE:
                                view.dismissLoading();
                                view.showErrorMsg(errorMsg);
                                break;
                            case FinalUtils.ERROR_BUSY:
                                view.dismissLoading();
                                view.showErrorMsg(errorMsg);
                                break;
                            // Both "other" codes build a call message whose kind depends on type,
                            // with 2 giving a voice call and anything else a video call. The
                            // message is inserted into local chat storage, and the view gets no
                            // message or callback here.
                            case FinalUtils.ERROR_OTHER_VIP:
                            case FinalUtils.ERROR_OTHER_BALANCE:
                                view.dismissLoading();
                                Message message =null;
                                if (type == 2) {
                                    message = MessageFactory.createCall(userId, MessageType.VOICE_CALL.getCode(), errorMsg);
                                } else {
                                    message = MessageFactory.createCall(userId, MessageType.VIDEO_CALL.getCode(), errorMsg);
                                }
                                try {
                                    OneChatManager.insert(message);
                                } catch (Exception e) {
                                    // a failed local insert is ignored
                                }
                                break;
                            // Any unlisted code only shows the server's message.
                            default:
                                view.dismissLoading();
                                view.showErrorMsg(errorMsg);
                                break;
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // Errors without a server code skip both the switch and the pay logging.
                        view.dismissLoading();
                        view.showErrorMsg(error);
                    }
                });
    }

}
