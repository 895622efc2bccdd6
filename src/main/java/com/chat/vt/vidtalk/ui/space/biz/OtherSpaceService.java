/*
 * Retrofit definitions for two requests: a user-profile lookup at an absolute URL that the caller
 * builds, and a call request. Both return an RxJava Observable of a BaseEntity-wrapped payload.
 */
package com.chat.vt.vidtalk.ui.space.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OtherSpaceService {
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET
    Observable<BaseEntity<OtherUserEntity>> loadInfo(@Url String url);

    /**
     * Sends to, type and source as query parameters.
     */
    @GET("/api/trade/telephone/call")
    Observable<BaseEntity<CallVideoVoiceEntity>> callVideoVoice(@Query("to") long hisId, @Query("type") int type, @Query("source") int source);
}
