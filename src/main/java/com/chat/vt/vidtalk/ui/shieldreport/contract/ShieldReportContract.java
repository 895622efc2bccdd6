/*
 * Pairs the view callbacks and presenter operations for blocking or reporting a user; the
 * presenter checks labels and text, sends the request, and answers through onShieldSuccess or
 * onReportSuccess.
 */
package com.chat.vt.vidtalk.ui.shieldreport.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;

import java.util.List;

public interface ShieldReportContract {
    interface View extends BaseView{
        void showReportPopup();
        void dismissReportPopup();
        void onShieldSuccess();
        void onReportSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void shield(long userId, int type);
        void report(long reportUserId, String content, List<String> labels);
        boolean checkoutReport(List<String> labels, String content);
    }
}
