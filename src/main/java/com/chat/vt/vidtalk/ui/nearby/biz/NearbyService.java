/*
 * Retrofit endpoint for the nearby list. It takes a page index and page size as query parameters
 * and returns entities wrapped in BaseEntity.
 */
package com.chat.vt.vidtalk.ui.nearby.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.nearby.entity.NearbyEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NearbyService {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/recommender/n3")
    Observable<BaseEntity<List<NearbyEntity>>> loadList(@Query("page") int page,@Query("size") int size);

}
