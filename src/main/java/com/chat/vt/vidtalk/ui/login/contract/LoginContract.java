/*
 * Defines the login screen's two sides: a view that shows errors and hears of success, and a
 * presenter that checks the id and password and sends the login request.
 */
package com.chat.vt.vidtalk.ui.login.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

public interface LoginContract {

    interface View extends BaseView {
        /**
         * 登录成功
         */
        void onSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 登录
         * @param userId 用户id
         * @param psw 用户密码
         */
        void sendLogin(String userId ,String psw);

        /**
         * 检查用户id是否为空且为数字
         * @param userId 用户id
         * @return true：合法
         */
        boolean checkoutUserId(String userId);

        /**
         * 检查用户密码是否为空
         * @param psw 用户密码
         */
        boolean checkoutPsw(String psw);
    }
}
