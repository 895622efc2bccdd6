/*
 * Issues the network requests behind the order-taking screen and reports each result to the
 * attached IndentContract.View. Requests switch threads through ChangeThread, and all of them
 * except loadList are also tied to the view's lifecycle. Results go to the view stored by
 * actualView until unActualView clears it. loadList checks for a missing view, while
 * goCallVideoVoice and indent call it directly, so a view must be attached when their responses
 * arrive.
 */
package com.chat.vt.vidtalk.ui.indent.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.ui.indent.biz.IndentService;
import com.chat.vt.vidtalk.ui.indent.contract.IndentContract;
import com.chat.vt.vidtalk.ui.indent.entity.IndentEntity;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public class IndentPresenter implements IndentContract.Presenter {
    private IndentContract.View view;
    /**
     * Both service proxies are fetched from the RetrofitUtils singleton when the presenter is
     * constructed.
     */
    private IndentService indentService = RetrofitUtils.getInstance().getService(IndentService.class);
    private OtherSpaceService otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);
    @Override
    public void loadList() {
        indentService.loadList().compose(ChangeThread.changeThread()).subscribe(new BaseObserver<IndentEntity>() {
            @Override
            public void onSuccess(IndentEntity entity) {
                // The null check drops a response that arrives after unActualView, because this
                // request is not bound to the view's lifecycle.
                if (view!=null){
                    view.onSuccess(entity);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view!=null){
                    view.showErrorMsg(message);
                }

            }

            @Override
            public void onError(String message) {
                if (view!=null){
                    view.showErrorMsg(message);
                }
            }
        });
    }

    @Override
    public void goCallVideoVoice(long id, int type) {
        // The loading indicator shown here is dismissed on every outcome: on success and on both
        // error paths.
        view.showLoading();
        otherSpaceService.callVideoVoice(id, type, 1).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseObserver<CallVideoVoiceEntity>() {
            @Override
            public void onSuccess(CallVideoVoiceEntity entity) {
                view.dismissLoading();
                // Only type 2 counts as voice; any other type, including 1, is delivered as a
                // video result.
                if (type == 2) {
                    view.callVoiceSuccess(entity);
                } else {
                    view.callVideoSuccess(entity);
                }
            }

            @Override
            public void onError(int code, String message) {
                view.dismissLoading();
                // The loading indicator is dismissed for every code; 500103 and 500105 then open
                // the diamond or VIP dialog, other codes show the message.
                switch (code) {
                    case FinalUtils.ERROR_SEX:
                        view.showErrorMsg(message);
                        break;
                    case FinalUtils.ERROR_ONLINE:
                        view.showErrorMsg(message);
                        break;
                    // The balance and VIP cases each log a "pay" event, with 2 and 1 respectively,
                    // before the view shows its dialog.
                    case FinalUtils.ERROR_BALANCE:
                        LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 2);
                        view.onBalanceError(message);
                        break;
                    case FinalUtils.ERROR_VIP:
                        LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 1);
                        view.onVipError(message);
                        break;
                    default:
                        view.showErrorMsg(message);
                        break;
                }

            }

            @Override
            public void onError(String message) {
                // An error without a code only shows the message.
                view.dismissLoading();
                view.showErrorMsg(message);
            }
        });
    }

    @Override
    public void indent(long id, int viewId) {
        // The response carries no data; success simply means the take was accepted.
        indentService.indent(id).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseNoDataObserver() {
            @Override
            public void onSuccess() {
                // viewId is handed back unchanged, and the view decides what happens next.
                view.onIndentSuccess(viewId);
            }

            @Override
            public void onError(int code, String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }
        });
    }

    @Override
    public void actualView(IndentContract.View view) {
        // Must be called before any request, because every callback reports through this field.
        this.view = view;
    }

    @Override
    public void unActualView() {
        // After this, loadList results are dropped by its null checks.
        view = null;
    }
}
