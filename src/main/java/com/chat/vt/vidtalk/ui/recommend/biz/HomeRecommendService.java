/*
 * Declares one Retrofit GET call that returns a page of recommendation entries, wrapped in
 * BaseEntity, as an RxJava Observable; HomeRecommendPresenter builds it through RetrofitUtils and
 * always asks for seven.
 */
package com.chat.vt.vidtalk.ui.recommend.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.recommend.entity.RecommendEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HomeRecommendService {

    //页面number：=0开始；
    //每页展示数量；
    @GET("/api/recommender/r3")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<List<RecommendEntity>>> loadList(@Query("page") int page, @Query("size") int size);

}
