/*
 * Shows recommended entries in a three-column grid whose first cell spans the whole row, driven by
 * pull-to-refresh. init wires the adapter and grid, and each refresh asks the presenter for the
 * current page. onSuccessList replaces the list's contents rather than appending, advances the
 * page counter and passes the same list to RecommendView. Visibility changes start or stop
 * RecommendView's video, and errors end a running refresh.
 */
package com.chat.vt.vidtalk.ui.recommend.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.recommend.adapter.HomeRecommendAdapter;
import com.chat.vt.vidtalk.ui.recommend.contact.HomeRecommendContract;
import com.chat.vt.vidtalk.ui.recommend.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.recommend.presenter.HomeRecommendPresenter;
import com.chat.vt.vidtalk.view.recommend.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment<HomeRecommendPresenter> implements HomeRecommendContract.View {


    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recommend_view)
    RecommendView recommendView;
    /**
     * The instance handed to mAdapter in init; onSuccessList refills it in place and never assigns
     * a new list.
     */
    private List<RecommendEntity> list;
    private HomeRecommendAdapter mAdapter;
    /**
     * Index of the next page to request: starts at 0, goes up by one after each accepted page and
     * returns to 0 when a later page is short or null.
     */
    int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void init() {
        setLazyLoad();
        list = new ArrayList<>();
        mAdapter = new HomeRecommendAdapter(getContext(), list);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With seven items, for example, item 0 fills row one and items 1 to 6 fill the
                // next two rows three at a time.
                if (position == 0) {
                    //返回3,说明该条目占满3列，那么显示这个条目的时候，就相当于占了1行
                    return 3;
                } else {
                    //返回1说明占一列,这里就表明了GridLayoutManager每行能放三个item
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.autoRefresh();
        // Load-more is off, so paging happens only through refresh: each pull replaces the grid
        // with the next page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // page has already moved past the page on screen, e.g. after page 0 is shown it is
                // 1, so a pull fetches new entries.
                presenter.loadList(page);
            }
        });
    }

    @Override
    protected void loadData() {
        // Switches the load-state view straight to content; the data itself arrives through
        // refresh.
        loadService.showSuccess();
    }

    @Override
    protected void onLazyLoad() {
        // Starts a refresh, whose listener calls presenter.loadList.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onSuccessList(List<RecommendEntity> list) {
        // A page shorter than 7 on a later page means the end was reached, so it cycles back to
        // page 0 and refetches. Page 0 is accepted even when short, which prevents endless reloads
        // on a small list. A null list on a later page restarts, and while it does, the refresh
        // indicator stays active; a null page 0 just ends the refresh.
        if (list == null || list.size() < 7 && page != 0) {
            if (page == 0) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            page = 0;
            presenter.loadList(page);
            return;
        }
        // A full page 0 of seven entries, for example, sets page to 1 for the next pull.
        page++;
        // Clearing first means the grid only ever holds the latest page, at most seven entries.
        this.list.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        recommendView.changeData(this.list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bound views are null before binding and after unbind clears them, so video calls are
        // skipped then.
        if (recommendView != null) {
            if (isVisibleToUser) {
                recommendView.startVideo();
            } else {
                recommendView.stopVideo();
            }
        }
    }

    /**
     * A failed load also ends a running refresh, so the spinner stops.
     */
    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // finishRefresh(false) reports the refresh as unsuccessful; the state check avoids
        // finishing when no refresh is running.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(false);
        }
    }
}
