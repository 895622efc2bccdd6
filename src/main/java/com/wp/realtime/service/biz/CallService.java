/*
 * Declares the Retrofit endpoints for a telephone call's lifecycle: report a connected call, keep
 * it alive, hang up, and refuse. Every method is a GET with JSON headers, passes its ids as query
 * parameters, and returns an RxJava Observable wrapped in the shared response entities.
 */
package com.wp.realtime.service.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.wp.realtime.Entity.KeepResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The two hangup overloads differ only in parameter count; the two-argument one calls the refuse
 * endpoint with a user id and a type instead of a call id.
 */
public interface CallService {

    /**
     * 上报电话连接成功通知
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @GET("/api/trade/telephone/connect")
    Observable<BaseEntity<Integer>> connect(@Query("telId") String telId);


    /**
     * 保持通话
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @GET("/api/trade/telephone/keep")
    Observable<BaseEntity<KeepResponse>> keep(@Query("telId") String telId);

    /**
     * 挂电话
     */

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @GET("/api/trade/telephone/hangup")
    Observable<NoDataEntity> hangup(@Query("telId") String telId);

    /**
     * 取消电话
     */

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @GET("/api/trade/telephone/refuse")
    Observable<NoDataEntity> hangup(@Query("toUid") String uid, @Query("type") String type);
}
