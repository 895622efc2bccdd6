package com.chat.vt.vidtalk.ui.home.entity;

/**
 * 关闭通知
 */

public class ClearNotificationEvent {
}
