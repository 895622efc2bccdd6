/*
 * Drives a video playback screen's network work. It fetches a user's details, places a voice or
 * video call request and sends a greeting, handing each result or error message back to the
 * attached view. The instance initializer gets three service proxies from the shared RetrofitUtils
 * instance. Every request passes through ChangeThread and then the view's bindLifecycle before it
 * subscribes. actualView must be called before any request method, since each chain reads the view
 * field while it is being built.
 */
package com.chat.vt.vidtalk.ui.aboutplay.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.aboutplay.biz.PlayVideoService;
import com.chat.vt.vidtalk.ui.aboutplay.contract.PlayVideoContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.PlayVideoEntity;
import com.chat.vt.vidtalk.ui.local.biz.LocalService;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

public class PlayVideoPresenter implements PlayVideoContract.Presenter {

    /**
     * These service proxies are created once per presenter by the instance initializer and are
     * never reassigned.
     */
    private PlayVideoService playVideoService;
    /**
     * Set by actualView and cleared by unActualView. The anonymous callbacks read this field at
     * the moment they run, not a copy taken when the request was subscribed.
     */
    private PlayVideoContract.View view;
    private LocalService localService;
    private OtherSpaceService otherSpaceService;

    {
        // The initializer runs as part of every constructor, so all three services exist before
        // actualView or any request method can be called.
        playVideoService = RetrofitUtils.getInstance().getService(PlayVideoService.class);
        otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);
        localService = RetrofitUtils.getInstance().getService(LocalService.class);
    }

    @Override
    public void loadUserInfo(long userId) {
        // Fetches the user's details. Both error overloads end in the same showErrorMsg call, so
        // the server code from onError(int, String) is dropped here.
        playVideoService.loadUserInfo(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<PlayVideoEntity>() {
                    @Override
                    public void onSuccess(PlayVideoEntity playVideoEntity) {
                        view.onSuccess(playVideoEntity);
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
    public void goCallVideoVoice(long userIdTo, int type) {
        // Showing the loading state comes before the request. Every success and error path hides
        // it again.
        view.showLoading();
        // bindLifecycle ties the request to the view's lifecycle, like the other chains.
        otherSpaceService.callVideoVoice(userIdTo, type, 0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVideoVoiceEntity>() {
                    @Override
                    public void onSuccess(CallVideoVoiceEntity callVideoVoiceEntity) {
                        view.dismissLoading();
                        // A type of 2 takes the voice path, and any other value, for example 1, is
                        // reported as a video call.
                        if (type == 2) {
                            view.callVoiceSuccess(callVideoVoiceEntity);
                        } else {
                            view.callVideoSuccess(callVideoVoiceEntity);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.dismissLoading();
                        // The server error code picks the reaction. The loading state is
                        // dismissed for every code.
                        switch (code) {
                            case FinalUtils.ERROR_BALANCE:
                                view.onBalanceError(errorMsg);

                                break;
                            case FinalUtils.ERROR_VIP:
                                view.onVipError(errorMsg);
                                break;
                            case FinalUtils.ERROR_SEX:
                                view.showErrorMsg(errorMsg);
                                break;
                            case FinalUtils.ERROR_ONLINE:
                                view.showErrorMsg(errorMsg);
                                break;
                            case FinalUtils.ERROR_BUSY:
                                view.showErrorMsg(errorMsg);
                                break;
                            // These two codes share one branch. It records a call message for
                            // userIdTo in local chat storage, and beyond the earlier
                            // dismissLoading the view gets no callback. The message kind again
                            // follows type, with 2 meaning voice.
                            case FinalUtils.ERROR_OTHER_VIP:
                            case FinalUtils.ERROR_OTHER_BALANCE:
                                Message message = null;
                                if (type == 2) {
                                    message = MessageFactory.createCall(userIdTo, MessageType.VOICE_CALL.getCode(), errorMsg);

                                } else {
                                    message = MessageFactory.createCall(userIdTo, MessageType.VIDEO_CALL.getCode(), errorMsg);

                                }

                                try {
                                    OneChatManager.insert(message);
                                } catch (Exception e) {
                                    // a failed local insert is ignored
                                }
                                break;
                            // Any code not matched above only shows the server's message.
                            default:
                                view.showErrorMsg(errorMsg);
                                break;
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // This overload carries no server code, so there is no per-code handling.
                        // The loading state is still cleared first.
                        view.dismissLoading();
                        view.showErrorMsg(error);
                    }
                });
    }

    @Override
    public void sayHi(long userId) {
        // The greeting request returns no payload, so BaseNoDataObserver's onSuccess takes no
        // argument and only signals sayHiSuccess.
        localService.strategySayHi(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.sayHiSuccess();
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
    public void actualView(PlayVideoContract.View view) {
        // Must run before loadUserInfo, goCallVideoVoice or sayHi, because each calls
        // view.bindLifecycle while building its chain.
        this.view = view;
    }

    @Override
    public void unActualView() {
        // Clears the reference set by actualView. The presenter keeps its service proxies and can
        // be attached to a view again.
        view = null;
    }
}
