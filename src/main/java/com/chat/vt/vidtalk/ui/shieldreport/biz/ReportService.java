/*
 * Declares the Retrofit endpoint that fetches report tags; each call returns an Observable of a
 * BaseEntity wrapping the tag list, which ReportPresenter subscribes to.
 */
package com.chat.vt.vidtalk.ui.shieldreport.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportTagEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ReportService {
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/api/user/report/")
    Observable<BaseEntity<List<ReportTagEntity>>> loadTags();
}
