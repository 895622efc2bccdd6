/*
 * Retrofit endpoints for the gift feature: one fetches the gift list with the balance, the other
 * posts a send request and returns the resulting chat message.
 */
package com.chat.mall.gift.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.GiftListEntity;
import com.wp.wpim.entity.Message;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GiftService {

    @GET("/api/trade/gift")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<GiftListEntity>> loadList();

    /**
     * The body is the JSON form of GiveGiftRequestEntity built by the presenter.
     */
    @POST("/api/trade/gift/give")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<Message>> sendGift(@Body RequestBody body);
}
