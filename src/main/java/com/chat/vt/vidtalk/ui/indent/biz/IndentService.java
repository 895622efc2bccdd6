/*
 * Declares the Retrofit calls behind the grab-order list and the grab action. Both use the same
 * absolute path, and because of the leading slash Retrofit resolves it from the base URL's host
 * root.
 */
package com.chat.vt.vidtalk.ui.indent.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.vt.vidtalk.ui.indent.entity.IndentEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IndentService {

    /*抢单*/
    @GET("/api/recommender/grab")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<IndentEntity>> loadList();

    /**
     * Uses the same path as loadList but as a form-encoded POST with a single otherUserId field;
     * its response body carries no data.
     */
    @FormUrlEncoded
    @POST("/api/recommender/grab")
    Observable<NoDataEntity> indent(@Field("otherUserId") long otherUserId);
}
