/*
 * Supplies a reusable RxJava transformer that subscribes an Observable on a fresh thread and
 * delivers its results on the Android main thread.
 */
package com.chat.baselib.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在新线程订阅，在主线程观察
 */

public class ChangeThread {
    public static <T> ObservableTransformer<T, T> changeThread() {
        return observable -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
