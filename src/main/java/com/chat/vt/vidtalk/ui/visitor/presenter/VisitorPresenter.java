/*
 * Fetches a page of visitors through VisitorService and forwards the result, or the error message,
 * to the attached view. actualView must run before loadList, because the request uses the view's
 * lifecycle binding and its callbacks. unActualView drops that reference.
 */
package com.chat.vt.vidtalk.ui.visitor.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.Urls;
import com.chat.vt.vidtalk.ui.visitor.biz.VisitorService;
import com.chat.vt.vidtalk.ui.visitor.contract.VisitorContract;

import java.util.List;

public class VisitorPresenter implements VisitorContract.Presenter {

    private VisitorContract.View view;
    private VisitorService visitorService = RetrofitUtils.getInstance().getService(VisitorService.class);

    @Override
    public void loadList(int page) {
        // Removes the first character of the joined path and adds a trailing slash before
        // appending the result to the server URL.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("/api/user/lately").substring(1) + "/";
        // The page size is fixed at 20 rows per request.
        visitorService.loadList(url, page, 20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<OtherUserEntity>>() {
                    @Override
                    public void onSuccess(List<OtherUserEntity> entities) {
                        VisitorPresenter.this.view.onSuccess(entities);
                    }

                    // Both error callbacks pass on only the message. The status code is not used.
                    @Override
                    public void onError(int code, String errorMsg) {
                        VisitorPresenter.this.view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        VisitorPresenter.this.view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void actualView(VisitorContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
