/*
 * Drives the payment screen. It loads channels, validates checkout input and creates an order,
 * then sends the store purchase to the server for verification. Once verification succeeds, it
 * polls the order state every second on a single-thread scheduler until the state reads 2, when it
 * tells the view and stops, or until the attempt limit, when it posts PayOrderFailEvent. The
 * order, times and scheduledFuture fields are shared by orderVerify, the runnable and stopTask,
 * and actualView must precede any request.
 */
package com.chat.mall.pay.presenter;

import com.android.billingclient.api.Purchase;
import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;
import com.chat.mall.R;
import com.chat.mall.pay.biz.PayService;
import com.chat.mall.pay.contract.PayContract;
import com.chat.mall.pay.entity.CreateOrderEntity;
import com.chat.mall.pay.entity.CreateOrderRequestEntity;
import com.chat.mall.pay.entity.PayEntity;
import com.chat.mall.pay.entity.PayOrderFailEvent;
import com.chat.mall.pay.entity.QueryOrderEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PayPresenter implements PayContract.Presenter {
    private PayContract.View view;
    private PayService payService;

    public PayPresenter() {
        payService = RetrofitUtils.getInstance().getService(PayService.class);
    }

    @Override
    public void loadPayList() {
        // The channel list goes straight to the view; both error paths only show the message.
        payService.loadPayList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<PayEntity>>() {
                    @Override
                    public void onSuccess(List<PayEntity> payEntities) {
                        view.onSuccess(payEntities);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public boolean checkoutPay(List<PayEntity> payEntities, boolean isAgreement, CommodityEntity tradeCommodityEntity) {
        // The checks run in order and the first failure returns, so only one error message is
        // shown.
        if (!isAgreement) {
            view.showErrorMsg(view.getContext().getString(R.string.agree_agreement));
            return false;
        }
        if (payEntities == null || payEntities.isEmpty()) {
            view.showErrorMsg(view.getContext().getString(R.string.agree_agreement));
            return false;
        }

        if (tradeCommodityEntity == null) {
            view.showErrorMsg(view.getContext().getString(R.string.agree_agreement));
            return false;
        }

        return true;
    }

    @Override
    public void createOrder(CreateOrderRequestEntity map) {
        // Failures go to onCreateOrderFail rather than showErrorMsg, so the view can react to a
        // failed order.
        payService.createOrder(JsonUtils.entity2Json(map))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CreateOrderEntity>() {
                    @Override
                    public void onSuccess(CreateOrderEntity createOrderEntity) {
                        view.onCreateOrderSuccess(createOrderEntity);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.onCreateOrderFail(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.onCreateOrderFail(errorMsg);
                    }
                });
    }

    @Override
    public void orderVerify(String order, Purchase purchase) {
        // Stored so the polling runnable knows which order to query.
        this.order = order;
        this.purchase = purchase;
        // The purchase's original JSON is sent as the body, with the order number in the path.
        payService.orderVerify(order,JsonUtils.entity2Json(purchase.getOriginalJson()))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver(){

                    @Override
                    public void onSuccess() {
                        view.onOrderVerify();
                        // Polling starts only after the server accepts the purchase; startTimeTask
                        // ignores repeat calls while a task is scheduled.
                        startTimeTask();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void queryOrder(String orderNum) {
        // Called by the polling runnable on each tick; any state other than 2 does nothing, and
        // the next tick asks again.
        payService.queryOrder(orderNum)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<QueryOrderEntity>() {
                    @Override
                    public void onSuccess(QueryOrderEntity queryOrderEntity) {
                        if (queryOrderEntity.state == 2){
                            view.queryOrderStatus(queryOrderEntity.state);
                            stopTask();
                        }
                    }

                    // Errors are ignored, so a failed query waits for the next tick and still
                    // counts toward the limit.
                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void actualView(PayContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
        // Cancels polling so no further query runs after the view is gone.
        stopTask();
    }


    /**
     * Single-thread scheduler that runs the polling runnable; it is created with the presenter and
     * reused for each polling round.
     */
    ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
    // Polls the order state once per second; gives up after 15 attempts
    Runnable runnable = new Runnable() {
        public void run() {
            queryOrder(order);
            // The count rises after the query is sent, so the 15th tick still sends a request
            // before failing; with the one-second start delay, that is about 15 seconds in all.
            times ++;
            L.i("google pay", String.format("times :: %s", times));
            if (times >= 15){
                EventBus.getDefault().post(new PayOrderFailEvent());
                stopTask();
            }
        }
    };
    private String order;
    private Purchase purchase;
    /**
     * Ticks in the current polling round; it is reset to 0 only when a scheduled task is
     * cancelled.
     */
    private int times;
    private ScheduledFuture scheduledFuture;
    private void stopTask() {
        if (scheduledFuture != null){
            // cancel(true) may interrupt a tick in progress; clearing the future lets
            // startTimeTask schedule a fresh round.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
            times = 0;
        }
    }
    public void startTimeTask(){
        // Prevents a second periodic task from running on the same counter.
        if (scheduledFuture == null){
            scheduledFuture = executorService.scheduleAtFixedRate(runnable, 1, 1, TimeUnit.SECONDS);
        }
    }

}
