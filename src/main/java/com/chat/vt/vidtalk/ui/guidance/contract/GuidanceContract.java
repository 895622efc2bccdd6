/*
 * Declares the two interfaces through which the guidance screen and its presenter talk: the
 * presenter takes password login, third-party pre-check and third-party login requests, and
 * answers through onSuccess with the user entity or onCheckSuccess with whether the account
 * exists.
 */
package com.chat.vt.vidtalk.ui.guidance.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.baselib.publicentity.UserEntity;

public interface GuidanceContract {
    interface View extends BaseView {
        /**
         * 登录或注册成功。
         *
         * @param data 用户详情实体
         */
        void onSuccess(UserEntity data);

        /**
         * 检测成功。
         */
        void onCheckSuccess(boolean exists);
    }

    /**
     * Implementations receive their View through BasePresenter, and every request below reports
     * its result back to that View.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 登录
         *
         * @param userId   用户名
         * @param passWord 用户密码
         * @param type     用户类型
         */
        void login(String userId, String passWord, int type);

        /**
         * 第三方登录前检测
         *
         * @param openId 第三方唯一标识码
         */
        void thirdLoginCheck(String openId);

        /**
         * 第三方登录
         *
         * @param openId   第三方id
         * @param nickName 昵称
         * @param headUrl  头像url
         * @param sex      性别
         * @param age      年龄
         * @param type     用户类型
         */
        void thirdLogin(String openId, String nickName, String headUrl, int sex, int age, int type);
    }
}
