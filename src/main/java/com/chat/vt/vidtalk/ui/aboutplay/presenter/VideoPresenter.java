/*
 * Loads one page of a video list for an attached view and passes back either the page entity or an
 * error message. The service proxy is created in the instance initializer. actualView must be
 * called before loadList, which reads the view to apply bindLifecycle.
 */
package com.chat.vt.vidtalk.ui.aboutplay.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.aboutplay.biz.VideoService;
import com.chat.vt.vidtalk.ui.aboutplay.contract.VideoContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;

public class VideoPresenter implements VideoContract.Presenter {

    private VideoService videoService;
    private VideoContract.View view;

    {
        videoService = RetrofitUtils.getInstance().getService(VideoService.class);
    }

    @Override
    public void actualView(VideoContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }

    @Override
    public void loadList(int page) {
        // Every call asks for the given page with a fixed size of 20. Both error overloads reduce
        // to showing the message, so the server code is not used.
        videoService.loadList(page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VideoEntity>() {
                    @Override
                    public void onSuccess(VideoEntity videoEntity) {
                        view.onSuccess(videoEntity);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

}
