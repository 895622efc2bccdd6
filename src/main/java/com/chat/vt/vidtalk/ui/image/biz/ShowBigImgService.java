package com.chat.vt.vidtalk.ui.image.biz;

import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.utils.Urls;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for buying another user's private photo.
 */
public interface ShowBigImgService {

    /**
     * Body: {photoId, toUserId, source} (source 0 from the space, 1 from a chat).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(Urls.PAY_PRIVATE_IMG)
    Observable<NoDataEntity> payPrivateImg(@Body RequestBody body);
}
