/*
 * Shows the VIP products loaded by the presenter and marks a single choice through each entity's
 * click flag. loadData shows a spinner, which onSuccess or showErrorMsg dismisses; onSuccess
 * refills the existing list in place. The purchase button asks the presenter to validate, logs the
 * chosen product and opens PayDialogActivity with type 1. The screen listens on EventBus for its
 * whole life and closes when PayVipSuccessEvent arrives.
 */
package com.chat.mall.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.mall.R;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.pay.entity.PayVipSuccessEvent;
import com.chat.mall.vip.adapter.NewVipAdapter;
import com.chat.mall.vip.contract.VipContract;
import com.chat.mall.vip.presenter.VipPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the VIP products; the user picks one and the purchase button opens the pay screen for it.
 * VIP itself is granted only by the pay screen once the server reports the order paid.
 */
public class VipActivity extends BaseActivity<VipPresenter> implements VipContract.View {
    ImageView titleReturnBtn;
    TextView titleTv;
    RecyclerView vipRecycler;
    TextView vipPurchaseBtn;
    private NewVipAdapter vipAdapter;
    private List<CommodityEntity> list;

    public static void jumpVipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, VipActivity.class);
            // Starting an activity from a context that is not an activity throws without
            // FLAG_ACTIVITY_NEW_TASK, so the launch is retried with that flag.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the success event still arrives
        // while the pay screen covers this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        EventUtils.setVipEvent(getApplicationContext());
        initView();
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.vip_title));
        vipRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.addOnScrollListener(vipRecycler, this);
        // The adapter, the click listener and getSelected all share this one list object, so
        // onSuccess must change its contents rather than assign a new list.
        list = new ArrayList<>();
        vipAdapter = new NewVipAdapter(list);
        vipRecycler.setAdapter(vipAdapter);
        // A tap only moves the selection; buying needs the purchase button.
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every other flag so that at most one product is selected. Tapping position 2
            // of 4 leaves only index 2 true.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setClick(i == position);
            }
            vipAdapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        titleReturnBtn = findViewById(R.id.title_return_btn);
        titleTv = findViewById(R.id.title_tv);
        vipRecycler = findViewById(R.id.vip_recycler);
        vipPurchaseBtn = findViewById(R.id.vip_purchase_btn);

        titleReturnBtn.setOnClickListener(view -> finish());
        vipPurchaseBtn.setOnClickListener(view -> purchase());
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadList();
    }

    /**
     * Opens the pay screen (type 1, VIP) for the selected product.
     */
    private void purchase() {
        // checkoutVip and rechargeVip both gate the launch; if either returns false, nothing
        // happens. With no product selected, getSelected returns null and rechargeVip receives
        // that null.
        if (presenter.checkoutVip(list)) {
            CommodityEntity entity = getSelected();
            if (presenter.rechargeVip(entity)) {
                // Logs the product id and market price under "chooseProduct" before the pay screen
                // opens.
                LogPresenter.getInstance().log(VipActivity.this, "chooseProduct", entity.getId(), "vip", entity.getMarketPrice() + "");
                PayDialogActivity.jumpPayDialogActivity(this, 1, entity);
                // The pay screen slides in from the top while this one fades out.
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }
        }
    }

    /**
     * The first selected product, or null when none is selected.
     */
    private CommodityEntity getSelected() {
        // Returns the first flagged item; the click listener keeps at most one flag set.
        for (CommodityEntity entity : list) {
            if (entity.isClick()) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void onSuccess(List<CommodityEntity> products) {
        dismissLoading();
        list.clear();
        list.addAll(products);
        // products is copied element by element into list, so the caller's list object is not
        // kept.
        vipAdapter.setNewData(list);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoading();
        super.showErrorMsg(msg);
    }

    /**
     * The pay screen posts this only after the server reported the VIP order paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payVipSuccess(PayVipSuccessEvent event) {
        // The event carries nothing used here; receiving it is enough to close the screen.
        finish();
    }
}
