/*
 * Declares the Retrofit endpoint that fetches one page of recommended members. It sends pageNo and
 * pageSize as query parameters and returns an Observable of a wrapped list.
 */
package com.chat.vt.vidtalk.ui.online.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.online.entity.OnlineEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface OnlineService {

    @GET("/api/recommender/member")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseEntity<List<OnlineEntity>>> loadList(@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);

}
