/*
 * Shows the user's diamond balance and a list of diamond products, and opens the payment dialog
 * for a tapped product. init builds the views and the list, then loadData asks the presenter to
 * fetch; the presenter answers through onSuccess, which refills one list that the adapter also
 * holds. A PayOrderSuccessEvent from the event bus triggers the same fetch again, so the balance
 * and the list refresh after a purchase. The source extra, read at startup, decides which payment
 * dialog call is used.
 */
package com.chat.mall.imitationdiamond.activiy;

import android.annotation.SuppressLint;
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
import com.chat.mall.imitationdiamond.adapter.ImitationDiamondAdapter;
import com.chat.mall.imitationdiamond.contract.ImitationDiamondContract;
import com.chat.mall.imitationdiamond.entity.ImitationDiamondEntity;
import com.chat.mall.imitationdiamond.presenter.ImitationDiamondPresenter;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.pay.entity.PayOrderSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImitationDiamondActivity extends BaseActivity<ImitationDiamondPresenter> implements ImitationDiamondContract.View {
    ImageView titleReturnBtn;
    TextView titleTv;
    TextView imitationDiamondMyDiamondTv;
    RecyclerView imitationDiamondRecycler;
    private ImitationDiamondAdapter imitationDiamondAdapter;
    /**
     * The same list instance is handed to the adapter in init, so clearing and refilling it in
     * onSuccess changes what the adapter shows, and the click handler indexes into it directly.
     */
    private List<CommodityEntity> list;
    /**
     * Read from the "source" extra with a default of 0; 0 picks the shorter payment dialog call,
     * and any other value picks the call that also passes 1.
     */
    private int source;

    /**
     * Starts the screen without a source, so source stays 0. If the first start throws, it retries
     * with FLAG_ACTIVITY_NEW_TASK, which a context outside an activity needs; a null context does
     * nothing.
     */
    public static void jumpImitationDiamondActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ImitationDiamondActivity.class);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Works like the starter above but stores source as an extra; the extra is already on the
     * intent when the retry with FLAG_ACTIVITY_NEW_TASK runs.
     */
    public static void jumpImitationDiamondActivity(Context context, int source) {
        if (context != null) {
            Intent intent = new Intent(context, ImitationDiamondActivity.class);
            try {
                intent.putExtra("source", source);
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
        // This registration is paired with the unregister in onDestroy. Without it paySuccess
        // never receives events, and without the unregister the bus would keep a reference to a
        // finished screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogPresenter.getInstance().destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imitation_diamond;
    }

    @Override
    protected void init() {
        EventUtils.setDiamondEvent(getApplicationContext());
        // The loading view stays shown until onSuccess calls dismissLoading.
        showLoading();
        // Must run before the lines below, because they use the views it looks up and the source
        // value it reads.
        initView();
        titleReturnBtn.setVisibility(View.VISIBLE);
        imitationDiamondRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.addOnScrollListener(imitationDiamondRecycler,this);
        list = new ArrayList<>();
        imitationDiamondAdapter = new ImitationDiamondAdapter(list);
        imitationDiamondRecycler.setAdapter(imitationDiamondAdapter);
        // A tap goes ahead only if the list is non-empty and the chosen entry is non-null; each
        // check shows the select-goods message itself when it fails. The choice is then logged
        // with its id and market price, and the payment dialog opens with type 2 and an animation
        // coming in from the top.
        imitationDiamondAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (presenter.checkImitationDiamond(list)) {
                CommodityEntity entity = list.get(position);
                if (presenter.checkCommodityEntity(entity)) {
                    LogPresenter.getInstance().log(ImitationDiamondActivity.this, "chooseProduct", entity.getId(), "diamond", entity.getMarketPrice() + "");
                    if (source == 0) {
                        PayDialogActivity.jumpPayDialogActivity(this, 2, entity);
                    } else {
                        PayDialogActivity.jumpPayDialogActivity(ImitationDiamondActivity.this, 2, 1,entity);
                    }
                    overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        // paySuccess also calls this, so every successful payment fetches the balance and the
        // products again.
        presenter.loadList();
    }

    private void initView() {
        titleReturnBtn = (ImageView) findViewById(R.id.title_return_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        imitationDiamondMyDiamondTv = (TextView) findViewById(R.id.imitation_diamond_my_diamond_tv);
        imitationDiamondRecycler = (RecyclerView) findViewById(R.id.imitation_diamond_recycler);

        titleReturnBtn.setOnClickListener(view -> finish());
        source = getIntent().getIntExtra("source", 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(ImitationDiamondEntity entity) {
        dismissLoading();
        imitationDiamondMyDiamondTv.setText(entity.getBalance() + "");
        // Clears and refills the shared list instead of replacing it, so the adapter and the click
        // handler keep pointing at the same object.
        list.clear();
        list.addAll(entity.getProductList());
        imitationDiamondAdapter.setNewData(list);
    }

    /**
     * Runs on the main thread because loadData leads to onSuccess, which updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PayOrderSuccessEvent event){
        loadData();
    }
}
