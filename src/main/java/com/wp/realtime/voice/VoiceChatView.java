/*
 * Callbacks through which the manager updates the call screen's timer, status, balance warnings
 * and closing.
 */
package com.wp.realtime.voice;

/**
 * 通话页面和显示扣费的接口
 */
public interface VoiceChatView {

    /**
     * 通话界面时刷新计时
     */
    void refreshTime(String time);

    /**
     * 处理状态变化
     */
    void refreshUi(int callStatus);

    /**
     * 处理余额不足
     */
    void showNotEnoughB(int type, String msg);

    void finishActivity();
}
