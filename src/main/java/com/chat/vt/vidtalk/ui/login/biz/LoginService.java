/*
 * Declares three Retrofit POSTs, each sending a JSON body and returning an RxJava Observable of a
 * BaseEntity wrapper. The password sign-in and the third-party sign-in both yield a UserEntity.
 * The check call yields a Boolean that tells whether the third-party account still has to be
 * bound, which decides whether thirdLogin with a full profile is needed.
 */
package com.chat.vt.vidtalk.ui.login.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.UserEntity;
import com.chat.baselib.utils.Urls;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginService {
    /**
     * 登录: {userId, pwd, afUid}
     */
    @POST(Urls.LOGIN)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<UserEntity>> sendLogin(@Body RequestBody body);

    /**
     * 第三方登录前检测: {openId}; true when the account is not bound yet
     */
    @POST(Urls.THIRD_LOGIN_CHECK)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<Boolean>> thirdLoginCheck(@Body RequestBody body);

    /**
     * 第三方登录: {sex, age, type, nickName, headUrl, openId}
     */
    @POST(Urls.THIRD_LOGIN)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<UserEntity>> thirdLogin(@Body RequestBody body);
}
