/*
 * Retrofit endpoints for the profile screens, each returned as an RxJava Observable that performs
 * the GET when subscribed.
 */
package com.chat.vt.vidtalk.ui.my.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.my.entity.MyEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface MyService {
    @GET("/api/trade/wallet/test/17093")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<ResponseBody> topUpVip();

    @GET
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<MyEntity>> loadUserInfo(@Url  String uid);
}
