/*
 * Pays to unlock a private image and tells an attached view whether the payment succeeded or
 * failed for lack of VIP status, for lack of balance, or for another reason. One request is made,
 * with its body built from a PayPrivateRequestEntity. Error codes are compared with FinalUtils
 * constants to choose which view callback runs.
 */
package com.chat.vt.vidtalk.ui.image.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.ui.image.biz.ShowBigImgService;
import com.chat.vt.vidtalk.ui.image.contract.ShowBigImgContract;
import com.chat.vt.vidtalk.ui.image.entity.PayPrivateRequestEntity;

public class ShowBigImgPresenter implements ShowBigImgContract.Presenter {

    private ShowBigImgContract.View view;

    private ShowBigImgService showBigImgService = RetrofitUtils.getInstance().getService(ShowBigImgService.class);

    @Override
    public void payPrivateImg(String albumUrl, long tragetId, int albumType) {
        view.showLoading();
        // The three arguments are wrapped in a PayPrivateRequestEntity in the order they arrive
        // and serialized to JSON by JsonUtils.
        showBigImgService.payPrivateImg(JsonUtils.entity2Json(new PayPrivateRequestEntity(albumUrl, tragetId, albumType)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.payPrivateImgSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Example: when code equals FinalUtils.ERROR_BALANCE, the dialog is
                        // dismissed, a "pay" event with value 2 is logged and onBalanceError
                        // receives the message. A code matching neither constant only shows the
                        // message.
                        if (code == FinalUtils.ERROR_VIP) {
                            DialogUtils.dismiss();
                            // The logger receives the application context taken from the view's
                            // context, together with the event name "pay" and 1 for the VIP case.
                            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 1);
                            view.onVipError(msg);
                        } else if (code == FinalUtils.ERROR_BALANCE) {
                            DialogUtils.dismiss();
                            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 2);
                            view.onBalanceError(msg);
                        } else {
                            view.showErrorMsg(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // This overload carries no code, so it can never reach the VIP or balance
                        // branches.
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void actualView(ShowBigImgContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
