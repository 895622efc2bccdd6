/*
 * Retrofit declaration of a paged JSON GET to /api/recommender/video, sending page and size as
 * query parameters and emitting the wrapped VideoEntity through an RxJava Observable.
 */
package com.chat.vt.vidtalk.ui.aboutplay.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VideoService {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/recommender/video")
    Observable<BaseEntity<VideoEntity>> loadList(@Query("page") int page, @Query("size") int size);
}
