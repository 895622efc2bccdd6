/*
 * Turns LocalContract.View requests into LocalService calls and routes each reply back to the
 * view. Before subscribing, each call switches threads through ChangeThread and is tied to the
 * view's lifecycle. BaseObserver unwraps the list payload, and BaseNoDataObserver reports only
 * greeting success or failure. actualView must run before any request, since every call
 * dereferences the stored view.
 */
package com.chat.vt.vidtalk.ui.local.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.local.biz.LocalService;
import com.chat.vt.vidtalk.ui.local.contract.LocalContract;

public class LocalPresenter implements LocalContract.Presenter {

    private LocalService localService;
    private LocalContract.View view;

    public LocalPresenter() {
        // The service is obtained once per presenter from RetrofitUtils' single instance.
        localService = RetrofitUtils.getInstance().getService(LocalService.class);
    }

    @Override
    public void loadList(int page) {
        // Every page asks for 20 users; the page number comes from LocalFragment's counter.
        localService.loadList(page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<RecommendEntity>() {
                    @Override
                    public void onSuccess(RecommendEntity data) {
                        view.onSuccessList(data);
                    }

                    // Both error overloads, with or without a code, end in showErrorMsg with only
                    // the message.
                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }

    @Override
    public void sayHi(long userId) {
        // The loading dialog is dismissed on every outcome; a failure is shown by sayHiError, so
        // the list stays.
        view.showLoading();
        // The user id goes into the URL path of the greeting call rather than into a JSON body.
        localService.strategySayHi(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.sayHiSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        view.sayHiError(msg);
                    }

                    @Override
                    public void onError(String message) {
                        view.dismissLoading();
                        view.sayHiError(message);
                    }
                });
    }

    @Override
    public void actualView(LocalContract.View v) {
        this.view = v;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
