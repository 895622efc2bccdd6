/*
 * Retrofit endpoints for storage uploads. updateSave posts a JSON body. Each upload method sends
 * multipart parts to the same uploadMedia path, where the mediaType integer fills the path
 * segment.
 */
package com.chat.vt.vidtalk.ui.userinfo.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.publicentity.UpdateEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UpdateService {
    /**
     * The leading slash makes Retrofit resolve each path from the host root, ignoring any path in
     * the base URL.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/storage/")
    Observable<NoDataEntity> updateSave(@Body RequestBody requestBody);

    @Multipart
    @POST("/api/storage/uploadMedia/{mediaType}")
    Observable<BaseEntity<UpdateEntity>> updateImages(@Path("mediaType") int mediaType, @Part List<MultipartBody.Part> imageUrls);

    /**
     * The video and its cover go as two separate parts in one request.
     */
    @Multipart
    @POST("/api/storage/uploadMedia/{mediaType}")
    Observable<BaseEntity<UpdateEntity>> updateVideoShow(@Path("mediaType") int mediaType, @Part MultipartBody.Part videoUrl, @Part MultipartBody.Part cover);

    @Multipart
    @POST("/api/storage/uploadMedia/{mediaType}")
    Observable<BaseEntity<UpdateEntity>> updateVoiceShow(@Path("mediaType") int mediaType, @Part List<MultipartBody.Part> voiceUrl);

    /**
     * Overloads the list-only updateVoiceShow above by adding one more single part; Java picks the
     * variant by argument count.
     */
    @Multipart
    @POST("/api/storage/uploadMedia/{mediaType}")
    Observable<BaseEntity<UpdateEntity>> updateVoiceShow(@Path("mediaType") int mediaType, @Part List<MultipartBody.Part> icon, @Part MultipartBody.Part mcon);

    @Multipart
    @POST("/api/storage/uploadMedia/{mediaType}")
    Observable<BaseEntity<UpdateEntity>> updateVoiceSign(@Path("mediaType") int mediaType, @Part MultipartBody.Part sign);
}
