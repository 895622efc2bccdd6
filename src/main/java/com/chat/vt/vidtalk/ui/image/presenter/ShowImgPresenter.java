/*
 * Loads a list of images of a given type through ShowImgService and passes it to an attached view.
 * The type value is forwarded to the service unchanged. No loading indicator is shown, and both
 * error overloads show the message through showErrorMsg.
 */
package com.chat.vt.vidtalk.ui.image.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.ImageEntity;
import com.chat.vt.vidtalk.ui.image.biz.ShowImgService;
import com.chat.vt.vidtalk.ui.image.contract.ShowImgContract;

import java.util.List;

public class ShowImgPresenter implements ShowImgContract.Presenter {

    private ShowImgContract.View view;

    /**
     * Obtained once per presenter from the shared RetrofitUtils instance.
     */
    private ShowImgService showImgService = RetrofitUtils.getInstance().getService(ShowImgService.class);

    @Override
    public void loadList(int type) {
        showImgService.loadList(type)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<ImageEntity>>() {
                    @Override
                    public void onSuccess(List<ImageEntity> list) {
                        // The list is handed over exactly as BaseObserver delivers it, without
                        // filtering or copying.
                        view.onSuccess(list);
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
    public void actualView(ShowImgContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
