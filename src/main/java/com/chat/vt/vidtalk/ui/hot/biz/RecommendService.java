/*
 * Retrofit endpoints for the recommendation screen, each returning an RxJava Observable of the
 * BaseEntity wrapper: one gives a page of recommended users, the other the banner list for a type
 * code.
 */
package com.chat.vt.vidtalk.ui.hot.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.hot.entity.BannerEntity;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RecommendService {
    /**
     * page and size are sent as query parameters, giving a request like
     * /api/recommender/list?page=0&size=20.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/recommender/list")
    Observable<BaseEntity<RecommendEntity>> loadList(
            @Query("page") int page,
            @Query("size") int size

    );

    /**
     * type goes out as the query parameter, and the caller chooses its value.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/recommender/banner")
    Observable<BaseEntity<List<BannerEntity>>> loadBanner(
            @Query("type") int type

    );
}
