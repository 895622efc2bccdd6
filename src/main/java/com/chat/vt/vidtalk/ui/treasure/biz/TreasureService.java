/*
 * Retrofit endpoints for the treasure feature: one fetches the current activity, the other pages
 * through draw records, with page and size sent as query parameters. Both return Observables
 * wrapped in BaseEntity.
 */
package com.chat.vt.vidtalk.ui.treasure.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.TreasureRecordEntity;
import com.chat.vt.vidtalk.ui.treasure.entity.TreasureEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TreasureService {

    @GET("/api/trade/activity")
    Observable<BaseEntity<TreasureEntity>> getActivity();

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("/api/trade/activity/record")
    Observable<BaseEntity<List<TreasureRecordEntity>>> loadList(@Query("page") int page, @Query("size") int size);
}
