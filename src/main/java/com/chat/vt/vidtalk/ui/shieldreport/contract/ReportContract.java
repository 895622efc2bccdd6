/*
 * Pairs the view callbacks and presenter operations of the report screen: the presenter loads
 * tags, checks the chosen labels and posts a report, answering through onSuccess or
 * onReportSuccess.
 */
package com.chat.vt.vidtalk.ui.shieldreport.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportTagEntity;

import java.util.List;

public interface ReportContract {
    interface View extends BaseView{
        void onSuccess(List<ReportTagEntity> list);
        void onReportSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void loadTags();
        void report(long reportUserId, String content, List<String> labels);
        boolean checkoutLabels(List<String> labels);
    }
}
