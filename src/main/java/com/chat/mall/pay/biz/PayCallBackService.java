/*
 * Retrofit endpoint that fetches an order's state by order number, wrapped in the shared
 * BaseEntity envelope and emitted as an RxJava Observable.
 */
package com.chat.mall.pay.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.mall.pay.entity.PayCallBackEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PayCallBackService {
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/trade/order/state")
    Observable<BaseEntity<PayCallBackEntity>> verifyPay(@Query("orderNum")String orderNum);
}
