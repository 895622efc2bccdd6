/*
 * Unpacks the BaseEntity envelope that Retrofit parses, so subclasses see only the data or an
 * error. A code other than FinalUtils.SUCCESS never reaches onSuccess.
 */
package com.chat.baselib.base;

import com.chat.baselib.publicentity.BaseEntity;

import io.reactivex.observers.DefaultObserver;

/**
 * Turns a server reply into onSuccess(data), or onError(code, message) for a refused call, and a
 * network or parsing failure into onError(message).
 */
public abstract class BaseObserver<T> extends DefaultObserver<BaseEntity<T>> {

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String msg);

    public abstract void onError(String msg);

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.isSuccess()) {
            // data may be null even on success when the reply carries none.
            onSuccess(entity.getData());
        } else {
            onError(entity.getCode(), entity.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The String overload is chosen here, and getMessage() may be null.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
