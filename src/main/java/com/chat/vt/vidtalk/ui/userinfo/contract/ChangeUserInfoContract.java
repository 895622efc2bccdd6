/*
 * Pairs a view that is told when a profile change succeeds with a presenter that sends a
 * ChangeUserInfoRequest and checks content, age and name strings, each check returning whether the
 * input passed.
 */
package com.chat.vt.vidtalk.ui.userinfo.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.userinfo.entity.ChangeUserInfoRequest;

public interface ChangeUserInfoContract {

     interface View extends BaseView {
         void onSuccess();
     }
     interface Presenter extends BasePresenter<View> {
         void changeUserInfo(ChangeUserInfoRequest userInfo);
         boolean checkoutContent(String content);
         boolean checkoutAge(String age);
         boolean checkoutName(String name);
     }
}
