/*
 * Declares the register screen's view and presenter contract: the presenter validates the
 * agreement checkbox, sends normal or third-party sign-ups, and reports success through onSuccess.
 */
package com.chat.vt.vidtalk.ui.register.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView{
        void onSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        boolean checkoutAgreement(boolean isAgreement);

        void sendRegister(int sex, int age);

        void thirdLogin(String account, String nick, String head, int sex, int age, int type);
    }
}
