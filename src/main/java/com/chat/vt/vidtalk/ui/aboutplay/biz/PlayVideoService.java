/*
 * Retrofit declaration of a JSON GET to /api/recommender/video-detail for one user id, emitting
 * the wrapped PlayVideoEntity response through an RxJava Observable.
 */
package com.chat.vt.vidtalk.ui.aboutplay.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.aboutplay.entity.PlayVideoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PlayVideoService {
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("/api/recommender/video-detail")
    Observable<BaseEntity<PlayVideoEntity>> loadUserInfo(@Query("userId") long userId);
}
