/*
 * Retrofit interface for fetching a media list, returned as an RxJava Observable of BaseEntity
 * wrapping ImageEntity items.
 */
package com.chat.vt.vidtalk.ui.image.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.ImageEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ShowImgService {
    //加载图片
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/storage/media/{mediaType}")
    Observable<BaseEntity<List<ImageEntity>>> loadList(@Path("mediaType") int mediaType);
}
