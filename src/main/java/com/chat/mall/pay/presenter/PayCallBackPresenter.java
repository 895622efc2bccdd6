/*
 * Asks the server for an order's state and reports it to an attached view, with a loading
 * indicator shown while the request runs. actualView must be called before verifyPay, because
 * verifyPay uses the view without a null check, and unActualView detaches it. The request passes
 * through ChangeThread and the view's lifecycle binding before results reach the view.
 */
package com.chat.mall.pay.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.mall.pay.biz.PayCallBackService;
import com.chat.mall.pay.contract.PayCallBackContract;
import com.chat.mall.pay.entity.PayCallBackEntity;

public class PayCallBackPresenter implements PayCallBackContract.Presenter {

    private PayCallBackContract.View view;
    private PayCallBackService payCallBackService;

    public PayCallBackPresenter() {
        // The service proxy is built once per presenter from the shared Retrofit instance.
        payCallBackService = RetrofitUtils.getInstance().getService(PayCallBackService.class);
    }

    @Override
    public void verifyPay(String orderNum) {
        // Loading is dismissed on every outcome.
        view.showLoading();
        payCallBackService.verifyPay(orderNum)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<PayCallBackEntity>() {
                    @Override
                    public void onSuccess(PayCallBackEntity payCallBackEntity) {
                        view.dismissLoading();
                        view.onSuccess(payCallBackEntity);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.dismissLoading();
                        // Server-coded errors and other failures are shown the same way.
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.dismissLoading();
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void actualView(PayCallBackContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
