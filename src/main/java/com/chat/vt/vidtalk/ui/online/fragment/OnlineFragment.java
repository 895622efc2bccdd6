/*
 * Shows a paged list of online members with pull-to-refresh and load-more. A refresh resets pageNo
 * to 0 and asks the presenter for that page, while load-more asks for the current pageNo.
 * onSuccess advances the page, clears the list when a refresh was running, and appends the
 * results. The adapter holds the same list object the fragment edits, so clicks look up entries by
 * position in it. An empty page stops further load-more until the next refresh.
 */
package com.chat.vt.vidtalk.ui.online.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.online.adapter.OnlineAdapter;
import com.chat.vt.vidtalk.ui.online.contract.OnlineContract;
import com.chat.vt.vidtalk.ui.online.entity.OnlineEntity;
import com.chat.vt.vidtalk.ui.online.presenter.OnlinePresenter;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.baselib.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class OnlineFragment extends BaseFragment<OnlinePresenter> implements OnlineContract.View {

    @BindView(R.id.online_recycler)
    RecyclerView onlineRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;

    private OnlineAdapter onlineAdapter = null;

    /**
     * Shared with the adapter: onSuccess changes it in place and passes the same reference back
     * with setNewData.
     */
    private List<OnlineEntity> list = null;

    /**
     * Next page to request. It is reset to 0 on refresh and incremented after each successful
     * response, so the first refresh fetches page 0 and the following load-more fetches page 1.
     */
    private int pageNo = 0;

    /**
     * Set to false when a page comes back empty; while it is false, load-more finishes at once
     * without sending a request.
     */
    private boolean isLoad = true;

    @Override
    protected void init() {
        setLazyLoad();
        EventUtils.setOnlineEvent(getContext().getApplicationContext());
        list = new ArrayList<>();
        onlineAdapter = new OnlineAdapter(list);
        onlineRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(onlineRecycler,getContext());
        onlineRecycler.setAdapter(onlineAdapter);
        // A refresh restarts paging from 0 and turns load-more back on before making the request.
        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 0;
            isLoad = true;
            presenter.loadList(pageNo);
        });
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad){
                presenter.loadList(pageNo);
            }else {
                pullToRefreshLayout.finishLoadMore();
            }
        });
        // autoRefresh runs the refresh listener above, so the first page loads without a separate
        // call.
        pullToRefreshLayout.autoRefresh();

        onlineAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherSpaceActivity.jumpOtherSpaceActivity(getContext(),list.get(position).getId());
        });

        onlineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.online_item_go_message_btn :
                    OnlineEntity e = list.get(position);
                    MessageChatActivity.jumpMessageChatActivity(getContext(),
                            ContactFactory.createContact(e.getId(),
                                    e.getNickname(),
                                    e.getIcon(),
                                    e.getSex(),""));
                    break;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * Left empty: loading goes through autoRefresh, both in init and in onLazyLoad.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    public void onSuccess(List<OnlineEntity> list) {
        loadService.showSuccess();
        pageNo++;
        // The layout state decides whether to clear. During a refresh the old entries are dropped
        // before the new ones are added; during a load-more they are kept and the new page is
        // appended.
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing){
            this.list.clear();
            pullToRefreshLayout.finishRefresh(true);
        }else if (state == RefreshState.Loading){
            pullToRefreshLayout.finishLoadMore(true);
        }
        if (list.isEmpty()){
            isLoad = false;
        }
        this.list.addAll(list);
        onlineAdapter.setNewData(this.list);
    }

    @Override
    public void onError(String msg) {
        // The full error page only appears while the network is down; online, just the message is
        // shown.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            loadService.showCallback(ErrorCallback.class);
        }
        // Whichever indicator is running is finished as failed. pageNo is not changed here, so the
        // next load-more asks for the same page again.
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing){
            pullToRefreshLayout.finishRefresh(false);
        }else if (state == RefreshState.Loading){
            pullToRefreshLayout.finishLoadMore(false);
        }
        showErrorMsg(msg);
    }
}
