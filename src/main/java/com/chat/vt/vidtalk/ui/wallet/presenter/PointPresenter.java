/*
 * Loads point pages for the attached view through PointService and routes each result back to it.
 * actualView must be called before loadList, because loadList dereferences the view; unActualView
 * detaches it.
 */
package com.chat.vt.vidtalk.ui.wallet.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.wallet.biz.PointService;
import com.chat.vt.vidtalk.ui.wallet.contract.PointContract;
import com.chat.vt.vidtalk.ui.wallet.entity.PointEntity;

public class PointPresenter implements PointContract.Presenter {

    private PointService pointService;
    private PointContract.View view;

    public PointPresenter() {
        pointService = RetrofitUtils.getInstance().getService(PointService.class);
    }

    @Override
    public void loadList(int page) {
        // The page size is fixed at 20 rows. ChangeThread's transformer is applied first, then the
        // view's bindLifecycle transformer.
        pointService.loadList(page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<PointEntity>() {

                    @Override
                    public void onSuccess(PointEntity pointEntity) {
                        view.onSuccess(pointEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onError(msg);
                    }

                    // This variant only shows the message and never reaches the view's onError,
                    // which is where PointActivity finishes its refresh and load-more spinners.
                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });

    }

    @Override
    public void actualView(PointContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }

}
