/*
 * Loads recommended users for the attached view. loadImage calls FateService, ties the request to
 * the view's lifecycle and switches threads. A non-empty result goes to view.onSuccess, and errors
 * go to showErrorMsg. actualView must run before loadImage, since the request chain reads the view
 * at once.
 */
package com.chat.vt.vidtalk.ui.fate.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.fate.biz.FateService;
import com.chat.vt.vidtalk.ui.fate.contract.FateContract;
import com.chat.vt.vidtalk.ui.fate.entity.MatchEntity;

import java.util.List;

public class FatePresenter implements FateContract.Presenter {

    private FateContract.View view;

    /**
     * The service is created when the presenter is constructed, through the shared RetrofitUtils
     * instance.
     */
    private FateService fateService = RetrofitUtils.getInstance().getService(FateService.class);

    @Override
    public void loadImage(int count, int type) {
        fateService.getRecommendList(type,count)
                .compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<MatchEntity>>() {
                    @Override
                    public void onSuccess(List<MatchEntity> list) {
                        // A null or empty result is dropped without any callback to the view.
                        if (null != list && !list.isEmpty()) {
                            view.onSuccess(list);
                        }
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
    public void actualView(FateContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
