/*
 * Paged "nearby" list screen that drives NearbyPresenter from pull-to-refresh and load-more
 * gestures. A page counter and the isLoad flag are shared between the listeners and the result
 * callback: refresh resets both, load-more asks for the current page, and onSuccessList advances
 * the page and merges results. For example, a refresh requests page 0 and the reply moves page to
 * 1, so the next load-more requests page 1. An empty reply turns isLoad off, so later load-more
 * gestures stop without a request until the next refresh.
 */
package com.chat.vt.vidtalk.ui.nearby;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.nearby.adapter.NearbyCardAdapter;
import com.chat.vt.vidtalk.ui.nearby.contact.NearbyContact;
import com.chat.vt.vidtalk.ui.nearby.entity.NearbyEntity;
import com.chat.vt.vidtalk.ui.nearby.presenter.NearbyPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment<NearbyPresenter> implements NearbyContact.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    NearbyCardAdapter mAdapter;
    private List<NearbyEntity> list;
    /**
     * Index of the next page to request. It starts at 0, and a refresh sets it back to 0.
     */
    int page;
    /**
     * False once a page comes back empty. It is set to true again only by a refresh.
     */
    private boolean isLoad=true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void init() {
        setLazyLoad();
        list = new ArrayList<>();
        mAdapter = new NearbyCardAdapter(list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.autoRefresh();/**自动刷新**/
        /**下拉刷新**/
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=0;
                isLoad=true;
                presenter.loadList(page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With paging exhausted, the load-more indicator still has to be closed, or it
                // would keep spinning.
                if(isLoad){
                    presenter.loadList(page);
                }else{
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onSuccessList(List<NearbyEntity> list) {
        // The page advances on every successful reply, including an empty one.
        page++;
        RefreshState rs = smartRefreshLayout.getState();
        // The layout's current state tells which gesture this reply answers. Only a refresh drops
        // the old items, so a load-more reply is appended.
        if (rs == RefreshState.Refreshing) {
            this.list.clear();
            /**完成刷新(是否成功(数据是否改变【决定是否有动画】))**/
            smartRefreshLayout.finishRefresh(true);
        }else if(rs==RefreshState.Loading){
            smartRefreshLayout.finishLoadMore(true);
        }

        if(list.isEmpty()){
            isLoad=false;
        }

        this.list.addAll(list);
        // The same backing list is handed back to the adapter after it is changed in place.
        mAdapter.setNewData(this.list);
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Both indicators are closed as failed, because the error does not say whether a refresh
        // or a load-more was running.
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
    }

}
