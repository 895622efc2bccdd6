/*
 * Presenter and view pair for a greeting action: sayHi takes an id, and the view hears
 * onSayHiSuccess.
 */
package com.chat.vt.vidtalk.ui.image.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

public interface ShowBigImageContract {

    interface Presenter extends BasePresenter<View> {
        void sayHi(long id);
    }

    interface View extends BaseView {
        void onSayHiSuccess();

    }
}
