/*
 * Fetches the marquee lines through RecommendLocalService and hands them to the attached view.
 * actualView must run before loadList, since loadList reads view both for its lifecycle binding
 * and for every callback; unActualView clears it. The request is composed with ChangeThread and
 * with the view's bindLifecycle before subscribing.
 */
package com.chat.vt.vidtalk.ui.recommendlocal.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.recommendlocal.biz.RecommendLocalService;
import com.chat.vt.vidtalk.ui.recommendlocal.contract.RecommendLocalContract;
import com.chat.vt.vidtalk.ui.recommendlocal.entity.AdsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ad marquee lines for the recommend/hot/local host.
 */
public class RecommendLocalPresenter implements RecommendLocalContract.Presenter {

    private RecommendLocalService service;
    private RecommendLocalContract.View view;

    public RecommendLocalPresenter() {
        // The service is created once per presenter from RetrofitUtils.getInstance(), so repeated
        // loadList calls reuse it.
        service = RetrofitUtils.getInstance().getService(RecommendLocalService.class);
    }

    @Override
    public void actualView(RecommendLocalContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }

    @Override
    public void loadList() {
        // view is read when this chain is built, so it must be attached here; after unActualView
        // it is null and building the chain throws.
        service.loadList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<AdsEntity>>() {
                    @Override
                    public void onSuccess(List<AdsEntity> list) {
                        // A missing list is passed on as an empty one so the adapter never
                        // holds null.
                        view.onSuccess(list == null ? new ArrayList<>() : list);
                    }

                    // Both error overloads show only the message on the view; the code in this one
                    // is not used.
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
}
