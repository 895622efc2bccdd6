package com.chat.vt.vidtalk.ui.shieldreport.biz;

import com.chat.baselib.publicentity.NoDataEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Blocks or unblocks a user and sends reports about a user.
 */
public interface ShieldReportService {

    /**
     * url is the full shield path, …/api/user/shield/{userId}/{type}, type 1 shield, 2 unshield.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @GET
    Observable<NoDataEntity> shield(@Url String url);

    /**
     * The body is the JSON of ReportRequsertEntity: {reportUserId, content, labels}.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/api/user/report/")
    Observable<NoDataEntity> report(@Body RequestBody body);
}
