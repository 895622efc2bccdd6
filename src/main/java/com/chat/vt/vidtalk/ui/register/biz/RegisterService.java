/*
 * Retrofit declaration for registration: sendRegister posts a JSON body to Urls.REGISTER and emits
 * the server's reply, a BaseEntity wrapping a UserEntity, as an RxJava Observable.
 */
package com.chat.vt.vidtalk.ui.register.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.UserEntity;
import com.chat.baselib.utils.Urls;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterService {
    /**
     * 注册: {sex, age, afUid}; the server gives the new id and initPwd
     */
    @POST(Urls.REGISTER)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<UserEntity>> sendRegister(@Body RequestBody body);
}
