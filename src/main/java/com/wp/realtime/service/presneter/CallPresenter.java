/*
 * Issues the call requests of CallService and turns their outcomes into EventBus events for the
 * call screens. Each request is composed with ChangeThread.changeThread() before subscribing, and
 * results arrive in BaseObserver or BaseNoDataObserver callbacks. Connect and keep post
 * ConnectEvent or CallKeepEvent with a status code: 1 for success, 2 for failure, and 3 for a
 * balance error on connect. The two hang-up requests only log their result.
 */
package com.wp.realtime.service.presneter;

import android.content.Context;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.FinalUtils;
import com.wp.realtime.Entity.CallKeepEvent;
import com.wp.realtime.Entity.ConnectEvent;
import com.wp.realtime.Entity.KeepResponse;
import com.wp.realtime.service.biz.CallService;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频、语音相关消息通信逻辑
 */

public class CallPresenter {
    private CallService callService;
    private Context context;

    public CallPresenter(Context context) {
        this.context = context;
        // One service proxy is taken from the RetrofitUtils singleton per presenter and reused by
        // every request below.
        callService = RetrofitUtils.getInstance().getService(CallService.class);
    }

    /**
     * Listeners receive status 1 on success. On a coded error they get 3 with the server message
     * when the code equals FinalUtils.ERROR_BALANCE, otherwise 2, and an uncoded error also yields
     * 2. For example, a balance error code posts ConnectEvent(3, msg).
     */
    public void connect(String telId) {
        callService.connect(telId)
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer callStatus) {
                        EventBus.getDefault().post(new ConnectEvent(1));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (code == FinalUtils.ERROR_BALANCE) {
                            EventBus.getDefault().post(new ConnectEvent(3, msg));
                        } else {
                            EventBus.getDefault().post(new ConnectEvent(2));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        EventBus.getDefault().post(new ConnectEvent(2));
                    }
                });

    }

    public void keep(String telId) {
        callService.keep(telId)
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<KeepResponse>() {
                    @Override
                    public void onSuccess(KeepResponse balance) {
                        // The balance from the keep response travels with status 1; both error
                        // paths post status 2 with a balance of 0L.
                        EventBus.getDefault().post(new CallKeepEvent(1, balance.balance));
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        EventBus.getDefault().post(new CallKeepEvent(2, 0L));
                    }

                    @Override
                    public void onError(String msg) {
                        EventBus.getDefault().post(new CallKeepEvent(2, 0L));
                    }
                });
    }

    /**
     * Ends the call identified by telId; no event is posted, so only the log reflects success or
     * failure.
     */
    public void hangUp(String telId) {
        callService.hangup(telId)
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(CallPresenter.class, "hangUp success!");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        L.e(CallPresenter.class, "hangUp error!, errorMessage is :" + msg + ", errorCode is " + errorCode);
                    }

                    @Override
                    public void onError(String msg) {
                        L.e(CallPresenter.class, "hangUp error!, errorMessage is :" + msg);
                    }
                });
    }

    /**
     * Uses the two-argument overload, which hits the refuse endpoint with the peer user id and
     * type. It logs the same text as hangUp, so the two cannot be told apart in the log.
     */
    public void handUp(String to, String type) {
        callService.hangup(to, type)
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(CallPresenter.class, "hangUp success!");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        L.e(CallPresenter.class, "hangUp error!, errorMessage is :" + msg + ", errorCode is " + errorCode);
                    }

                    @Override
                    public void onError(String msg) {
                        L.e(CallPresenter.class, "hangUp error!, errorMessage is :" + msg);
                    }
                });
    }
}
