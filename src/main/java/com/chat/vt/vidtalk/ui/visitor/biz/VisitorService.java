/*
 * Declares the Retrofit GET call for one page of visitor users. It takes the full request URL and
 * sends the page number and page size as query parameters, and the response wraps a list of
 * OtherUserEntity in BaseEntity.
 */
package com.chat.vt.vidtalk.ui.visitor.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.OtherUserEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VisitorService {
    @GET
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<List<OtherUserEntity>>> loadList(@Url String url, @Query("pageNo") int page, @Query("pageSize") int num);
}
