/*
 * Shows the bonus list with pull-to-refresh and drives the grab-and-reply flow through
 * BonusPresenter. Each refresh asks the presenter for the list; onSuccess fills the shared list
 * and the remaining-count label, and both success and error end the refresh spinner. Tapping a row
 * opens that user's space. Tapping the grab button remembers the entry in clickBonusEntity and
 * requests a grab; success opens a reply dialog, and a successful reply reloads the list, adds the
 * sender as a contact if absent and stores a system message. A VIP error instead offers the VIP
 * screen.
 */
package com.chat.vt.vidtalk.ui.bonus.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.factory.MessageFactory;
import com.chat.vt.vidtalk.ui.bonus.adapter.BonusAdapter;
import com.chat.vt.vidtalk.ui.bonus.contract.BonusContract;
import com.chat.vt.vidtalk.ui.bonus.entity.BonusEntity;
import com.chat.vt.vidtalk.ui.bonus.presenter.BonusPresenter;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.utils.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;

import java.util.ArrayList;
import java.util.List;

public class BonusFragment extends BaseFragment<BonusPresenter> implements BonusContract.View {

    @BindView(R.id.residue_tv)
    TextView residueTv;
    @BindView(R.id.bonus_recycler)
    RecyclerView bonusRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;

    private List<BonusEntity.Data> list;
    private BonusAdapter bonusAdapter;

    /**
     * Set by the grab-button click and read by every later step of that flow (grab success, the
     * reply dialog and reply success), so it must hold the entry whose grab is in progress.
     */
    private BonusEntity.Data clickBonusEntity;//点击红包

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bonus;
    }

    @Override
    protected void init() {
        setLazyLoad();
        EventUtils.setBonusEvent(getContext().getApplicationContext());
        bonusRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerUtils.addOnScrollListener(bonusRecycler, getContext());

        list = new ArrayList<>();
        // The adapter gets this same list object, so clearing and refilling it in onSuccess
        // changes what the adapter shows.
        bonusAdapter = new BonusAdapter(list);
        bonusRecycler.setAdapter(bonusAdapter);

        //关闭加载更多
        pullToRefreshLayout.setEnableLoadMore(false);
        pullToRefreshLayout.autoRefresh();
        // Every refresh, whether the user pulls or autoRefresh starts it, ends in
        // presenter.loadList().
        pullToRefreshLayout.setOnRefreshListener(layout -> presenter.loadList());

        //跳转
        bonusAdapter.setOnItemClickListener((adapter, view, position)
                -> OtherSpaceActivity.jumpOtherSpaceActivity(getContext(), list.get(position).getUserId()));
        //抢红包
        bonusAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the same list the adapter displays, so it maps straight to the
            // tapped entry.
            clickBonusEntity = list.get(position);
            presenter.grabBonus(clickBonusEntity.getId());
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onLazyLoad() {//可见时加载
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    public void onSuccess(BonusEntity entity) {
        loadService.showSuccess();

        // The spinner is finished only while a refresh is running, because loadList is also called
        // after a reply, when no spinner is showing.
        if (pullToRefreshLayout.getState() == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(true);
        }
        residueTv.setText(entity.getSurplusCount());

        list.clear();
        list.addAll(entity.getRedpacketList());
        bonusAdapter.setNewData(list);
    }

    @Override
    public void onGrabBonusSuccess() {
        //抢到红包后弹出回复窗口
        DialogUtils.createDialog(getContext(), clickBonusEntity.getNickname(), clickBonusEntity.getIcon(),
                clickBonusEntity.getSex(), "" + clickBonusEntity.getAge(),
                msg -> presenter.replyBonus(clickBonusEntity.getId(), msg));
        DialogUtils.setOutNoCancelable();
    }

    @Override
    public void onReplyBonusSuccess(String msg) {
        DialogUtils.dismiss();

        //隐藏键盘
        KeyboardUtils.hideInputForce(getActivity());

        //刷新数据
        presenter.loadList();

        //插入好友
        boolean contact = ContactManager.queryByOtherOtherId(clickBonusEntity.getUserId(), SpUtils.getUid());
        // The contact is looked up by the sender's id together with the current user's uid, and it
        // is inserted only when absent, so repeated replies add no duplicates.
        if (!contact) {
            ContactManager.insert(ContactFactory.createContact(clickBonusEntity.getUserId(),
                    clickBonusEntity.getNickname(), clickBonusEntity.getIcon(),
                    clickBonusEntity.getSex(), ""));
        }
        //插入系统消息
        try {
            // Any exception from storing the message is swallowed, so the toast below still shows.
            OneChatManager.insert(MessageFactory.createSystemMessage(clickBonusEntity.getUserId(), msg));
        } catch (Exception e) {
            //抛出异常就走这
        }

        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVipError(String msg) {
        DialogUtils.createDialog(getContext(), getString(R.string.vip_title), msg,
                getString(R.string.open_vip), getString(R.string.think_about),
                new DialogUtils.OnClickListener() {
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
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // This repeats the spinner check from onSuccess, so a failed load does not leave the
        // refresh indicator running.
        if (pullToRefreshLayout.getState() == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(true);
        }
    }
}
