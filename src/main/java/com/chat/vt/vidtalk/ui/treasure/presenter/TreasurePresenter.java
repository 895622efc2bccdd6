/*
 * Fetches the treasure activity and a product list and passes each result or error message to the
 * attached view. Both requests run through the ChangeThread transformer and the view's lifecycle
 * binding before subscribing. actualView must be called first, because both calls dereference view
 * to get that binding.
 */
package com.chat.vt.vidtalk.ui.treasure.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.Urls;
import com.chat.mall.imitationdiamond.biz.ImitationDiamondService;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;
import com.chat.vt.vidtalk.ui.treasure.biz.TreasureService;
import com.chat.vt.vidtalk.ui.treasure.contract.TreasureContract;
import com.chat.vt.vidtalk.ui.treasure.entity.TreasureEntity;

public class TreasurePresenter implements TreasureContract.Presenter {

    private TreasureService treasureService;
    private ImitationDiamondService imitationDiamondService;
    private TreasureContract.View view;

    /**
     * Both services come from the RetrofitUtils singleton once, at construction, and are reused
     * for every request.
     */
    public TreasurePresenter() {
        treasureService = RetrofitUtils.getInstance().getService(TreasureService.class);
        imitationDiamondService = RetrofitUtils.getInstance().getService(ImitationDiamondService.class);
    }

    @Override
    public void getActivity() {
        treasureService.getActivity()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<TreasureEntity>() {
                    @Override
                    public void onSuccess(TreasureEntity entity) {
                        view.onSuccess(entity);
                    }

                    // The numeric error code is dropped; both error overloads show only the
                    // message.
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
    public void loadProduct() {
        // The product list uses a full URL built at call time from the server address and the
        // product path, not a fixed path on a service annotation.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("api/trade/product", "4");
        imitationDiamondService.loadList(url)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ImitationDiamondEntity>() {
                    @Override
                    public void onSuccess(ImitationDiamondEntity entity) {
                        view.loadSuccess(entity);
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
    public void actualView(TreasureContract.View view) {
        this.view = view;
    }

    /**
     * Clears the view reference; actualView must be called again before starting new requests.
     */
    @Override
    public void unActualView() {
        view = null;
    }
}
