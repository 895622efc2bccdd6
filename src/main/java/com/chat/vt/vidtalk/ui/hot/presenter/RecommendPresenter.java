/*
 * Fetches the hot page's banner and a paged recommendation list through a Retrofit service and
 * passes each result to the attached view. A view must be attached with actualView before either
 * load is called, because both pipelines call view.bindLifecycle() while they are being built;
 * unActualView clears it again. Each request is moved onto other threads with ChangeThread and
 * tied to the view's lifecycle. A BaseObserver then routes success and the two error forms to view
 * callbacks.
 */
package com.chat.vt.vidtalk.ui.hot.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.hot.biz.RecommendService;
import com.chat.vt.vidtalk.ui.hot.contract.RecommendContract;
import com.chat.vt.vidtalk.ui.hot.entity.BannerEntity;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;

import java.util.List;

/**
 * Desc ${热门首页的Presenter}
 */

public class RecommendPresenter implements RecommendContract.Presenter {
    /**
     * Set by actualView and cleared by unActualView; both loads dereference it, both while
     * building the chain and in every callback.
     */
    private RecommendContract.View view;
    private RecommendService recommendService;


    public RecommendPresenter() {
        // The service is obtained once per presenter from the shared RetrofitUtils singleton and
        // reused for every request.
        recommendService = RetrofitUtils.getInstance().getService(RecommendService.class);
    }


    @Override
    public void loadBanner() {
        recommendService.loadBanner(1)//加载1是热门页面
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<BannerEntity>>() {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntities) {
                        view.onSuccessBanner(bannerEntities);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors that carry a code go to the banner-specific callback, while the
                        // message-only form below falls back to the general error display.
                        view.onErrorBanner(message);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }


    @Override
    public void loadList(int page) {
        // The page size is fixed at 20, and the caller supplies only the page number.
        recommendService.loadList(page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<RecommendEntity>() {
                    @Override
                    public void onSuccess(RecommendEntity recommendEntity) {
                        view.onSuccessList(recommendEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // For the list, both error forms end in the general error display, unlike
                        // the banner, which has its own callback for coded errors.
                        view.showErrorMsg(message);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }


    @Override
    public void actualView(RecommendContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
