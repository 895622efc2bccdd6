/*
 * Shows a two-column grid of videos loaded page by page through VideoPresenter, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. page counts the pages already received,
 * and isLoad records whether more may exist. A refresh resets both before it requests page 0, and
 * onSuccess advances page and uses the layout's current state to decide whether to replace the
 * list or append to it. Tapping an item opens PlayVideoActivity with that item, and a failure ends
 * the pending refresh or load-more as unsuccessful.
 */
package com.chat.vt.vidtalk.ui.aboutplay.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.ui.aboutplay.activity.PlayVideoActivity;
import com.chat.vt.vidtalk.ui.aboutplay.adapter.VideoAdapter;
import com.chat.vt.vidtalk.ui.aboutplay.contract.VideoContract;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;
import com.chat.vt.vidtalk.ui.aboutplay.presenter.VideoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment<VideoPresenter> implements VideoContract.View {

    @BindView(R.id.video_recycler)
    RecyclerView videoRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page to request; it starts at 0 and only onSuccess increments it.
     */
    private int page = 0;
    private ArrayList<VideoEntity.ListBean> list;
    private VideoAdapter videoAdapter;
    /**
     * Turns false once a page comes back empty; load-more then only finishes the gesture without a
     * request, until a refresh sets it back to true.
     */
    private boolean isLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @Override
    protected void onLazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void init() {
        setLazyLoad();
        //热门视频告点
        EventUtils.setHotVideoEvent(getContext().getApplicationContext());
        list = new ArrayList<>();
        videoAdapter = new VideoAdapter(list);
        videoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerUtils.addOnScrollListener(videoRecycler, getContext());
        videoRecycler.setAdapter(videoAdapter);
        videoRecycler.setNestedScrollingEnabled(false);

        refreshLayout.autoRefresh();
        RecyclerUtils.addOnScrollListener(videoRecycler, getContext());
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            isLoad = true;
            presenter.loadList(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad){
                // page already points past the last page received, e.g. once a refresh has
                // returned page 0 it is 1, so this asks for page 1.
                presenter.loadList(page);
            }else{
                refreshLayout.finishLoadMore();
            }
        });
        videoAdapter.setOnItemClickListener((adapter, view, position) ->
                PlayVideoActivity.jumpVideoActivity(getContext(),list.get(position))
        );
    }

    @Override
    public void onSuccess(VideoEntity entity) {
        page++;
        RefreshState state = refreshLayout.getState();
        // A refresh replaces the whole list, while a load-more appends; in any other state the new
        // items are appended without finishing either gesture.
        if (state == RefreshState.Refreshing) {
            list.clear();
            refreshLayout.finishRefresh(true);
        }else if (state == RefreshState.Loading){
            refreshLayout.finishLoadMore(true);
        }
        List<VideoEntity.ListBean> newList = entity.getList();
        // An empty page stops load-more until the next refresh, though it still counted toward
        // page above.
        if (newList.isEmpty()){
            isLoad = false;
        }
        list.addAll(newList);
        videoAdapter.setNewData(list);
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Only a missing network swaps the content for ErrorCallback; other errors keep the
        // current content.
        if (!NetworkUtils.isNetworkAvailable(getContext())){
            loadService.showCallback(ErrorCallback.class);
        }
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }else if (state == RefreshState.Loading){
            refreshLayout.finishLoadMore(false);
        }
    }
}
