/*
 * Retrofit interface that fetches one page of point records from /api/trade/integral. It sends the
 * page index and page size as query parameters with JSON headers, and returns the result wrapped
 * in BaseEntity as an RxJava Observable.
 */
package com.chat.vt.vidtalk.ui.wallet.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.wallet.entity.PointEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PointService {


    @GET("/api/trade/integral")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<PointEntity>> loadList(@Query("page") int page, @Query("size") int size);

}
