/*
 * Presenter for the VIP screen. loadList builds the product URL and runs the request through
 * ChangeThread and the view's lifecycle binding. It passes a non-empty product list through
 * ListUtils.setSelectCommodityEntity to the view, and errors go to showErrorMsg. rechargeVip and
 * checkoutVip only check that something is selected; otherwise they show the please_select_goods
 * message and return false. The view field is set by actualView and cleared by unActualView, so
 * actualView must run before any other call.
 */
package com.chat.mall.vip.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.ListUtils;
import com.chat.baselib.utils.Urls;
import com.chat.mall.R;
import com.chat.mall.vip.biz.VipService;
import com.chat.mall.vip.contract.VipContract;
import com.chat.mall.vip.entity.VipEntity;

import java.util.List;

public class VipPresenter implements VipContract.Presenter {

    /**
     * The service is created once per presenter instance from the shared RetrofitUtils instance.
     */
    private VipService vipService = RetrofitUtils.getInstance().getService(VipService.class);
    private VipContract.View view;

    @Override
    public void loadList() {
        // Urls.jointUrl joins the path and the argument "1", and the server URL is put in front,
        // so the service gets an absolute address for its @Url parameter.
        String vipUrl = RetrofitUtils.serverUrl() + Urls.jointUrl("api/trade/product","1");
        vipService.loadList(vipUrl)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VipEntity>() {
                    @Override
                    public void onSuccess(VipEntity baseEntity) {
                        List<CommodityEntity> productList = baseEntity.getProductList();
                        // A null or empty list only dismisses loading and
                        // never calls onSuccess.
                        if (productList != null && !productList.isEmpty()) {
                            view.onSuccess(ListUtils.setSelectCommodityEntity(view.getContext().getApplicationContext(),productList));
                        } else {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public boolean rechargeVip(CommodityEntity product) {
        if (product == null) {
            view.showErrorMsg(view.getContext().getString(R.string.please_select_goods));
            return false;
        }
        return true;
    }

    @Override
    public boolean checkoutVip(List<CommodityEntity> products) {
        if (products == null || products.isEmpty()) {
            view.showErrorMsg(view.getContext().getString(R.string.please_select_goods));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(VipContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
