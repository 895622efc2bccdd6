/*
 * BaseActivity and BaseFragment call actualView after binding and unActualView on teardown, in
 * that order.
 */
package com.chat.baselib.base;

/**
 * A screen's presenter: the screen hands itself in after its views are bound and takes itself
 * back when it is destroyed.
 */
public interface BasePresenter<V extends BaseView> {
    void actualView(V view);

    void unActualView();
}
