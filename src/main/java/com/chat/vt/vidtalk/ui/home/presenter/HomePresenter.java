/*
 * Runs the home screen's network requests and routes each result to one of three places: prices go
 * into the SpUtils store, the VIP and diamond product lists go into static strings on FinalUtils,
 * and the gift bag and recommended users go back to the attached view. The three Retrofit services
 * are created once in the constructor. Every request method calls view.bindLifecycle(), so
 * actualView must come first. Errors from the price, gift bag and recommendation requests are
 * shown on the view, while token and greeting results are only logged.
 */
package com.chat.vt.vidtalk.ui.home.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.GiftBagEntity;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;
import com.chat.baselib.utils.vip.VipService;
import com.chat.vt.vidtalk.app.CheetahsAppProxy;
import com.chat.vt.vidtalk.ui.home.biz.DiamondService;
import com.chat.vt.vidtalk.ui.home.biz.HomeService;
import com.chat.vt.vidtalk.ui.home.contract.MainContract;
import com.chat.vt.vidtalk.ui.home.entity.PriceEntity;
import com.chat.vt.vidtalk.ui.home.entity.PushTokenReuqestEntity;
import com.chat.vt.vidtalk.ui.home.entity.RecommendSayHiEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @描述 : 首页presenter
 */

public class HomePresenter implements MainContract.Presenter {
    /**
     * The screen being served. actualView sets it, unActualView clears it, and each request reads
     * it when the request chain is built.
     */
    private MainContract.View view;

    /**
     * All three services are built from RetrofitUtils.getInstance(). The VIP and diamond services
     * take full URLs rather than fixed paths.
     */
    private HomeService homeService;
    private VipService vipService;
    private DiamondService diamondService;

    public HomePresenter() {
        homeService = RetrofitUtils.getInstance().getService(HomeService.class);
        vipService = RetrofitUtils.getInstance().getService(VipService.class);
        diamondService = RetrofitUtils.getInstance().getService(DiamondService.class);
    }

    /**
     * 获取价格列表
     */
    @Override
    public void getPrice() {
        homeService.getPrice().compose(view.bindLifecycle()).compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<PriceEntity>() {
                    @Override
                    public void onSuccess(PriceEntity response) {
                        // Each price goes into the SpUtils store under its PriceEntity key. The
                        // view gets no callback on success, only on failure.
                        SpUtils.getInstance(CheetahsAppProxy.getInstance().getContext()).put(PriceEntity.PRICE_PRIVATES, response.privates);
                        SpUtils.getInstance(CheetahsAppProxy.getInstance().getContext()).put(PriceEntity.PRICE_VOICE, response.voice);
                        SpUtils.getInstance(CheetahsAppProxy.getInstance().getContext()).put(PriceEntity.PRICE_VIDEO, response.video);

                    }

                    // There are two error paths, one with a server error number and message and
                    // one with a plain message; both show only the message.
                    @Override
                    public void onError(int errno, String errmsg) {
                        view.showErrorMsg(errmsg);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

    /**
     * 获取VIP列表
     */
    @Override
    public void getVipList() {
        // A trailing slash on the server base is stripped before the product path is appended, so
        // a base ending in one slash does not give a double slash. The argument '1' is what sets
        // this request apart from the diamond list, which passes '2'.
        String u = RetrofitUtils.serverUrl().replaceAll("/$", "") + Urls.jointUrl("/api/trade/product", "1");
        // A plain Observer reads the raw body rather than a BaseEntity, so the list is kept as
        // unparsed text.
        vipService.loadList(u).compose(view.bindLifecycle()).compose(ChangeThread.changeThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // string() reads the whole body into the static VIP_LIST. If that read
                            // throws, the stack trace is printed and the earlier value stays.
                            FinalUtils.VIP_LIST = response.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request resets the list to the empty string. A failed body read
                        // in onNext keeps the old value instead.
                        FinalUtils.VIP_LIST = "";
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取钻石列表
     */
    @Override
    public void getDiamondList() {
        // Builds the URL the same way as getVipList with product type '2', and stores the raw body
        // in DIAMOND_LIST the same way.
        String u = RetrofitUtils.serverUrl().replaceAll("/$", "") + Urls.jointUrl("/api/trade/product", "2");
        diamondService.loadList(u).compose(ChangeThread.changeThread()).compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            FinalUtils.DIAMOND_LIST = response.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FinalUtils.DIAMOND_LIST = "";
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadGiftBag() {
        homeService.loadGiftBag().compose(view.bindLifecycle()).compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<GiftBagEntity>() {
                    @Override
                    public void onSuccess(GiftBagEntity response) {
                        // The gift bag reaches the view only when its show state is 1 and its
                        // countdown is above zero. For example, show state 1 with countdown 0 is
                        // dropped without any message.
                        if (response.getShowState() == 1 && response.getCountDown() > 0) {
                            view.onGiftBagSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int errno, String errmsg) {
                        view.showErrorMsg(errmsg);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

    /**
     * 推送fcm token到后台
     *
     * @param token
     */
    @Override
    public void pushFcmToken(final String token) {
        // A null or empty token returns before view is touched, so no request is sent and only an
        // info line is logged.
        if (token == null || token.isEmpty()) {
            L.i(HomePresenter.class, "token is null or empty");
            return;
        }
        // The token is wrapped in PushTokenReuqestEntity and converted by JsonUtils into the
        // request body.
        homeService.pushToken(JsonUtils.entity2Json(new PushTokenReuqestEntity(token)))
                .compose(ChangeThread.changeThread()).compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(HomePresenter.class, "push fcm token success.");
                    }

                    // Failures here are only logged, and the view is never told, unlike the price
                    // and gift bag requests.
                    @Override
                    public void onError(int errno, String errmsg) {
                        L.e(HomePresenter.class, "push fcm token error." + "error code is : " + errno
                                + ",error message is : " + errmsg);
                    }

                    @Override
                    public void onError(String error) {
                        L.e(HomePresenter.class, "request error  =  " + error);
                    }
                });
    }

    @Override
    public void getRecommendSayHiList() {
        homeService.getRecommendSayHiList().compose(view.bindLifecycle()).compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<RecommendSayHiEntity>>() {
                    @Override
                    public void onSuccess(List<RecommendSayHiEntity> response) {
                        // A null or empty list ends here, so the view callback only ever gets at
                        // least one user.
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        view.onRecommendSayHiListSuccess(response);
                    }

                    @Override
                    public void onError(int errno, String errmsg) {
                        view.showErrorMsg(errmsg);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

    @Override
    public void recommendSayHi(String android_id) {
        // The android_id argument is sent as the girls query parameter. Success and failure are
        // only logged.
        homeService.recommendSayHiList(android_id).compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread()).subscribe(new BaseNoDataObserver() {
            @Override
            public void onSuccess() {
                L.i(HomePresenter.class, "recommendSayHi success");
            }

            @Override
            public void onError(int errno, String errmsg) {
                L.e(HomePresenter.class, "recommendSayHi error,"
                        + "error code is : " + errno + ",error message is : " + errmsg);
            }

            @Override
            public void onError(String error) {
                L.e(HomePresenter.class, "recommendSayHi error  =  " + error);
            }
        });
    }

    @Override
    public void actualView(MainContract.View view) {
        // A later call replaces the screen that all requests report to.
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
