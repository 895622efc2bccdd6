/*
 * Retrofit service with one GET call whose full address is passed per call via @Url; it sends JSON
 * headers and returns the raw body as an RxJava Observable.
 */
package com.chat.baselib.utils.vip;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface VipService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET
    Observable<ResponseBody> loadList(@Url String url);
}
