/*
 * Handles blocking and reporting another user for a ShieldReportContract.View: shield builds a URL
 * from the user id and type, report posts a JSON request, and checkoutReport checks input before a
 * report. Results go to onShieldSuccess, onReportSuccess or showErrorMsg; unlike ReportPresenter,
 * no loading indicator is shown. The view is attached by actualView and cleared by unActualView,
 * and each method uses it, so calls need an attached view.
 */
package com.chat.vt.vidtalk.ui.shieldreport.presenter;

import android.text.TextUtils;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.baselib.utils.Urls;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.shieldreport.biz.ShieldReportService;
import com.chat.vt.vidtalk.ui.shieldreport.contract.ShieldReportContract;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportRequsertEntity;

import java.util.List;

public class ShieldReportPresenter implements ShieldReportContract.Presenter {
    private ShieldReportContract.View view;
    private ShieldReportService shieldReportService = RetrofitUtils.getInstance().getService(ShieldReportService.class);

    @Override
    public void shield(long userId, int type) {
        // The id and type become strings by concatenation with an empty string, so userId 42 and
        // type 1 are passed as "42" and "1".
        String surl = Urls.jointUrl("/api/user/shield", "" + userId,""+type);
        // The first character of the joined path is dropped before the path is appended to the
        // server URL, and that full URL is what shield receives.
        String url = RetrofitUtils.serverUrl() + surl.substring(1);
        shieldReportService.shield(url)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onShieldSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showErrorMsg(message);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void report(long reportUserId, String content, List<String> labels) {
        // Arguments are sent as given; checkoutReport is the separate check for them.
        shieldReportService.report(JsonUtils.entity2Json(new ReportRequsertEntity(reportUserId,content,labels)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onReportSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showErrorMsg(message);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public boolean checkoutReport(List<String> labels, String content) {
        // Labels are checked before content, so when both are missing only the please_select_label
        // message appears.
        if (labels == null){
            view.showErrorMsg(view.getContext().getString(R.string.please_select_label));
            return false;
        }
        if (labels.isEmpty()){
            view.showErrorMsg(view.getContext().getString(R.string.please_select_label));
            return false;
        }
        if (content == null){
            view.showErrorMsg(view.getContext().getString(R.string.report_information));
            return false;
        }
        // TextUtils.isEmpty only tests for null or zero length, so content made of spaces passes
        // the check.
        if (TextUtils.isEmpty(content)){
            view.showErrorMsg(view.getContext().getString(R.string.report_information));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(ShieldReportContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
