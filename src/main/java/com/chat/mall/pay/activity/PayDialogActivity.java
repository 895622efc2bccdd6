/*
 * Shows a purchase dialog for a commodity passed in the intent and loads the available payment
 * methods through the presenter. On purchase it asks the presenter to create an order, then routes
 * payment by what the order carries: a web URL, a transaction token for an external app, or Google
 * Play Billing. Results come back through onActivityResult, the BillingListener callbacks and
 * EventBus events. These drive a loading panel that slides in over the pay panel and shows a
 * refreshing, success or failure state. The fields type, payType, sourceId and order must be set
 * before the callbacks that read them run.
 */
package com.chat.mall.pay.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.R;
import com.chat.mall.pay.adapter.PayAdapter;
import com.chat.mall.pay.agreement.AgreementActivity;
import com.chat.mall.pay.contract.PayContract;
import com.chat.mall.pay.entity.CreateOrderEntity;
import com.chat.mall.pay.entity.CreateOrderRequestEntity;
import com.chat.mall.pay.entity.PayEntity;
import com.chat.mall.pay.entity.PayOrderFailEvent;
import com.chat.mall.pay.entity.PayOrderSuccessEvent;
import com.chat.mall.pay.entity.PayVipSuccessEvent;
import com.chat.mall.pay.presenter.PayPresenter;
import com.chat.mall.payment.googlepay.BillingListener;
import com.chat.mall.payment.googlepay.BillingManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves as presenter view, click handler and billing listener, so every payment outcome
 * updates the same fields and panels.
 */
public class PayDialogActivity extends BaseActivity<PayPresenter> implements PayContract.View, View.OnClickListener, BillingListener {


    TextView payPayTypeTv;
    TextView payPayTimeTv;
    TextView payPayWayTv;
    TextView payPayPriceTv;
    RecyclerView payRecycler;
    TextView payPurchaseBtn;
    ImageView payAgreementImg;
    LinearLayout payAgreementBtn;
    private TextView payAgreementTv;
    private CommodityEntity commodityEntity;
    private PayAdapter payAdapter;
    /**
     * Order type from the launching intent, also sent as orderType. 1 is handled as VIP and sets
     * the VIP status on success, 4 gets the "activity" label, and any other value is shown as
     * diamonds.
     */
    private int type;
    private List<PayEntity> list;
    /**
     * Chosen payment method. It stays 0 until the list loads, then defaults to the first entry and
     * changes when the user taps a row.
     */
    private int payType;
    /**
     * Last order created by the presenter. It is null until onCreateOrderSuccess, and
     * onBillingSuccess ignores purchases while it is null.
     */
    private CreateOrderEntity order;
    private LinearLayout payLayout;

    /**
     * Starts checked and is passed to checkoutPay, which decides whether a purchase may start.
     */
    private boolean agreement = true;
    /**
     * Set by queryOrderStatus and read by the confirm button to choose between finishing and
     * showing the panels again.
     */
    private boolean orderStatus;

    private TextView payLoadingTile, payLoadingPrompt, comfirmBtn;
    private ProgressBar payLoading;
    private ImageView payLoadIcon;
    private LinearLayout payLoadingLayout;

    Animation animOut, animIn;
    /**
     * Stays 0 when the activity is started through the three-argument overload.
     */
    private int sourceId;

    /**
     * Launches without a source, so sourceId reads as 0 in the new activity.
     */
    public static void jumpPayDialogActivity(Context context, int type, CommodityEntity data) {
        Intent intent = new Intent(context, PayDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void jumpPayDialogActivity(Context context, int type,int sourceId, CommodityEntity data) {
        Intent intent = new Intent(context, PayDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("source", sourceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Registering here pairs with the unregister in onDestroy. Without it, payFail never
        // receives PayOrderFailEvent.
        EventBus.getDefault().register(this);
        return R.layout.activity_pay_content_dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        EventUtils.setPayPageEvent(getApplicationContext());
        // The billing manager is a shared instance, so setting this activity as its listener is
        // what routes purchase callbacks here.
        BillingManager.getManager(getApplication()).connect();
        BillingManager.getManager(getApplication()).setBillingListener(this);
        initView();
        // The commodity must be present, because every branch below dereferences it.
        commodityEntity = (CommodityEntity) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);

        sourceId = getIntent().getIntExtra("source", 0);

        L.e("xxx","---" + sourceId);
        if (type == 1) {
            payPayTypeTv.setText(getResources().getString(R.string.vip_type));
            payPayTimeTv.setText(commodityEntity.getName());
            payPayPriceTv.setText(commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        } else if (type == 4) {
            payPayTypeTv.setText("activity");
            payPayTimeTv.setText(commodityEntity.getName());
            payPayPriceTv.setText(commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        } else {
            payPayTypeTv.setText(getResources().getString(R.string.diamond));
            // In the diamond case the amount line shows the quantity from getBtc instead of a
            // name.
            payPayTimeTv.setText(commodityEntity.getBtc() + "");
            payPayPriceTv.setText(commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        }

        list = new ArrayList<>();
        payRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.addOnScrollListener(payRecycler, this);
        payAdapter = new PayAdapter(list);
        payRecycler.setAdapter(payAdapter);
        // A tap only records the method's payType; the first method stays preselected until then.
        payAdapter.setOnClickListener((adapter, view, position) -> payType = list.get(position).getPayType());

    }

    /**
     * Binds the pay panel and wires clicks. The id "view" area opens the same cancel confirmation
     * as the back key. initLoadPage runs last because it reads layout views too.
     */
    private void initView() {
        payPayTypeTv = findViewById(R.id.pay_pay_type_tv);
        payPayTimeTv = findViewById(R.id.pay_pay_time_tv);
        payPayWayTv = findViewById(R.id.pay_pay_way_tv);
        payPayPriceTv = findViewById(R.id.pay_pay_price_tv);
        payRecycler = findViewById(R.id.pay_recycler);
        payPurchaseBtn = findViewById(R.id.pay_purchase_btn);
        payAgreementImg = findViewById(R.id.pay_agreement_img);
        payAgreementBtn = findViewById(R.id.pay_agreement_btn);
        payAgreementTv = findViewById(R.id.pay_agreement_content_tv);
        payLayout = findViewById(R.id.pay_layout);
        payLoadingLayout = findViewById(R.id.pay_loading_layout);

        findViewById(R.id.view).setOnClickListener(this);
        payPurchaseBtn.setOnClickListener(this);
        payAgreementImg.setOnClickListener(this);
        payAgreementBtn.setOnClickListener(this);
        payAgreementTv.setOnClickListener(this);

        initLoadPage();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view) {
            orNotDialog();
        } else if (v.getId() == R.id.pay_purchase_btn) {
            // Only when checkoutPay accepts the list, agreement flag and commodity is the loading
            // shown and the order request built from type, payType and sourceId.
            if (presenter.checkoutPay(list, agreement, commodityEntity)) {
                L.e("xxx","xxx-" + sourceId);
                showLoading();
                CreateOrderRequestEntity entity = new CreateOrderRequestEntity();
                entity.productId = commodityEntity.getId();
                entity.orderType = type;
                entity.payType = payType;
                entity.sourceId = sourceId;
                presenter.createOrder(entity);
            }
        } else if (v.getId() == R.id.pay_agreement_img) {
            clickAgreement();
        } else if (v.getId() == R.id.pay_agreement_content_tv) {
            Log.i("PayActivity", "click id  =  " + v.getId());
            Log.i("PayActivity", "agreement id  =  " + R.id.pay_agreement_content_tv);
            // Opens the agreement page from the server base URL plus a fixed static path.
            AgreementActivity.jumpAgreementActivity(PayDialogActivity.this, getString(R.string.payment_agreement), RetrofitUtils.serverUrl() + "static/payment_agreement.html");
        }
    }

    @Override
    protected void loadData() {
        presenter.loadPayList();
    }

    /**
     * 点击协议
     */
    private void clickAgreement() {
        // The icon is picked from the old value before the flip. Checked (true) shows the
        // unchecked image and then becomes false.
        if (agreement) {
            payAgreementImg.setImageResource(R.mipmap.un_click_agreement);
        } else {
            payAgreementImg.setImageResource(R.mipmap.click_agreement);
        }
        agreement = !agreement;
    }

    @Override
    public void onBackPressed() {
        orNotDialog();
    }

    @Override
    public void onSuccess(List<PayEntity> list) {
        // The list is cleared and refilled in place because the adapter was built on this same
        // instance.
        this.list.clear();
        this.list.addAll(list);
        payAdapter.setNewData(this.list);
        if (list != null && list.size() > 0) {
            payType = list.get(0).getPayType();
        }
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderEntity order) {
        this.order = order;
        // Routing order: payUrl wins, then txnToken, and only when both are empty does Google Play
        // Billing start.
        if (order.payUrl != null && !order.payUrl.isEmpty()) {
            PayCallBackActivity.jumpPayCallBackActivity(this, order.payUrl);
        } else if (order.txnToken != null && !TextUtils.isEmpty(order.txnToken)) {
            try {
                Intent localIntent = new Intent();
                Bundle localBundle = new Bundle();

                double amount = order.amount;
                localBundle.putDouble("nativeSdkForMerchantAmount", amount);
                localBundle.putString("orderid", order.orderid);
                localBundle.putString("txnToken", order.txnToken);
                localBundle.putString("mid", order.mid);

                // Starts a fixed component of an external payment app with the bill bundle. Its
                // reply comes back under request code 1101. If the start throws, for example
                // because the component is missing, the catch posts MID, token and order id as a
                // body to order.url instead.
                localIntent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
                localIntent.putExtra("paymentmode", 2);
                localIntent.putExtra("bill", localBundle);
                startActivityForResult(localIntent, 1101);
            } catch (Exception e) {
                L.e("response", "Intent失败");
                String mid = order.mid;
                String token = order.txnToken;
                String orderID = order.orderid;
                PayCallBackActivity.jumpPayCallBackActivity(this, order.url, ("MID=" + mid+"&txnToken="+token+"&ORDER_ID="+orderID).getBytes());
            }
        } else {
            String billingType;
            // Type 1 with sourceId 3 is bought as a one-time in-app product, other type 1 orders
            // as a subscription, and everything else in-app. This must stay in step with the
            // consume/acknowledge branches in onBillingSuccess.
            if(type == 1 && sourceId == 3){
                billingType = BillingClient.SkuType.INAPP;
            }else if(type == 1){
                billingType = BillingClient.SkuType.SUBS;
            }else{
                billingType = BillingClient.SkuType.INAPP;
            }

            BillingManager.getManager(getApplication()).startPayFlow(this, order.storePid, billingType);
        }
        // Hides the loading one second later on every route, posted through the pay panel's
        // handler.
        payLayout.postDelayed(this::dismissLoading, 1000);
    }

    @Override
    public void onCreateOrderFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        dismissLoading();
    }

    @Override
    public void queryOrderStatus(int payStatus) {
        // Only status 2 counts as paid. Any other value, including the -1 from payFail, shows the
        // failure state.
        if (payStatus == 2) {
            refreshLoadPage(LoadPageStatus.SUCCESS);
            if (type == 1) {
                SpUtils.setVipStatus(true);
                EventBus.getDefault().post(new PayVipSuccessEvent());
            }
            orderStatus = true;
        } else {
            refreshLoadPage(LoadPageStatus.FAILED);
            orderStatus = false;
        }
    }

    /**
     * The right button only closes the dialog and stays on the page; the cancel button closes it
     * and finishes the activity.
     */
    private void orNotDialog() {
        DialogUtils.createDialog(this, getString(R.string.cancel_payment), getString(R.string.yes), getString(R.string.continue_single), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
                PayDialogActivity.this.finish();
            }
        });
    }

    @Override
    public void onOrderVerify() {

    }

    /**
     * Google内购成功回调监听
     */
    @Override
    public void onBillingSuccess(Purchase purchase) {
        // Acts only on unacknowledged purchases once an order exists. orderNum is passed as text
        // so the later verification can match it. In-app buys are consumed and subscriptions
        // acknowledged. Types outside 1, 2 and 4 do neither but still switch panels.
        if (!purchase.isAcknowledged() && order != null) {
            if(type == 1 && sourceId == 3){
                BillingManager.getManager(getApplication()).consumeInapp(purchase, "" + order.orderNum, true);
            }else if (type == 1) {
                L.e("google pay", "vip支付成功");
                event("google pay", "VIP");
                BillingManager.getManager(getApplication()).acknowledgeSubapp(purchase, "" + order.orderNum, true);
            } else if (type == 2 || type == 4) {
                L.e("google pay", "钻石支付成功");
                event("google pay", "DIAMOND");
                BillingManager.getManager(getApplication()).consumeInapp(purchase, "" + order.orderNum, true);
            }
            // Shows the refreshing state and slides the loading panel in while the billing manager
            // finishes. onAcknowledgedSuccess then starts server verification.
            refreshLoadPage(LoadPageStatus.REFERSH);
            startPayLoadAnim();
        } else {
            L.e("google pay", "isAcknowledged");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 199 with result 200 is treated as a finished payment. payType 3–4 and 5–6 map to
        // category strings, all others leave it empty. A success event is posted and the activity
        // closes.
        if (requestCode == 199 && resultCode == 200) {

            String category = "";
            switch (payType) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                case 4:
                    category = "paytm";
                    break;
                case 5:
                case 6:
                    category = "phonePE";
                    break;
                case 7:
                    break;
            }
            if (type != 1) {
                event(category, "VIP");
                EventBus.getDefault().post(new PayOrderSuccessEvent());
            } else {
                event(category, "DIAMOND");
                SpUtils.setVipStatus(true);
                EventBus.getDefault().post(new PayVipSuccessEvent());
            }
            finish();
        } else if (requestCode == 1101 && data != null) {
            L.e("response", "1101-pay-tm调起");
            if (data.getStringExtra("response") != null && !TextUtils.isEmpty(data.getStringExtra("response"))) {
                try {
                    JSONObject result = new JSONObject(data.getStringExtra("response"));
                    if (result.has("ORDERID"))
                        presenter.queryOrder(result.getString("ORDERID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }




    private void event(String method,String category){


    }

    /**
     * Google内购成功服务端验证监听
     */
    @Override
    public void onAcknowledgedSuccess(Purchase purchase, String orderNo) {
        // Called by the billing manager after consume or acknowledge, with the order number passed
        // earlier, to verify on the server.
        presenter.orderVerify(orderNo, purchase);
    }

    /**
     * Loads both slide animations and binds the loading panel. The confirm button posts success
     * and finishes when orderStatus is true. Otherwise it makes both panels visible again so the
     * user can retry. The panel starts in the refreshing state.
     */
    private void initLoadPage() {
        animOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        animIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);

        payLoading = findViewById(R.id.pay_loading_progress);
        payLoadIcon = findViewById(R.id.pay_loading_icon);
        payLoadingTile = findViewById(R.id.pay_loading_title);
        payLoadingPrompt = findViewById(R.id.pay_loading_prompt);
        comfirmBtn = findViewById(R.id.pay_loading_btn);
        comfirmBtn.setOnClickListener(view -> {
            if (orderStatus) {
                EventBus.getDefault().post(new PayOrderSuccessEvent());
                PayDialogActivity.this.finish();
            } else {
                payLoadingLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            }
        });
        refreshLoadPage(LoadPageStatus.REFERSH);
    }

    /**
     * Switches the loading panel between spinner and result icon, text and confirm button. Values
     * other than the three constants leave the views unchanged.
     */
    private void refreshLoadPage(int status) {
        switch (status) {
            case LoadPageStatus.REFERSH://刷新
                payLoading.setVisibility(View.VISIBLE);
                payLoadIcon.setVisibility(View.GONE);
                payLoadingTile.setText(getResources().getString(R.string.payment_refresh));
                payLoadingPrompt.setText(getResources().getString(R.string.payment_refresh_prompt));
                comfirmBtn.setVisibility(View.INVISIBLE);
                break;
            case LoadPageStatus.SUCCESS://成功
                payLoading.setVisibility(View.GONE);
                payLoadIcon.setVisibility(View.VISIBLE);
                payLoadIcon.setBackgroundResource(R.drawable.pay_success);
                payLoadingTile.setText(getResources().getString(R.string.payment_success));
                payLoadingPrompt.setText(getResources().getString(R.string.payment_success_prompt));
                comfirmBtn.setVisibility(View.VISIBLE);
                break;
            case LoadPageStatus.FAILED://失败
                payLoading.setVisibility(View.GONE);
                payLoadIcon.setVisibility(View.VISIBLE);
                payLoadIcon.setBackgroundResource(R.drawable.pay_fail);
                payLoadingTile.setText(getResources().getString(R.string.payment_failed));
                payLoadingPrompt.setText(getResources().getString(R.string.payment_fail_prompt));
                comfirmBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 页面切换
     */
    private void startPayLoadAnim() {
        // The pay panel is set GONE only when the slide-out ends, so the animation is not cut off
        // while the loading panel slides in. Each call replaces the previous listener.
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                payLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        payLayout.startAnimation(animOut);
        payLoadingLayout.startAnimation(animIn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFail(PayOrderFailEvent event) {
        // Marks the order as failed through -1, then swaps panels only while the pay panel is
        // still visible, so a repeated failure does not replay the animation.
        queryOrderStatus(-1);
        if (payLayout.getVisibility() == View.VISIBLE) {
            startPayLoadAnim();
        }
    }

    /**
     * Internal states for refreshLoadPage only. They are unrelated to the payStatus codes that
     * queryOrderStatus receives.
     */
    private interface LoadPageStatus {
        int REFERSH = 1;
        int SUCCESS = 2;
        int FAILED = 3;
    }

    @Override
    public void finish() {
        // The custom exit transition is applied on every close path, since all of them go through
        // finish.
        super.finish();
        overridePendingTransition(android.R.anim.fade_out, R.anim.out_from_up);
    }
}
