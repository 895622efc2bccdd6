/*
 * Shows a paged, pull-to-refresh list of visitor users and opens a user's space when a row is
 * tapped. init sets up the title bar, the recycler with VisitorAdapter over the shared list, and
 * the refresh and load-more listeners, and loadData then asks VisitorPresenter for the first page.
 * The presenter answers through onSuccess or showErrorMsg. Both read the SmartRefreshLayout state
 * to decide whether to replace or append rows and which spinner to stop. The page counter and the
 * isLoad flag are shared by the listeners and onSuccess.
 */
package com.chat.vt.vidtalk.ui.visitor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.visitor.adapter.VisitorAdapter;
import com.chat.vt.vidtalk.ui.visitor.contract.VisitorContract;
import com.chat.vt.vidtalk.ui.visitor.presenter.VisitorPresenter;
import com.chat.vt.vidtalk.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends BaseActivity<VisitorPresenter> implements VisitorContract.View {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.visitor_recycler)
    RecyclerView visitorRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. It starts at 1, is reset to 1 on pull-to-refresh and is advanced after
     * each successful response.
     */
    private int page = 1;
    private VisitorAdapter visitorAdapter;
    /**
     * Backing list shared with the adapter and passed to OtherSpaceActivity along with the tapped
     * position, so it must hold exactly the rows on screen.
     */
    private ArrayList<OtherUserEntity> list;
    /**
     * Cleared once a page comes back empty, so later load-more gestures only close the spinner
     * without sending a request. Pull-to-refresh sets it again.
     */
    private boolean isLoad = true;

    public static void jumpVisitorActivity(Context context) {
        Intent intent = new Intent(context, VisitorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        EventUtils.setVisitorEvent(getApplicationContext());
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.visitor));
        list = new ArrayList<>();
        visitorAdapter = new VisitorAdapter(list);
        visitorRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(visitorRecycler, this);
        visitorRecycler.setAdapter(visitorAdapter);

        // Refresh restarts at page 1. onSuccess then clears the old rows, because the layout is in
        // the Refreshing state when that response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoad = true;
            presenter.loadList(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad) {
                presenter.loadList(page);
            } else {
                refreshLayout.finishLoadMore();
            }
        });

        visitorAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherSpaceActivity.jumpOtherSpaceActivity(VisitorActivity.this, list, position);
        });

        visitorAdapter.setEmptyView(ViewUtils.getEmptyLayout(getContext(), R.drawable.no_fans, getString(R.string.fans_empty)));

    }

    @Override
    protected void loadData() {
        presenter.loadList(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @OnClick(R.id.title_return_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(List<OtherUserEntity> list) {
        // Advanced before the result is checked, even when it is empty. After the first response
        // for page 1, the next load-more asks for page 2.
        page++;
        RefreshState state = refreshLayout.getState();
        // The layout state tells which gesture this response answers: Refreshing replaces the rows
        // and Loading appends them. The initial load from loadData runs in neither state, so its
        // rows are simply appended with no spinner to stop.
        if (state == RefreshState.Refreshing) {
            this.list.clear();
            refreshLayout.finishRefresh(true);
        } else if (state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
        }
        if (list.isEmpty()) {
            isLoad = false;
        }
        this.list.addAll(list);
        visitorAdapter.setNewData(this.list);
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Stops whichever spinner is active with a failure flag so the gesture can be tried again.
        // page and isLoad keep their values, so a retry requests the same page.
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        } else if (state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
    }
}
