/*
 * Turns values stored through SpUtils (VIP status, an identity code and a sex code) into yes/no
 * checks for calling, sending messages, showing the chat bubble and anchor status, reading them
 * afresh on each call.
 */
package com.chat.baselib.utils;

public class UserIdentityUtils {

    /**
     * 呼叫权限显示
     */
    public static boolean isCall() {
        // true：VIP用户或主播有权限
        return SpUtils.getVipStatus() || SpUtils.getUserIdentity() == 2;
    }

    /**
     * 判断发消息的权限
     */
    public static boolean isSend() {
        // true：VIP用户或性别值为0的用户可以发送
        return SpUtils.getVipStatus() || SpUtils.getSex() == 0;
    }

    /**
     * 类型是否为1（可发送的格式）
     */
    public static boolean isSend(long type) {
        // Unlike the no-argument isSend, this overload reads no stored state and only compares the
        // given type with 1.
        return 1 == type;
    }

    /**
     * 显示聊天框
     *
     * @return true：性别值为1
     */
    public static boolean isShowChatBudle() {
        return SpUtils.getSex() == 1;
    }

    /**
     * 判断用户性别值是否为1
     */
    public static boolean getSex() {
        return SpUtils.getSex() == 1;
    }


    /**
     * 是否是主播
     *
     * @return true：是主播
     */
    public static boolean isAnchor() {
        // True only when the identity code is 2, the same test that isCall combines with VIP
        // status.
        return SpUtils.getUserIdentity() != 0 && SpUtils.getUserIdentity() == 2;
    }

    /**
     * 用户性别值是否为1
     */
    public static boolean userSex() {
        return SpUtils.getSex() == 1;
    }

    /**
     * 是否是VIP用户
     *
     * @return true：是VIP
     */
    public static boolean isVip() {
        return SpUtils.getVipStatus();
    }

}
