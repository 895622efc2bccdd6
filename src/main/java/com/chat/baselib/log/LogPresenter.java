/*
 * Sends analytics events to a remote log service through a lazily created singleton. Each log
 * overload wraps the event name, and optionally an Extra payload, in a LogEntity. It converts that
 * to JSON and posts it through LogService, using ChangeThread so the request runs on a new thread
 * and callbacks arrive on the main thread. Outcomes are only written to the local log, and callers
 * get nothing back. destroy clears the shared instance, so the next getInstance call builds a
 * fresh one.
 */
package com.chat.baselib.log;

import android.content.Context;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.entity.LogEntity;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.L;

public class LogPresenter {
    /**
     * Marked volatile so that a thread reading the reference outside the lock in getInstance sees
     * a fully constructed instance.
     */
    private static volatile LogPresenter logPresenter;
    private LogService logService;

    private LogPresenter() {
        // The service proxy is fetched once per instance; a new instance created after destroy
        // fetches it again.
        logService = RetrofitUtils.getInstance().getService(LogService.class);
    }

    public static LogPresenter getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (logPresenter == null) {
            synchronized (LogPresenter.class) {
                if (logPresenter == null) {
                    logPresenter = new LogPresenter();
                }
            }
        }
        return logPresenter;
    }

    public void log(Context ctx, String event) {
        // Fire-and-forget: the subscription is not kept, so the call cannot be cancelled, and a
        // failure is only logged, never retried.
        logService.log(JsonUtils.entity2Json(new LogEntity(event)))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + errorMsg);
                    }
                });
    }

    /**
     * Chosen for int arguments. For example, log(ctx, LogTag.PAY, LogTag.PAY_VIP) lands here and
     * sends type 1 in the extra payload.
     */
    public void log(Context ctx, String event, int type) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event, new LogEntity.Extra(type))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + errorMsg);
                    }
                });
    }

    /**
     * An int literal such as 3 selects the int overload, not this one; a byte variable or an
     * explicit (byte) 3 cast is needed to send the value as index.
     */
    public void log(Context ctx, String event, byte index) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event, new LogEntity.Extra(index))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + errorMsg);
                    }
                });
    }

    /**
     * The product id and the two strings are handed to Extra unchanged, so the payload carries
     * exactly what the caller passed.
     */
    public void log(Context ctx, String event, long pid, String gType, String gPrice) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event, new LogEntity.Extra(pid, gType, gPrice))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + errorMsg);
                    }
                });
    }

    /**
     * Only drops the static reference; the old instance and any requests already in flight are
     * left running.
     */
    public void destroy() {
        if (logPresenter != null) {
            logPresenter = null;
        }
    }
}
