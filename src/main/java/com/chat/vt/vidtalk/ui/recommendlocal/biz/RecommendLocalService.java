/*
 * A single Retrofit GET of the marquee path that returns the ad lines wrapped in BaseEntity. Like
 * other Retrofit Observables, it sends the request only when subscribed.
 */
package com.chat.vt.vidtalk.ui.recommendlocal.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.recommendlocal.entity.AdsEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface RecommendLocalService {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/recommender/marquee")
    Observable<BaseEntity<List<AdsEntity>>> loadList();
}
