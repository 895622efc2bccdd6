/*
 * Retrofit endpoint that fetches a raw, unparsed response body from a full URL the caller builds.
 */
package com.chat.vt.vidtalk.ui.home.biz;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface DiamondService {
    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> loadList(@Url String url);
}
