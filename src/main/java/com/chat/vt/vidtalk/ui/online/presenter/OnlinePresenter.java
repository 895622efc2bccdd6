/*
 * Requests a page of 20 members from OnlineService and switches threads through ChangeThread. It
 * ties the request to the view's lifecycle and forwards the result to the view attached with
 * actualView.
 */
package com.chat.vt.vidtalk.ui.online.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.online.biz.OnlineService;
import com.chat.vt.vidtalk.ui.online.contract.OnlineContract;
import com.chat.vt.vidtalk.ui.online.entity.OnlineEntity;

import java.util.List;

public class OnlinePresenter implements OnlineContract.Presenter{

    private OnlineContract.View view = null;

    private OnlineService onlineService = RetrofitUtils.getInstance().getService(OnlineService.class);

    @Override
    public void loadList(int page) {
        onlineService
                .loadList(page,20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<OnlineEntity>>() {
                    @Override
                    public void onSuccess(List<OnlineEntity> list) {
                        OnlinePresenter.this.view.onSuccess(list);
                    }
                    @Override
                    public void onError(int code,String msg) {
                        OnlinePresenter.this.view.onError(msg);
                    }
                    // A coded error goes to the view's onError, which also finishes the refresh
                    // layout's indicators. A message-only error just shows its text through
                    // showErrorMsg.
                    @Override
                    public void onError(String msg) {
                        OnlinePresenter.this.view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void actualView(OnlineContract.View view) {
        // A view must be attached before loadList runs, because loadList calls
        // view.bindLifecycle() on it.
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
