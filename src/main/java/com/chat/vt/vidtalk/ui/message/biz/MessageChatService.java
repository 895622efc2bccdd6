/*
 * Declares the chat screens' HTTP calls as a Retrofit interface whose methods each return an
 * RxJava Observable, so a request is only built and sent once something subscribes. Text, voice
 * and image sending all post a multipart part list to the same send endpoint, so the parts the
 * caller builds decide what is sent, not the method chosen. The other calls read follow status,
 * answer a question and page through call records, each with JSON headers.
 */
package com.chat.vt.vidtalk.ui.message.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.baselib.publicentity.NoDataEntity;
import com.chat.vt.vidtalk.ui.message.entity.CallRecordsEntity;
import com.chat.vt.vidtalk.ui.message.entity.MessageSendEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths start with a slash, so Retrofit resolves them against the base URL's host and drops any
 * path the base URL has; answerQA puts spaceMsgId and clueId into the gid and type segments.
 */
public interface MessageChatService {

    /**
     * 发送消息
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("/api/message/send")
    Observable<BaseEntity<MessageSendEntity>> sendMessage(@Part List<MultipartBody.Part> body);

    /**
     * 发送语音消息
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("/api/message/send")
    Observable<BaseEntity<MessageSendEntity>> sendVoice(@Part List<MultipartBody.Part> body);

    /**
     * 发送图片
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("/api/message/send")
    Observable<BaseEntity<MessageSendEntity>> sendImage(@Part List<MultipartBody.Part> body);

    /**
     * 获取关注状态
     *
     * @param followUserId
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/user/follow/{followUserId}")
    Observable<BaseEntity<Boolean>> getFollowStatus(@Path("followUserId") long followUserId);

    /**
     * 回答问题
     *
     * @param spaceMsgId
     * @param clueId
     * @param answerIndex
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/black-hole/{gid}/qa/{type}/{answerIndex}")
    Observable<NoDataEntity> answerQA(
            @Path("gid") long spaceMsgId,
            @Path("type") int clueId,
            @Path("answerIndex") int answerIndex
    );

    /**
     * 获取拨打语音和视频记录
     *
     * @param page
     * @param size
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/trade/telephone/record")
    Observable<BaseEntity<List<CallRecordsEntity>>> loadRecords(@Query("page") int page, @Query("size") int size);


}
