/*
 * Shows a pull-to-refresh list of orders that can be taken, along with a remaining count, and
 * turns a button tap on an item into a take-order request followed by a chat, a video call or a
 * voice call. A child click remembers the tapped item in clickIndentEntity and asks
 * IndentPresenter to take it. The presenter answers through onIndentSuccess, which reloads the
 * list and then acts on the button id; a call request's result comes back to callVideoSuccess or
 * callVoiceSuccess. Those later callbacks read clickIndentEntity, so it must still hold the item
 * that was tapped.
 */
package com.chat.vt.vidtalk.ui.indent.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.CallDataFactory;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.ui.indent.adapter.IndentAdapter;
import com.chat.vt.vidtalk.ui.indent.contract.IndentContract;
import com.chat.vt.vidtalk.ui.indent.entity.IndentEntity;
import com.chat.vt.vidtalk.ui.indent.presenter.IndentPresenter;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.space.entity.CallVideoVoiceEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.wp.realtime.video.VideoChatManager;
import com.wp.realtime.voice.VoiceChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单服务
 */
public class IndentFragment extends BaseFragment<IndentPresenter> implements IndentContract.View {
    @BindView(R.id.indent_recycler)
    RecyclerView indentRecycler;
    @BindView(R.id.residue_tv)
    TextView residueTv;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;
    /**
     * Backing list shared with indentAdapter; onSuccess refills it in place instead of replacing
     * it, so the adapter keeps the same reference.
     */
    private List<IndentEntity.Data> list;
    private IndentAdapter indentAdapter;
    /**
     * Item whose button was tapped last; it is set before presenter.indent and read by
     * onIndentSuccess and the call callbacks for the peer's id, nickname, icon and sex. A second
     * tap before a response arrives replaces it.
     */
    private IndentEntity.Data clickIndentEntity;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indent;
    }

    /**
     * Empty: loading is started by autoRefresh in init and again by onLazyLoad.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        setLazyLoad();
        EventUtils.setIndentEvent(getContext().getApplicationContext());
        indentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(indentRecycler,getContext());
        list = new ArrayList<>();
        indentAdapter = new IndentAdapter(list);
        indentRecycler.setAdapter(indentAdapter);
        // Only pull-down refresh is used; loadList takes no page argument, so load-more is
        // switched off.
        pullToRefreshLayout.setEnableLoadMore(false);
        pullToRefreshLayout.autoRefresh();
        // Every refresh, whether pulled or started by autoRefresh, reloads the full list through
        // the presenter.
        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadList());
        indentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the row itself opens that user's space by id without taking the order.
            OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), list.get(position).getId());
        });
        indentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickIndentEntity = list.get(position);
            IndentEntity.Data data = list.get(position);
            // The tapped button's view id travels through the presenter unchanged, so
            // onIndentSuccess can tell chat, video and voice apart.
            presenter.indent(data.getId(), view.getId());
        });
    }

    /**
     * Runs when the lazily loaded fragment becomes visible and refreshes the list again.
     */
    @Override
    protected void onLazyLoad() {
        pullToRefreshLayout.autoRefresh();
    }
    @Override
    public void onSuccess(IndentEntity entity) {
        loadService.showSuccess();
        // finishRefresh is called only while a refresh is running, so a result that arrives when
        // no refresh is active leaves the header alone.
        if (pullToRefreshLayout.getState()==RefreshState.Refreshing){
            pullToRefreshLayout.finishRefresh(true);
        }
        residueTv.setText(entity.getSurplusCount());
        // Clear first and then add: a null order list leaves the list empty rather than showing
        // stale items.
        list.clear();
        if (entity.getGrabOrderList() != null) {
            list.addAll(entity.getGrabOrderList());
        }
        indentAdapter.setNewData(list);

    }

    @Override
    public void onIndentSuccess(int viewId) {
        // The list is reloaded after every successful take, whichever button was used.
        presenter.loadList();
        // call type: 1 = video, 2 = voice
        switch (viewId) {
            case R.id.indent_go_chat_btn:
                // Chat needs no further server call; a contact is built from the remembered item
                // with an empty last argument, and the chat screen opens directly.
                MessageChatActivity.jumpMessageChatActivity(getContext(), ContactFactory.createContact(clickIndentEntity.getId(), clickIndentEntity.getNickname(), clickIndentEntity.getIcon(), clickIndentEntity.getSex(), ""));
                break;
            case R.id.indent_go_video_btn:
                presenter.goCallVideoVoice(clickIndentEntity.getId(), 1);
                break;
            case R.id.indent_go_voice_btn:
                presenter.goCallVideoVoice(clickIndentEntity.getId(), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void callVideoSuccess(CallVideoVoiceEntity entity) {
        // The channel and telId come from the server response, while the peer's id, nickname and
        // icon come from clickIndentEntity.
        VideoChatManager.getInstance().startVideoChat(getContext(), CallDataFactory.createCallData(entity.getChannelId(), clickIndentEntity.getId(), clickIndentEntity.getNickname(), clickIndentEntity.getIcon(), entity.getTelId(), entity.isKeep()));

    }

    @Override
    public void callVoiceSuccess(CallVideoVoiceEntity entity) {
        VoiceChatManager.getInstance().startVoiceChat(getContext(), CallDataFactory.createCallData(entity.getChannelId(), clickIndentEntity.getId(), clickIndentEntity.getNickname(), clickIndentEntity.getIcon(), entity.getTelId(), entity.isKeep()));
    }

    @Override
    public void onVipError(String message) {
        // The right button leads to the VIP screen; both buttons dismiss the dialog.
        DialogUtils.createDialog(getContext(),getString(R.string.vip_title),message,
                getString(R.string.open_vip),getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                VipActivity.jumpVipActivity(getContext());
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String message) {
        // Picking a diamond package opens the payment dialog activity with that commodity and the
        // in_from_up entrance animation; cancel only dismisses the dialog.
        DialogUtils.createDiamondDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity entity) {
                PayDialogActivity.jumpPayDialogActivity(getActivity(), 2, entity);
                getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * A failed load also ends a running refresh, so the spinner stops.
     */
    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Passing false tells SmartRefreshLayout that the refresh failed.
        if (pullToRefreshLayout.getState() == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(false);
        }
    }
}
