/*
 * Shows the signed-in user's avatar, name and ID and routes taps on profile rows to other screens.
 * MyPresenter loads the profile; the result comes back through onSuccess, which caches it in
 * myEntity, stores VIP status in SpUtils and fills the views, while showErrorMsg ends a pending
 * refresh as failed. Loads are started by pull-to-refresh, by onResume after the first one when a
 * token is stored, and whenever the fragment is shown again through onHiddenChanged.
 */
package com.chat.vt.vidtalk.ui.my.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.MyTextView;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.factory.ContactFactory;
import com.chat.vt.vidtalk.ui.followersandfollowing.activity.FollowersAndFollowingActivity;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.my.contract.MyContract;
import com.chat.vt.vidtalk.ui.my.entity.MyEntity;
import com.chat.vt.vidtalk.ui.my.presenter.MyPresenter;
import com.chat.vt.vidtalk.ui.setting.activity.SettingActivity;
import com.chat.vt.vidtalk.ui.userinfo.activity.UserInfoActivity;
import com.chat.vt.vidtalk.ui.visitor.activity.VisitorActivity;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.vt.vidtalk.view.circleview.CircleIconView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MeFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.me_iv_icon)
    CircleIconView meIcon;
    @BindView(R.id.me_tv_name)
    MyTextView tvName;
    @BindView(R.id.me_tv_id)
    TextView tvId;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;

    /**
     * Null until the first successful load; the profile-row click does nothing until then.
     */
    MyEntity myEntity;
    //first onResume skips loading, init already triggers a refresh
    private boolean isLoadInfo = false;

    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        EventUtils.setMyEvent(getContext().getApplicationContext());
        pullToRefreshLayout.setEnableLoadMore(false);
        // Load-more is turned off so only pull-down refresh is used; the listener set next sends
        // each refresh to loadUserInfo, and onSuccess or showErrorMsg ends it.
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadUserInfo());
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.me_rel_info, R.id.ll_me_vip, R.id.ll_me_wallet, R.id.ll_me_service, R.id.ll_me_setting, R.id.ll_me_following, R.id.ll_me_visitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_rel_info:
                if (myEntity == null) {
                    return;
                }
                // Age and icon status become strings by concatenation, e.g. age 23 becomes "23".
                UserInfoActivity.jumpUserInfoActivity(getContext(), myEntity.getIcon(), myEntity.getNickname(), myEntity.getAge() + "", myEntity.getIconStatus() + "");
                break;
            case R.id.ll_me_vip:
                VipActivity.jumpVipActivity(getContext());
                break;
            case R.id.ll_me_wallet:
                ImitationDiamondActivity.jumpImitationDiamondActivity(getContext());
                break;
            case R.id.ll_me_service:
                // Opens a chat with a contact built from id 1L and the custom-service name string,
                // with empty strings and 0 for the remaining arguments.
                MessageChatActivity.jumpMessageChatActivity(getContext(), ContactFactory.createContact
                        (1L, getResources().getString(R.string.custom_service), "", 0, ""));
                break;
            case R.id.ll_me_setting:
                if (getContext() != null) {
                    SettingActivity.jumpSettingActivity(getContext());
                }
                break;
            case R.id.ll_me_following:
                FollowersAndFollowingActivity.jumpFollowersAndFollowingActivity(getContext(), 1);
                break;
            case R.id.ll_me_visitor:
                VisitorActivity.jumpVisitorActivity(getContext());
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadService.showSuccess();
        // Nothing loads while the stored token is empty, and isLoadInfo stays false; e.g. the
        // first resume with a token only sets the flag and the second calls loadUserInfo, and if
        // the token appears later its first resume is skipped too.
        if (!SpUtils.getToken().equals("")) {
            if (isLoadInfo) {
                presenter.loadUserInfo();
            }
            isLoadInfo = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on each show without checking the token, unlike onResume.
        if (!hidden) {
            presenter.loadUserInfo();
        }
    }

    /**
     * Formats a count badge: 0 gives an empty text, 5 gives "+5", and anything above 99, e.g. 150,
     * is capped at "+99".
     */
    @SuppressLint("SetTextI18n")
    private void getCount(int count, TextView tvCount) {
        if (count == 0) {
            tvCount.setText("");
        } else if (count > 99) {
            tvCount.setText("+99");
        } else {
            tvCount.setText("+" + count);
        }
    }


    @Override
    public void onSuccess(MyEntity myEntity) {
        this.myEntity = myEntity;
        // Each load overwrites the VIP status stored in SpUtils.
        SpUtils.setVipStatus(myEntity.isVipStatus());
        pullToRefreshLayout.finishRefresh(true);
        // The last argument is true only when sex is 0.
        meIcon.init(myEntity.getIcon(), myEntity.isVipStatus(), myEntity.getSex() == 0);
        // VIP users get reset(), everyone else setWhite(); this runs on every load before setText,
        // so a change in VIP status restyles the name.
        if(myEntity.isVipStatus()){
            tvName.reset();
        }else {
            tvName.setWhite();
        }
        tvName.setText(myEntity.getNickname());
        tvId.setText("ID：" + myEntity.getUserId());
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // The no-network toast is added only when the device is offline; the base class handling
        // runs first in every case.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        // Ends whichever spinner is running as failed so the layout leaves that state; in any
        // other state nothing is finished.
        RefreshState refreshState = pullToRefreshLayout.getState();
        if (refreshState == RefreshState.Refreshing) {
            pullToRefreshLayout.finishRefresh(false);
        } else if (refreshState == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(false);
        }
    }
}
