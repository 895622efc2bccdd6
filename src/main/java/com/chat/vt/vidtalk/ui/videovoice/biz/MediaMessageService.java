/*
 * Declares a Retrofit endpoint that fetches the user's stored media of one numeric type as an
 * RxJava Observable, with the VoiceVideoEntity result wrapped in BaseEntity.
 */
package com.chat.vt.vidtalk.ui.videovoice.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.videovoice.entity.VoiceVideoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface MediaMessageService {


    /**
     * Loads the user's stored media of the given type.
     */
    @GET("/api/storage/media/{mediaType}")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseEntity<VoiceVideoEntity>> loadMyMedia(@Path("mediaType") int mediaType);


}
