/*
 * Retrofit interface for the red-packet calls. Every method returns an RxJava Observable of the
 * usual BaseEntity envelope. The two POST calls take a JSON RequestBody that the caller has
 * already built, and each sets JSON headers explicitly.
 */
package com.chat.vt.vidtalk.ui.bonus.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.bonus.entity.BonusEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Red-packet endpoints: the list with the remaining count, grabbing one packet and replying to it.
 */
public interface BonusService {

    /**
     * Takes no arguments and answers with the remaining grab count and the packet list, parsed as
     * BonusEntity.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/trade/redpacket")
    Observable<BaseEntity<BonusEntity>> loadList();

    /**
     * Body {id}.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/trade/redpacket/grab")
    Observable<BaseEntity<Integer>> grabBonus(@Body RequestBody body);

    /**
     * Body {id, msg}; the answer is the text saved as a system message.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/trade/redpacket/reply")
    Observable<BaseEntity<String>> replyBonus(@Body RequestBody body);
}
