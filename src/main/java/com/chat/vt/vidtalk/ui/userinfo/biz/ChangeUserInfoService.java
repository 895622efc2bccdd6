/*
 * Retrofit endpoint that sends a JSON body by PUT to a full URL the caller supplies through @Url.
 * The NoDataEntity response is emitted through an RxJava Observable.
 */
package com.chat.vt.vidtalk.ui.userinfo.biz;

import com.chat.baselib.publicentity.NoDataEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ChangeUserInfoService {
    @PUT
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<NoDataEntity> sendChangeUserInfo(@Url String url, @Body RequestBody requestBody);
}
