/*
 * Retrofit endpoints for the home screen, each returning an RxJava Observable: prices, gift bag,
 * push token upload, a list of random users and a greeting request. The fixed paths are relative
 * to the base URL of the Retrofit instance that builds the service, and replies come wrapped in
 * BaseEntity or as NoDataEntity.
 */
package com.chat.vt.vidtalk.ui.home.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.GiftBagEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.vt.vidtalk.ui.home.entity.PriceEntity;
import com.chat.vt.vidtalk.ui.home.entity.RecommendSayHiEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * 获取价格列表
     *
     * @return
     */
    @GET("/api/trade/price")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<PriceEntity>> getPrice();

    /**
     * 加载礼包
     *
     * @return
     */
    @GET("/api/recommender/giftbag")
    Observable<BaseEntity<GiftBagEntity>> loadGiftBag();


    /**
     * The body carries the token as JSON, and the presenter skips this call for a null or empty
     * token. The greeting request below gets its girls query from the id the presenter is handed.
     */
    @POST("/api/message/push-token")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<NoDataEntity> pushToken(@Body RequestBody requestBody);

    /**
     * 获取推荐个人列表
     *
     * @return
     */
    @GET("/api/user/random-user")
    Observable<BaseEntity<List<RecommendSayHiEntity>>> getRecommendSayHiList();

    /**
     * 推荐打招呼
     *
     * @param girls
     * @return
     */
    @GET("/api/black-hole/hi")
    Observable<NoDataEntity> recommendSayHiList(@Query("girls") String girls);
}
