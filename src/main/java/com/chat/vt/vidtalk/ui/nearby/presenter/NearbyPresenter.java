/*
 * Presenter that loads one page of nearby users and passes it to the attached view. Requests use a
 * fixed page size of 20 and are switched onto threads and bound to the view's lifecycle. The view
 * reference set by actualView is needed before loadList, which reads it while building the
 * request. unActualView clears that reference.
 */
package com.chat.vt.vidtalk.ui.nearby.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.vt.vidtalk.ui.nearby.biz.NearbyService;
import com.chat.vt.vidtalk.ui.nearby.contact.NearbyContact;
import com.chat.vt.vidtalk.ui.nearby.entity.NearbyEntity;

import java.util.List;

public class NearbyPresenter implements NearbyContact.Presenter {

    private NearbyService nearbyService;
    private NearbyContact.View view;

    public NearbyPresenter() {
        nearbyService = RetrofitUtils.getInstance().getService(NearbyService.class);
    }

    @Override
    public void actualView(NearbyContact.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }

    @Override
    public void loadList(int page) {
        // The fragment's page counter is passed as the page index, with 20 items requested per
        // page.
        nearbyService.loadList(page,20)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<NearbyEntity>>() {
                    @Override
                    public void onSuccess(List<NearbyEntity> list) {
                        // The list is passed on unchanged. The fragment treats an empty list as
                        // the end of paging.
                        view.onSuccessList(list);
                    }

                    // Both error forms end in showErrorMsg, which the fragment uses to close its
                    // refresh and load-more indicators.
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
