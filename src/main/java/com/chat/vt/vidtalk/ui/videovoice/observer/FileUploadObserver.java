/*
 * Turns an RxJava stream of response wrappers into upload callbacks. A successful wrapper yields
 * its data, a failed wrapper yields its message and code, and a stream error yields only a
 * message. onProgressChange turns raw byte counts into a percentage for onProgress.
 */
package com.chat.vt.vidtalk.ui.videovoice.observer;

import com.chat.baselib.publicentity.BaseEntity;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<BaseEntity<T>> {


    /**
     * 上传成功的回调
     */
    public abstract void onUpLoadSuccess(T data);

    /**
     * 上传失败回调
     *
     * @param e 异常信息
     */
    public abstract void onUpLoadFail(String e);

    public abstract void onUpLoadFail(String message, int code);

    /**
     * 上传进度回调
     *
     * @param percentage 上传进度百分比
     * @param size       上传进度 字节单位
     */
    public abstract void onProgress(int percentage, long size);

    /**
     * A wrapper with isSuccess false arrives here, not in onError, so server-side failures take
     * the two-argument onUpLoadFail.
     */
    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.isSuccess()) {
            onUpLoadSuccess(entity.getData());
        } else {
            onUpLoadFail(entity.getMessage(), entity.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    /**
     * The multiply comes before the divide so precision is kept. For example, 512 of 2048 bytes
     * gives 51200 / 2048 = 25. A contentLength of zero makes the long division throw
     * ArithmeticException.
     */
    public void onProgressChange(long byteWritten, long contentLength) {
        int percentage = (int) (byteWritten * 100 / contentLength);
        long size = byteWritten;
        onProgress(percentage, size);
    }
}
