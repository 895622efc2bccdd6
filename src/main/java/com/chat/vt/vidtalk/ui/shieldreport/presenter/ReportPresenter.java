/*
 * Drives the report screen: it loads the selectable report tags and sends a report about a user,
 * passing progress, results and errors to an attached ReportContract.View. The view field is set
 * by actualView and cleared by unActualView, and every method dereferences it, so calls work only
 * while a view is attached. Both requests pass through the view's lifecycle binding and
 * ChangeThread before their observer callbacks run. checkoutLabels is a separate check the caller
 * runs before report, which does not check its own arguments.
 */
package com.chat.vt.vidtalk.ui.shieldreport.presenter;

import com.chat.baselib.base.BaseNoDataObserver;
import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.JsonUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.shieldreport.biz.ReportService;
import com.chat.vt.vidtalk.ui.shieldreport.biz.ShieldReportService;
import com.chat.vt.vidtalk.ui.shieldreport.contract.ReportContract;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportRequsertEntity;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportTagEntity;

import java.util.List;

public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View view;
    /**
     * Both services come from the shared RetrofitUtils instance when the presenter is built; the
     * report call goes through ShieldReportService, the same interface ShieldReportPresenter uses.
     */
    private ReportService reportService = RetrofitUtils.getInstance().getService(ReportService.class);
    private ShieldReportService shieldReportService = RetrofitUtils.getInstance().getService(ShieldReportService.class);


    @Override
    public void loadTags() {
        // The loading indicator is dismissed on success and in either error callback.
        view.showLoading();
        reportService.loadTags()
                .compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<ReportTagEntity>>() {
                    @Override
                    public void onSuccess(List<ReportTagEntity> reportTagEntities) {
                        view.dismissLoading();
                        // An empty tag list dismisses the loading indicator but calls no other
                        // view method, so the screen keeps what it showed and gets no message.
                        if (!reportTagEntities.isEmpty()){
                            view.onSuccess(reportTagEntities);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.dismissLoading();
                        view.showErrorMsg(message);
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void report(long reportUserId, String content, List<String> labels) {
        view.showLoading();
        // The request entity is turned into a JSON string here, and that string is what the
        // service call receives.
        shieldReportService.report(JsonUtils.entity2Json(new ReportRequsertEntity(reportUserId,content,labels)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.onReportSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.dismissLoading();
                        view.showErrorMsg(message);
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public boolean checkoutLabels(List<String> labels) {
        // Null and empty label lists both fail with the same please_select_label message; any
        // non-empty list passes, even one holding empty strings.
        if (labels == null || labels.isEmpty()){
            view.showErrorMsg(view.getContext().getString(R.string.please_select_label));
            return false;
        }
        return true;
    }

    @Override
    public void actualView(ReportContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
