/*
 * Sends a greeting to another user through LocalService.strategySayHi and reports the outcome to
 * an attached view. No loading indicator is shown. actualView must be called before sayHi, because
 * the subscription reads the view field.
 */
package com.chat.vt.vidtalk.ui.image.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.image.contract.ShowBigImageContract;
import com.chat.vt.vidtalk.ui.local.biz.LocalService;

public class ShowBigImagePresenter implements ShowBigImageContract.Presenter {

    private ShowBigImageContract.View view;
    /**
     * Despite its name, this is a LocalService proxy from the shared RetrofitUtils instance; only
     * strategySayHi is called on it here.
     */
    private LocalService sayHiService = RetrofitUtils.getInstance().getService(LocalService.class);

    @Override
    public void sayHi(long otherUserId) {
        // otherUserId goes to the service unchanged; success calls onSayHiSuccess, and both error
        // overloads show the message text.
        sayHiService.strategySayHi(otherUserId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onSayHiSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }


    @Override
    public void actualView(ShowBigImageContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
