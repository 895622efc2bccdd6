/*
 * Fetches the diamond products and the balance for the view, and checks a user's selection before
 * payment. actualView must be called before any other method, since every path reads the view
 * field; unActualView clears that field. loadList sends the request through the shared Retrofit
 * service, and BaseObserver passes each result either to view.onSuccess or to view.showErrorMsg.
 */
package com.chat.mall.imitationdiamond.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.Urls;
import com.chat.mall.R;
import com.chat.mall.imitationdiamond.biz.ImitationDiamondService;
import com.chat.mall.imitationdiamond.contract.ImitationDiamondContract;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;

import java.util.List;

public class ImitationDiamondPresenter implements ImitationDiamondContract.Presenter{
    private ImitationDiamondContract.View view;
    /**
     * Created from the shared RetrofitUtils instance when the presenter itself is constructed.
     */
    private ImitationDiamondService imitationDiamondService=RetrofitUtils.getInstance()
            .getService(ImitationDiamondService.class);

    @Override
    public void loadList() {
        // Urls.jointUrl combines the path with the value 2, and the result is appended to the
        // configured server address; the service takes this full string as its @Url.
        String url = RetrofitUtils.serverUrl() + Urls.jointUrl("api/trade/product", "2");
        imitationDiamondService.loadList(url)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ImitationDiamondEntity>() {
                    @Override
                    public void onSuccess(ImitationDiamondEntity imitationDiamondEntity) {
                        view.onSuccess(imitationDiamondEntity);
                    }

                    // Both error overloads, with or without a code, only pass the message to the
                    // view; the code is dropped.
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
    public boolean checkCommodityEntity(CommodityEntity entity) {
        if (entity == null) {
            // Uses the same message as the empty-list check below.
            view.showErrorMsg(view.getContext().getResources().getString(R.string.please_select_goods));
            return false;
        }
        return true;
    }

    @Override
    public boolean checkImitationDiamond(List<CommodityEntity> entity) {
        // Rejects a null list and an empty list alike, so a click never reaches list.get on an
        // empty list.
        if (entity == null || entity.isEmpty()) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.please_select_goods));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(ImitationDiamondContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
