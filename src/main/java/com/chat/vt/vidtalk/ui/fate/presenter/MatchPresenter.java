/*
 * Starts a video or voice call to another user through OtherSpaceService and reports the outcome
 * to the attached view. A loading indicator is shown before the request and dismissed on success
 * and on both error paths. Coded errors are then sorted into VIP, balance or generic messages by
 * the private onError.
 */
package com.chat.vt.vidtalk.ui.fate.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.ui.fate.contract.MatchContract;
import com.chat.vt.vidtalk.ui.space.biz.OtherSpaceService;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

public class MatchPresenter implements MatchContract.Presenter {
    private MatchContract.View view;
    private OtherSpaceService otherSpaceService = RetrofitUtils.getInstance().getService(OtherSpaceService.class);

    @Override
    public void goCallVideoVoice(long receiveUserId, final int type) {
        view.showLoading();
        otherSpaceService.callVideoVoice(receiveUserId,type,0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVideoVoiceEntity>() {
                    @Override
                    public void onSuccess(CallVideoVoiceEntity callVideoVoiceEntity) {
                        view.dismissLoading();
                        // For type 2 a success only hides the loading indicator; any other type
                        // passes the entity to callVideoSuccess.
                        if (type != 2){
                            view.callVideoSuccess(callVideoVoiceEntity);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        // Qualified with MatchPresenter.this so the coded error reaches the
                        // presenter's private dispatcher instead of calling this observer method
                        // again.
                        MatchPresenter.this.onError(code, msg);
                    }

                    // This path dismisses the loading indicator and shows the message.
                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void actualView(MatchContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }

    /**
     * ERROR_VIP goes to onVipError, and ERROR_BALANCE first logs a "pay" event through
     * LogPresenter and then calls onBalanceError. Any other code shows the plain message.
     */
    private void onError(int code, String msg) {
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
