/*
 * Shows a list of report tags for one user, lets the user mark one, and submits it. init builds
 * the list and its single-selection click listener, loadData asks the presenter for tags, and
 * onSuccess stores them in data and hands them to the adapter. On the report button, getLabels
 * collects the names of the marked tags and the presenter checks them with checkoutLabels. Only if
 * that passes is the report sent, with the user id from the intent and empty text. onReportSuccess
 * shows a toast and closes the page.
 */
package com.chat.vt.vidtalk.ui.shieldreport.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.shieldreport.adapter.ReportAdapter;
import com.chat.vt.vidtalk.ui.shieldreport.contract.ReportContract;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportTagEntity;
import com.chat.vt.vidtalk.ui.shieldreport.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 举报页
 * </pre>
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {


    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    //适配器
    private ReportAdapter reportAdapter;
    //标签
    private List<ReportTagEntity> data;
    //上一次点击的
    private ReportTagEntity lastReportTagEntity;

    /**
     * 跳转该页面
     *
     * @param context 上下文
     * @param id      用户id
     */
    public static void jumpReportActivity(Context context, long id) {
        // The id extra is read back under this same key in onViewClicked when the report is sent.
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.report));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive later through setNewData in onSuccess.
        reportAdapter = new ReportAdapter(null);
        recycler.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears the previous mark first, so this listener leaves at most one tag marked;
            // tapping the already marked tag clears it and marks it again, so it stays selected.
            if (lastReportTagEntity != null) {
                lastReportTagEntity.setClick(false);
            }
            ReportTagEntity reportTagEntity = data.get(position);
            reportTagEntity.setClick(true);
            lastReportTagEntity = reportTagEntity;
            // Redraws every row because both the old and the new row changed.
            reportAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void loadData() {
        presenter.loadTags();
    }

    @OnClick({R.id.report_btn, R.id.title_return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.report_btn:
                List<String> labels = getLabels();
                if (presenter.checkoutLabels(labels)) {
                    // A missing id extra yields 0; the text argument is empty because this page
                    // has no text field.
                    presenter.report(getIntent().getLongExtra("id", 0L), "", labels);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取标签集合
     *
     * @return 标签结合
     */
    private List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        // Until onSuccess runs, data is null, so a tap here yields an empty list for
        // checkoutLabels to judge.
        if (data == null) {
            return labels;
        }
        for (ReportTagEntity reportTagEntity : data) {
            if (reportTagEntity.isClick()) {
                labels.add(reportTagEntity.getName());
            }
        }
        return labels;
    }


    @Override
    public void onSuccess(List<ReportTagEntity> data) {
        // Kept in the field because the click listener indexes into this same list by position and
        // getLabels scans it.
        this.data = data;
        reportAdapter.setNewData(this.data);
    }

    @Override
    public void onReportSuccess() {
        Toast.makeText(this, getString(R.string.report_nocafition), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }
}
