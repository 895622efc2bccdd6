/*
 * Defines the two sides of the change-password screen. The presenter validates the input, drives
 * the submit button's enabled state and sends the new password. It reports back through the view's
 * success and button callbacks, and through the error messages that BaseView supplies.
 */
package com.chat.vt.vidtalk.ui.setting.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

public interface ChangePwdContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 更改密码
         *
         * @param password 密码
         */
        void sendChangePwd(String password);

        /**
         * 校验密码
         *
         * @param password        密码
         * @param confirmPassword 密码确认
         */
        boolean checkoutPwd(String password, String confirmPassword);

        /**
         * 改变按钮状态
         */
        void onChangeStatus(MyEditText pwdEdit, MyEditText confirmEdit);
    }

    interface View extends BaseView {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 按钮改变
         */
        void changeBtn(boolean isEnable);
    }
}
