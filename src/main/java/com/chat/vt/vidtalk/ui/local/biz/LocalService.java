/*
 * Retrofit declarations for the nearby-users screen, each returning an RxJava Observable of the
 * parsed JSON reply: a paged list of recommended users, a greeting posted as a JSON body, and a
 * greeting addressed by id in the URL path.
 */
package com.chat.vt.vidtalk.ui.local.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.local.entity.SayHiEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocalService {
    /**
     * Page and size become query parameters; LocalPresenter passes the fragment's page counter,
     * which starts at 0, and a size of 20.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/api/recommender/local")
    Observable<BaseEntity<RecommendEntity>> loadList(@Query("page") int page,
                                                               @Query("size") int size);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/recommender/hello")
    Observable<BaseEntity<SayHiEntity>> sayHi(@Body RequestBody body);

    /**
     * The reply carries no payload, so the caller learns only success or failure.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/api/black-hole/hi/{gid}")
    Observable<NoDataEntity> strategySayHi(@Path("gid") long gid);

}
