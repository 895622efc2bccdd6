/*
 * Shared analytics constants: String event names for the event argument, and two int codes. Being
 * interface fields, they are implicitly public static final.
 */
package com.chat.baselib.log;

public interface LogTag {
    int PAY_VIP = 1;
    int PAY_DIAMOND = 2;

    String ACTIVATE = "activate";//激活
    String MATCHING = "matching";//匹配
    String ALERT_BELL = "alertBell";//闹钟
    String OPEN_CHAT = "openChat";//打开聊天界面
    String PAY = "pay";//付费
    String ACTIVITY_ONE_BUY = "activityOneBuy";
    String GIFT_BAG = "clickGiftBag";

    String BROWSE_VIDEO = "browseVideo";//浏览视频
    String CLICK_INTERACTION = "interaction";//点击互动
    String CHOOSE_PRODUCT = "chooseProduct";//选择产品
    String ANSWER_QA = "answerQa";//答题
}
