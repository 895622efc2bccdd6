/*
 * Presenter for the personal profile screen that turns two remote requests into view updates. The
 * constructor takes its service from the shared Retrofit factory. Each request is switched onto
 * threads by ChangeThread and tied to the view's lifecycle through bindLifecycle before it is
 * subscribed. The attached view is shared state set by actualView and cleared by unActualView, so
 * actualView must run before either load method, since both read the view while building the
 * chain.
 */
package com.chat.vt.vidtalk.ui.my.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.vt.vidtalk.ui.my.biz.MyService;
import com.chat.vt.vidtalk.ui.my.contract.MyContract;
import com.chat.vt.vidtalk.ui.my.entity.MyEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public class MyPresenter implements MyContract.Presenter{

    private MyService myService;
    private MyContract.View view;

    public MyPresenter(){
        myService = RetrofitUtils.getInstance().getService(MyService.class);
    }

    @Override
    public void loadUserInfo() {

        String URL = Urls.jointUrl("/api/user/personal-profile");

        // The joined path has its first character dropped before it is appended to the server base
        // URL, so the full address is built by hand instead of from the service's annotation.
        myService.loadUserInfo(RetrofitUtils.serverUrl() + URL.substring(1))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<MyEntity>() {
                    @Override
                    public void onSuccess(MyEntity entity) {

                        // The icon is stored in shared preferences under "icon" before the view
                        // gets the entity, so other screens can read it even if the view does
                        // nothing with it.
                        SpUtils.getInstance(view.getContext()).put("icon",entity.getIcon());
                        view.onSuccess(entity);
                    }

                    // The code-carrying error and the message-only error both end in the same
                    // error message on the view.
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
    public void topUpVip() {
        myService.topUpVip()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The raw response body is only logged. Reading it can throw
                            // IOException, which is printed rather than passed on.
                            L.e(MyPresenter.class,responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures of this request are swallowed, and the view is not told.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void actualView(MyContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
