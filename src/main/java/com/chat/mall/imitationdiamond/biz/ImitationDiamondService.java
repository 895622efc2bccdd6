/*
 * Retrofit GET call that fetches the diamond products and balance from a full URL given by the
 * caller, with the result wrapped in BaseEntity and delivered as an Observable.
 */
package com.chat.mall.imitationdiamond.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ImitationDiamondService {

    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<ImitationDiamondEntity>> loadList(@Url String url);

}
