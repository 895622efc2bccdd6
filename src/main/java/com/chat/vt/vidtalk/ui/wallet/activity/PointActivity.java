/*
 * Shows the user's point records in a paged list with pull-to-refresh and load-more, plus current,
 * last-week and this-week balances. init wires the list, adapter and refresh listeners. loadData
 * and the listeners ask PointPresenter for a page, and the presenter answers through onSuccess or
 * onError. The page counter and isLoad flag are shared between listeners and callbacks: a refresh
 * resets both, each successful response advances the page, and an empty response stops further
 * load-more requests.
 */
package com.chat.vt.vidtalk.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.wallet.adapter.PointAdapter;
import com.chat.vt.vidtalk.ui.wallet.contract.PointContract;
import com.chat.vt.vidtalk.ui.wallet.entity.PointEntity;
import com.chat.vt.vidtalk.ui.wallet.presenter.PointPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BaseActivity<PointPresenter> implements PointContract.View {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.point_recycler)
    RecyclerView pointRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;
    @BindView(R.id.tv_point_current)
    TextView tvPointCurrent;
    @BindView(R.id.tv_last_week_balance)
    TextView tvLastWeekBalance;
    @BindView(R.id.tv_this_week_balance)
    TextView tvThisWeekBalance;


    /**
     * Next page index to request. It starts at 0, is reset to 0 on refresh and is incremented only
     * when a response succeeds, so a failed request retries the same page.
     */
    private int page = 0;
    private PointAdapter pointAdapter;
    private List<PointEntity.RecordsBean> list;
    /**
     * Becomes false once a page comes back empty; load-more then only closes its spinner instead
     * of calling the presenter.
     */
    private boolean isLoad = true;

    public static void jumpPointActivity(Context context) {
        context.startActivity(new Intent(context, PointActivity.class));
    }

    @Override
    protected int getLayoutId() {
        setStatusBarTextColor(1);
        return R.layout.activity_point;
    }

    @Override
    protected void init() {
        EventUtils.setWalletEvent(getApplicationContext());
        titleTv.setText(getResources().getString(R.string.point));
        list = new ArrayList<>();
        pointAdapter = new PointAdapter(list);
        pointRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(pointRecycler,this);
        pointRecycler.setAdapter(pointAdapter);
        // Refresh restarts from page 0 and re-enables load-more; the old rows stay visible until
        // the response arrives, and onSuccess clears them then.
        pullToRefreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            isLoad = true;
            presenter.loadList(page);
        });
        pullToRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (isLoad) {
                presenter.loadList(page);
            } else {
                pullToRefreshLayout.finishLoadMore();
            }
        });
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleReturnBtn.setOnClickListener(view -> finish());

    }

    @Override
    protected void loadData() {
        presenter.loadList(page);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(PointEntity pointEntity) {
        // Incremented first, so page equals the number of pages received since the last reset; the
        // first response of a fresh load or a refresh makes it 1.
        page++;
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            list.clear();
            pullToRefreshLayout.finishRefresh(true);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(true);
        }
        List<PointEntity.RecordsBean> records = pointEntity.getRecords();
        // An empty page marks the end. For example, if pages 0 and 1 hold rows and page 2 is
        // empty, page ends at 3 and isLoad becomes false, so later load-more gestures send no
        // request.
        if (records.isEmpty()) {
            isLoad = false;
        }
        list.addAll(records);
        pointAdapter.setNewData(list);
        // Balances come only from the first page after a load or refresh; later pages never
        // overwrite them.
        if (page == 1) {
            tvPointCurrent.setText("" + pointEntity.getBalance());
            tvLastWeekBalance.setText("" + pointEntity.getLastWeekBalance());
            tvThisWeekBalance.setText("" + pointEntity.getThisWeekBalance());
        }

    }

    /**
     * Shows the error message and finishes any running refresh or load-more spinner as failed.
     */
    @Override
    public void onError(String s) {
        showErrorMsg(s);
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(false);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(false);
        }
    }
}
