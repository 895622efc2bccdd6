/*
 * Shows a paged list of users for the relation type read from the "type" argument, with
 * pull-to-refresh, load-more, a tap that opens a user's space and a child click that toggles
 * following. Loads go through the presenter, and its onSuccess and showErrorMsg callbacks close
 * whichever SmartRefreshLayout action is running. The listeners and callbacks share page, isLoad
 * and list: a refresh resets page to 1 and isLoad to true, each successful load advances page, and
 * an empty page stops further load-more requests.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.ui.followersandfollowing.adapter.FollowersAdapter;
import com.chat.vt.vidtalk.ui.followersandfollowing.contract.FollowersAndFollowingContract;
import com.chat.vt.vidtalk.ui.followersandfollowing.presenter.FollowersAndFollowingPresenter;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class FollowersAndFollowingFragment extends BaseFragment<FollowersAndFollowingPresenter> implements FollowersAndFollowingContract.View {

    @BindView(R.id.followers_recycler)
    RecyclerView followersRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;
    private FollowersAdapter followersAdapter;
    /**
     * Backing list shared with the adapter and with OtherSpaceActivity; it is cleared only when a
     * refresh result arrives.
     */
    private ArrayList<OtherUserEntity> list;
    private int type;
    /**
     * Next page to request, counted from 1; after pages 1 and 2 succeed it holds 3.
     */
    private int page = 1;
    /**
     * Set to false after an empty page, so load-more finishes without a request until a refresh
     * resets it.
     */
    private boolean isLoad = true;
    /**
     * Row of the last follow-toggle click, which onFollowAndUnFollowSuccess flips; a second click
     * before the first reply overwrites it.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_followers_and_following;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        type = getArguments().getInt("type");
        L.e("11111", "type   >>>>>>>>>>>>>>>>>   " + type);
        followersAdapter = new FollowersAdapter(list, type);
        followersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(followersRecycler, getContext());
        followersRecycler.setAdapter(followersAdapter);

        pullToRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            isLoad = true;
            presenter.loadList(page, type);
        });

        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad) {
                presenter.loadList(page, type);
            } else {
                pullToRefreshLayout.finishLoadMore();
            }
        });

        followersAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), list, position);
        });

        followersAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            index = position;
            // Maps the current state to the action that is sent: a followed user sends 1 and an
            // unfollowed one sends 2. The local flag flips only after the server confirms.
            int afterClickType = list.get(position).isIfFollow() ? 1 : 2;
            presenter.followAndUnFollow(list.get(position).getUserId(), afterClickType);
        });

        // Type 1 gets the following-style empty view and event; any other value gets the
        // fans-style ones.
        if (type == 1) {
            followersAdapter.setEmptyView(ViewUtils.getEmptyLayoutAndStaAct(getContext(),
                    R.drawable.no_fans, getString(R.string.follow_empty)));
            EventUtils.setFollowEvent(getContext().getApplicationContext());
        } else {
            followersAdapter.setEmptyView(ViewUtils.getEmptyLayout(getContext(), R.drawable.no_fans, getString(R.string.fans_empty)));
            EventUtils.setFollowersEvent(getContext().getApplicationContext());
        }
    }

    @Override
    protected void loadData() {
        presenter.loadList(page, type);
    }

    @Override
    public void onSuccess(List<OtherUserEntity> list) {
        loadService.showSuccess();
        page++;
        RefreshState refreshState = pullToRefreshLayout.getState();
        // Only a refresh clears the old rows, before addAll, so the new page replaces them; a
        // load-more result is appended.
        if (refreshState == RefreshState.Refreshing) {
            this.list.clear();
            pullToRefreshLayout.finishRefresh(true);
        } else if (refreshState == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(true);
        }
        // An empty page stops load-more. page was still incremented above, but a refresh sets it
        // back to 1.
        if (list.isEmpty()) {
            isLoad = false;
        }
        for (OtherUserEntity otherUserEntity : list) {
            boolean ifFollow = otherUserEntity.isIfFollow();
            L.e(FollowersAndFollowingFragment.class, ifFollow + "");
        }
        this.list.addAll(list);
        followersAdapter.setNewData(this.list);
    }

    @Override
    public void onFollowAndUnFollowSuccess() {
        // Inverts the clicked row's local flag instead of reloading the list.
        list.get(index).setIfFollow(!list.get(index).isIfFollow());
        followersAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        loadService.showCallback(ErrorCallback.class);
        // Marks the running refresh or load-more as failed so its indicator stops. page is not
        // advanced on error, so the next load-more asks for the same page again.
        RefreshState refreshState = pullToRefreshLayout.getState();
        if (refreshState == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(false);
        } else if (refreshState == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(false);
        }
    }
}
