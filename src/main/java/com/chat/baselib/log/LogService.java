/*
 * A Retrofit interface for RetrofitUtils.getService. It posts a prebuilt JSON RequestBody to
 * Urls.LOG_URL, resolved against the server address, and gets back a NoDataEntity reply suited to
 * BaseNoDataObserver.
 */
package com.chat.baselib.log;

import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.baselib.utils.Urls;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogService {
    /**
     * App端用户行为打点日志: {event, extra}
     */
    @POST(Urls.LOG_URL)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<NoDataEntity> log(@Body RequestBody body);
}
