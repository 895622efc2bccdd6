/*
 * Retrofit call that fetches the VIP product list as JSON from a full URL built by the caller,
 * emitted as an RxJava Observable of BaseEntity.
 */
package com.chat.mall.vip.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.mall.vip.entity.VipEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface VipService {

    /**
     * VIP 列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET
    Observable<BaseEntity<VipEntity>> loadList(@Url String url);

}
