/*
 * Drives the other-user space screen by sending network requests and passing each result to the
 * attached view. Each method builds a request, applies ChangeThread.changeThread() and the view's
 * bindLifecycle() transformer, then subscribes an observer. That observer maps success to one view
 * callback and errors to showErrorMsg or a specialised callback. The view is set through
 * actualView and cleared through unActualView, and every request method dereferences it, so a view
 * must be attached before any request method is called. The four services are fetched once in the
 * constructor and reused by every request.
 */
package com.chat.vt.vidtalk.ui.space.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.followersandfollowing.biz.FollowersAndFollowingService;
import com.chat.vt.vidtalk.ui.followersandfollowing.entity.FollowAndUnFollowRequest;
import com.chat.vt.vidtalk.ui.local.biz.LocalService;
import com.chat.vt.vidtalk.ui.shieldreport.biz.ShieldReportService;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.contract.OtherSpaceContract;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

public class OtherSpacePresenter implements OtherSpaceContract.Presenter {

    /**
     * Attached view: set by actualView and nulled by unActualView. It is read both while building
     * each request and inside every observer callback.
     */
    private OtherSpaceContract.View view;

    private OtherSpaceService otherSpaceService;

    private FollowersAndFollowingService followersService;

    private LocalService localService;

    private ShieldReportService shieldReportService;

    /**
     * Obtains each service from the shared RetrofitUtils instance once, so all requests from this
     * presenter reuse the same four service objects.
     */
    public OtherSpacePresenter(){
        otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);
        followersService = RetrofitUtils.getInstance().getService(FollowersAndFollowingService.class);
        localService = RetrofitUtils.getInstance().getService(LocalService.class);
        shieldReportService = RetrofitUtils.getInstance().getService(ShieldReportService.class);
    }

    @Override
    public void loadInfo(long uid) {
        // The joined path has its first character removed by substring(1) before it is appended to
        // the server URL, and the full URL is then passed to the @Url endpoint.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user/profile",uid+"").substring(1);

        otherSpaceService.loadInfo(url).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<OtherUserEntity>() {
                    @Override
                    public void onSuccess(OtherUserEntity entity) {
                        view.onSuccess(entity);
                    }

                    // Both error variants end in showErrorMsg, so the view treats a failure with a
                    // server code the same as one without.
                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void followAndUnFollow(long uid, int style) {
        // The path is keyed by the signed-in user's id from SpUtils, while the target uid and
        // style travel in the JSON body built from FollowAndUnFollowRequest.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user/follow","" + SpUtils.getUid()).substring(1);
        followersService
                .followAndUnFollow(url, JsonUtils.entity2Json(new FollowAndUnFollowRequest(uid,style)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onFollowAndUnFollowSuccess();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void sayHi(long uid) {
        // uid goes straight to the say-hi service, with no URL building.
        localService.strategySayHi(uid).compose(ChangeThread.changeThread())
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
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void goCallVideoVoice(long uid, int type) {

        // Every branch that fails with a server code dismisses the loading state first; the
        // network-error branch dismisses it too before showing the message.
        view.showLoading();
        // The source query is always 0, and type is forwarded unchanged.
        otherSpaceService
                .callVideoVoice(uid,type,0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVideoVoiceEntity>() {
                    @Override
                    public void onSuccess(CallVideoVoiceEntity entity) {
                        view.dismissLoading();
                        // A type of 2 is reported as a voice call; every other type value is
                        // reported as a video call.
                        if (type == 2){
                            view.callVoiceSuccess(entity);
                        } else {
                            view.callVideoSuccess(entity);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.dismissLoading();
                        // Errors are routed by server code. VIP and balance failures log a pay
                        // event and get dedicated callbacks. The listed call-state codes and any
                        // unknown code show the message. The two codes about the other side insert
                        // a call message into the local chat instead of showing anything.
                        switch (code){
                            case FinalUtils.ERROR_VIP:
                                // The log event is tagged "pay" with 1 for the VIP case and 2 for
                                // the balance case below.
                                LogPresenter.getInstance().log(view.getContext().getApplicationContext(),"pay",1);
                                view.onVipError(errorMsg);
                                break;
                            case FinalUtils.ERROR_BALANCE:
                                LogPresenter.getInstance().log(view.getContext().getApplicationContext(),"pay",2);
                                view.onBalanceError(errorMsg);
                                break;
                            case FinalUtils.ERROR_ONLINE:
                            case FinalUtils.ERROR_SEX:
                            case FinalUtils.ERROR_BUSY:
                            case FinalUtils.ERROR_VOICE:
                            case FinalUtils.ERROR_VIDEO:
                                view.showErrorMsg(errorMsg);
                                break;
                            case FinalUtils.ERROR_OTHER_VIP:
                            case FinalUtils.ERROR_OTHER_BALANCE:
                                // As in onSuccess, type 2 builds a voice-call message and any
                                // other type builds a video-call message, both from uid and the
                                // server's errorMsg.
                                Message message;
                                if (type == 2){
                                    message = MessageFactory.createCall(uid, MessageType.VOICE_CALL.getCode(),errorMsg);
                                } else {
                                    message = MessageFactory.createCall(uid, MessageType.VIDEO_CALL.getCode(),errorMsg);
                                }
                                try{
                                    // On these two codes, dismissLoading is the only view method
                                    // called, whether or not the insert succeeds.
                                    OneChatManager.insert(message);
                                } catch (Exception e){
                                    // a failed local insert is ignored
                                }
                                break;
                            default:
                                view.showErrorMsg(errorMsg);
                                break;
                        }
                    }

                    // Reached for failures without a server code; loading is dismissed on this
                    // path as well.
                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void shield(long uid, int style) {
        // Both uid and style are joined into the shield path, then the first character is dropped
        // as in loadInfo.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user/shield",uid+"",style+"").substring(1);
        shieldReportService.shield(url)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onShieldSuccess();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });

    }

    @Override
    public void actualView(OtherSpaceContract.View view) {
        // Must run before any request method, because each one calls view.bindLifecycle() while
        // building its chain.
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
