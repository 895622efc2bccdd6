/*
 * Retrofit interface for the follow list and the follow toggle. Both calls take the full URL at
 * call time through @Url, which the presenter builds per user and relation type.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.biz;

import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.vt.vidtalk.ui.followersandfollowing.entity.FollowersAndFollowingEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FollowersAndFollowingService {

    /**
     * pageNo and pageSize are appended as query parameters to the passed URL.
     */
    @GET
    Observable<FollowersAndFollowingEntity> loadList(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * These JSON headers match the RequestBody that the presenter builds from
     * FollowAndUnFollowRequest.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST
    Observable<NoDataEntity> followAndUnFollow(@Url String url, @Body RequestBody route);
}
