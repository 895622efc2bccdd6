/*
 * Shows the recommendation screen: a banner carousel as a header above a two-column grid of users,
 * with pull-to-refresh and load-more paging. Refresh and load-more both call presenter.loadList
 * with page. onSuccessList reads the refresh layout's current state to decide whether to replace
 * or append the results, and it advances page after each success. onSuccessBanner rounds the
 * carousel, feeds it the banner URLs and routes clicks. showErrorMsg closes whichever spinner is
 * active.
 */
package com.chat.vt.vidtalk.ui.hot.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.ui.hot.activity.BannerWebActivity;
import com.chat.vt.vidtalk.ui.hot.adapter.BannerAdapter;
import com.chat.vt.vidtalk.ui.hot.adapter.RecommendAdapter;
import com.chat.vt.vidtalk.ui.hot.contract.RecommendContract;
import com.chat.vt.vidtalk.ui.hot.entity.BannerEntity;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.hot.presenter.RecommendPresenter;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.treasure.activity.TreasureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendContract.View {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recommend_recycler)
    RecyclerView recommendRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;

    /**
     * Becomes false once a page comes back empty. Load-more then closes at once until the next
     * refresh sets it back to true.
     */
    private boolean isLoad = true;
    Banner banner;
    /**
     * The next page index to request: refresh resets it to 0, and each successful page adds one.
     */
    private int page = 0;
    /**
     * The banner header, hidden when no banners arrive.
     */
    private View headView;

    /**
     * The same list object is given to the adapter and, on a click, to OtherSpaceActivity with the
     * clicked position.
     */
    private ArrayList<OtherUserEntity> list;
    private RecommendAdapter recommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }


    @Override
    protected void init() {
        setLazyLoad();
        EventUtils.setRecommendEvent(getContext().getApplicationContext());
        // Inflated with a null parent because addHeaderView attaches it. The banner must therefore
        // be found in this view, not in the fragment layout.
        headView = getLayoutInflater().inflate(R.layout.recommend_banner_layout, null);
        banner = headView.findViewById(R.id.banner);
        titleTv.setText(getResources().getString(R.string.recommend));
        list = new ArrayList<>();
        banner.setImageLoader(new BannerAdapter());
        recommendAdapter = new RecommendAdapter(list);
        recommendAdapter.addHeaderView(headView);
        //推荐列表
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerUtils.addOnScrollListener(recommendRecycler, getContext());
        recommendRecycler.setAdapter(recommendAdapter);
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh restarts from page 0 and turns load-more back on.
            page = 0;
            isLoad = true;
            presenter.loadList(page);
        });
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When nothing is left to load, the spinner is closed at once so it does not hang.
            if (isLoad) {
                presenter.loadList(page);
            } else {
                pullToRefreshLayout.finishLoadMore();
            }
        });
        //recommendAdapter 的点击事件
        recommendAdapter.setOnItemClickListener((adapter, view1, position) -> OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), list, position));
    }

    /**
     * Fetches the banners here; the user list comes from the refresh listener.
     */
    @Override
    protected void loadData() {
        //显示内容视图
        loadService.showSuccess();
        //获取banner数据
        presenter.loadBanner();
    }

    @Override
    protected void onLazyLoad() {
        // autoRefresh fires the refresh listener, which loads page 0.
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    public void onSuccessList(RecommendEntity entity) {
        // For example, the first refresh requests page 0 and this sets page to 1; the next
        // load-more then requests page 1 and sets page to 2.
        page += 1;
        // The layout state shows which request this answer belongs to: a result while Refreshing
        // replaces the list, and a result while Loading is appended.
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            list.clear();
            pullToRefreshLayout.finishRefresh(true);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(true);
        }
        List<OtherUserEntity> temp = entity.getList();
        // An empty page stops any further load-more requests.
        if (temp.isEmpty()) {
            isLoad = false;
        }
        this.list.addAll(temp);
        recommendAdapter.setNewData(list);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSuccessBanner(List<BannerEntity> list) {
        // A null or empty list hides the whole header.
        if (list == null || list.isEmpty()) {
            headView.setVisibility(View.GONE);
        } else {
            headView.setVisibility(View.VISIBLE);
            //圆角
            this.banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 13);
                }
            });
            this.banner.setClipToOutline(true);
            // The URLs keep the order of list, so a click position indexes the matching entity.
            List<String> images = new ArrayList<>();

            for (BannerEntity bannerEntity : list) {
                images.add(bannerEntity.getUrl());
            }
            banner.setImages(images);

            //点击事件
            banner.setOnBannerListener(position -> {
                //id为1的banner进入夺宝页，其余打开网页
                if(list.get(position).getId() == 1){
                    LogPresenter.getInstance().log(getActivity(), "activityOneBuy");
                    TreasureActivity.launch(getActivity());
                }else {
                    Intent intent = new Intent(getContext(), BannerWebActivity.class);
                    intent.putExtra("bannerLink", list.get(position).getLink());
                    startActivity(intent);
                }
            });
            // Started after the images and the listener are set, so the carousel shows the new
            // data.
            banner.start();
        }
    }

    @Override
    public void onErrorBanner(String msg) {
        // A banner failure only shows a toast; the list and the refresh state are left unchanged.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // The error page replaces the content only when there is no network; for other failures
        // the loaded content stays.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadService.showCallback(ErrorCallback.class);
        }
        // Closes the active spinner as failed, which lets the user pull again to retry.
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(false);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(false);
        }
    }
}
