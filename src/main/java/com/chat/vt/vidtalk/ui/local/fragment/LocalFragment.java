/*
 * Shows a paged, pull-to-refresh list of recommended nearby users and lets the user greet one or
 * open a chat or profile. Refresh and load-more gestures ask LocalPresenter for a page. Results
 * come back through onSuccessList or showErrorMsg, which read the refresh layout's state to decide
 * whether to replace or append rows and which gesture to finish. The listeners and these callbacks
 * share the page counter, the more-pages flag and the index of the pending greeting.
 */
package com.chat.vt.vidtalk.ui.local.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.ui.hot.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.local.adapter.NewLocalAdapter;
import com.chat.vt.vidtalk.ui.local.contract.LocalContract;
import com.chat.vt.vidtalk.ui.local.presenter.LocalPresenter;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends BaseFragment<LocalPresenter> implements LocalContract.View{

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.local_recycler)
    RecyclerView localRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;
    /**
     * Next page to request; reset to 0 on refresh and advanced by one after every successful load.
     */
    private int page = 0;
    private NewLocalAdapter newLocalAdapter;
    private ArrayList<OtherUserEntity> list;
    /**
     * Cleared when a page comes back empty, after which load-more finishes at once without a
     * request until the next refresh.
     */
    private boolean isLoad = true;
    /**
     * Row whose greeting is in flight; sayHiSuccess updates this position.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        setLazyLoad();
        EventUtils.setLocalEvent(getContext().getApplicationContext());
        titleTv.setText(getString(R.string.local));
        list = new ArrayList<>();
        newLocalAdapter = new NewLocalAdapter(list);
        localRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(localRecycler, getContext());
        localRecycler.setAdapter(newLocalAdapter);
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            isLoad = true;
            presenter.loadList(page);
        });
        //加载更多
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: pages 0 and 1 held users and page 2 came back empty, so isLoad is false and
            // this gesture only closes the footer.
            if (isLoad) {
                presenter.loadList(page);
            } else {
                pullToRefreshLayout.finishLoadMore();
            }
        });
        newLocalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.local_item_say_hi_btn:
                    // Only a row whose hello state is 0 sends a greeting, so repeat taps on a row
                    // already marked 1 or 2 do nothing.
                    if (list.get(position).getHelloState() == 0) {
                        index = position;
                        presenter.sayHi(list.get(position).getUserId());
                    }
                    break;
                case R.id.local_item_go_message_btn:
                    OtherUserEntity entity = list.get(position);
                    MessageChatActivity.jumpMessageChatActivity(getContext(), ContactFactory.createContact(entity.getUserId(),entity.getNickname(),entity.getIcon(),entity.getSex(),""));
            }
        });
        // The profile screen receives the whole list together with the tapped position.
        newLocalAdapter.setOnItemClickListener((adapter, view, position) -> OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), list, position));
    }

    @Override
    protected void onLazyLoad() {
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    public void onSuccessList(RecommendEntity recommendEntity) {
        loadService.showSuccess();
        // Incremented before branching, so a refresh that loaded page 0 leaves page at 1 for the
        // next load-more.
        page ++;
        RefreshState state = pullToRefreshLayout.getState();
        // A refresh replaces the rows and a load-more appends; in any other state the new rows are
        // appended without clearing.
        if (state == RefreshState.Refreshing) {
            list.clear();
            pullToRefreshLayout.finishRefresh(true);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(true);
        }
        // This local shadows the field; the field is reached as this.list below.
        List<OtherUserEntity> list = recommendEntity.getList();
        if (list.isEmpty()) {
            isLoad = false;
        }
        this.list.addAll(list);
        newLocalAdapter.setNewData(this.list);
    }

    @Override
    public void sayHiSuccess() {
        // Hello state becomes 2 for a VIP user and 1 otherwise, then the whole adapter redraws.
        OtherUserEntity otherUserEntity = list.get(index);
        int i = index;
        L.e(LocalFragment.class, "index  =   " + i);
        if (SpUtils.getVipStatus()) {
            otherUserEntity.setHelloState(2);
        } else {
            otherUserEntity.setHelloState(1);
        }
        newLocalAdapter.notifyDataSetChanged();
    }

    @Override
    public void sayHiError(String throwable) {
        Toast.makeText(getContext(), throwable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMsg(String s) {
        super.showErrorMsg(s);
        loadService.showCallback(ErrorCallback.class);
        // Finishes whichever gesture is running with failure, mirroring the success path in
        // onSuccessList.
        RefreshState state = pullToRefreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(false);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(false);
        }
    }
}
