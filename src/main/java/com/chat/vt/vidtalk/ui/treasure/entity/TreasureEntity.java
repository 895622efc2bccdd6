/*
 * Public-field holder for the activity data that TreasurePresenter hands to the view's onSuccess.
 */
package com.chat.vt.vidtalk.ui.treasure.entity;

public class TreasureEntity {
    public int type;
    //奖品
    public String prize;
    //倒计时
    public int countDown;
    //参加人员
    public int joinUsers;
    public int peopleTotal;
    //抽几天会员
    public int vipDays;
    //是否已经购买
    public boolean buy;
    public int deadline;
}
