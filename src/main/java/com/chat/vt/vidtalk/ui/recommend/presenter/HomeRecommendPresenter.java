/*
 * Fetches recommendation pages for the fragment and routes results and errors back to it. The view
 * is attached through actualView and cleared by unActualView. loadList dereferences the view at
 * once to tie the request to its lifecycle, so it must be called only while a view is attached.
 */
package com.chat.vt.vidtalk.ui.recommend.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.recommend.biz.HomeRecommendService;
import com.chat.vt.vidtalk.ui.recommend.contact.HomeRecommendContract;
import com.chat.vt.vidtalk.ui.recommend.entity.RecommendEntity;

import java.util.List;

public class HomeRecommendPresenter implements HomeRecommendContract.Presenter {

    private HomeRecommendService service;
    private HomeRecommendContract.View view;

    public HomeRecommendPresenter() {
        // One service instance per presenter, obtained from RetrofitUtils' shared instance.
        service = RetrofitUtils.getInstance().getService(HomeRecommendService.class);
    }

    @Override
    public void loadList(int page) {
        // Always requests seven items; HomeRecommendFragment treats fewer than seven on a later
        // page as the end of the list.
        service.loadList(page, 7).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseObserver<List<RecommendEntity>>() {
            @Override
            public void onSuccess(List<RecommendEntity> videoList) {
                view.onSuccessList(videoList);
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    @Override
    public void actualView(HomeRecommendContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
