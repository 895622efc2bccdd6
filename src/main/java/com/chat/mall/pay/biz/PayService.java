/*
 * Retrofit endpoints for the payment flow: list the payment channels, create an order from a JSON
 * body, submit a purchase for server verification under an order number, and fetch that order's
 * state. Each call returns an RxJava Observable that PayPresenter subscribes to.
 */
package com.chat.mall.pay.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.mall.pay.entity.CreateOrderEntity;
import com.chat.mall.pay.entity.PayEntity;
import com.chat.mall.pay.entity.QueryOrderEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PayService {
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/trade/paymentChannels")
    Observable<BaseEntity<List<PayEntity>>> loadPayList();

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/trade/order")
    Observable<BaseEntity<CreateOrderEntity>> createOrder(@Body RequestBody jsonBody);

    /**
     * The order number fills the {orderNo} path segment; the reply carries no data, only success
     * or failure.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/api/trade/order/{orderNo}/verification")
    Observable<NoDataEntity> orderVerify(@Path("orderNo") String orderNo,@Body RequestBody json);

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/trade/order/state")
    Observable<BaseEntity<QueryOrderEntity>> queryOrder(@Query("orderNum") String orderNo);

}
