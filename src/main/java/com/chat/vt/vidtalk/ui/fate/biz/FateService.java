/*
 * Retrofit interface whose single GET call fetches a list of MatchEntity items, passing type and
 * count as query parameters and wrapping the result in a BaseEntity observable.
 */
package com.chat.vt.vidtalk.ui.fate.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.fate.entity.MatchEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FateService {

    @GET("/api/user/random-user")
    Observable<BaseEntity<List<MatchEntity>>> getRecommendList(@Query("type")int type, @Query("count") int count);

}
