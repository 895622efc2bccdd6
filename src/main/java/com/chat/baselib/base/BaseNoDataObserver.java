/*
 * Used with streams of NoDataEntity such as LogService.log. A reply whose code is not
 * FinalUtils.SUCCESS goes to onError(code, msg), never to onSuccess().
 */
package com.chat.baselib.base;

import com.chat.baselib.publicentity.NoDataEntity;

import io.reactivex.observers.DefaultObserver;

/**
 * BaseObserver for replies without data: onSuccess(), onError(code, message) for a refused call,
 * onError(message) for a network or parsing failure.
 */
public abstract class BaseNoDataObserver extends DefaultObserver<NoDataEntity> {

    public abstract void onSuccess();

    public abstract void onError(int code, String msg);

    public abstract void onError(String msg);

    @Override
    public void onNext(NoDataEntity entity) {
        if (entity.isSuccess()) {
            onSuccess();
        } else {
            onError(entity.getCode(), entity.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The String overload is chosen here; getMessage() can be null, so onError(String) must
        // accept null.
        onError(e.getMessage());
    }

    /**
     * Empty: the whole outcome is delivered from onNext or onError.
     */
    @Override
    public void onComplete() {
    }
}
