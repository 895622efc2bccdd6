/*
 * Implemented by BaseActivity and BaseFragment, so a presenter uses the same calls for an activity
 * or a fragment.
 */
package com.chat.baselib.base;

import android.content.Context;

import com.chat.baselib.utils.IPermissionListener;

import io.reactivex.ObservableTransformer;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    void showErrorMsg(String msg);

    /**
     * An activity returns itself; a fragment returns null once detached.
     */
    Context getContext();

    void showLoading();

    void dismissLoading();

    void requestRunPermissions(IPermissionListener listener, String... permissions);

    /**
     * Ties a request to the screen: it is disposed when the screen is destroyed, so no reply
     * reaches a dead screen.
     */
    <T> ObservableTransformer<T, T> bindLifecycle();
}
