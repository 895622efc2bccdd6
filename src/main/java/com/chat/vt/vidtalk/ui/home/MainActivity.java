package com.chat.vt.vidtalk.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.log.LogTag;
import com.chat.baselib.publicentity.GiftBagEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.service.CallService;
import com.chat.vt.vidtalk.ui.home.adapter.RecommendSayHiAdapter;
import com.chat.vt.vidtalk.ui.home.contract.MainContract;
import com.chat.vt.vidtalk.ui.home.entity.RecommendSayHiEntity;
import com.chat.vt.vidtalk.ui.aboutplay.fragment.AboutPlayFragment;
import com.chat.vt.vidtalk.ui.fate.FateFragment;
import com.chat.vt.vidtalk.ui.home.presenter.HomePresenter;
import com.chat.vt.vidtalk.ui.hot.fragment.AnchorRecommendFragment;
import com.chat.vt.vidtalk.ui.local.fragment.LocalFragment;
import com.chat.vt.vidtalk.ui.message.fragment.ContactFragment;
import com.chat.vt.vidtalk.ui.my.fragment.MeFragment;
import com.chat.vt.vidtalk.ui.recommendlocal.RecommendLocalFragment;
import com.chat.vt.vidtalk.ui.treasure.activity.TreasureActivity;

import com.wp.wpim.data.ContactManager;
import com.wp.wpim.entity.Contact;
import com.wp.wpim.entity.event.UpdateContactEvent;
import com.wp.wpim.rongcloud.RongProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main screen: six tabs (recommend, fate, local, about play, message, my), each hosting its
 * fragment, shown and hidden in main_container. It connects the IM client with the login's token
 * and starts CallService, which turns incoming calls and messages into screens and notifications.
 * At start it also loads the prices, offers the new-user gift bag, offers a user (once) a few
 * anchors to say hi to, sends the push token, and keeps the unread badge of the message tab.
 */
public class MainActivity extends BaseActivity<HomePresenter> implements MainContract.View {
    static final int TAB_RECOMMEND = 0;
    static final int TAB_FATE = 1;
    static final int TAB_LOCAL = 2;
    static final int TAB_ABOUT_PLAY = 3;
    static final int TAB_MESSAGE = 4;
    static final int TAB_MY = 5;

    LinearLayout mainLayout;
    ImageView mainRecommendImg;
    TextView mainRecommendTv;
    LinearLayout mainFateBtn;
    ImageView mainFateImg;
    TextView mainFateTv;
    ImageView mainLocalImg;
    TextView mainLocalTv;
    ImageView mainAboutPlayImg;
    TextView mainAboutPlayTv;
    ImageView mainMessageImg;
    TextView mainMessageTv;
    ImageView mainMyImg;
    TextView mainMyTv;
    TextView mainMessageCountTv;

    private final Fragment[] fragments = new Fragment[6];
    private int currentTab = -1;

    public static void jumpMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Back to the main screen, on the given tab when it is one.
     */
    public static void jumpMainActivity(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Starts the main screen afresh in a new task, so a changed language applies everywhere.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        EventUtils.setMainEvent(getApplicationContext());
        showTab(tabOf(getIntent()));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        RongProxy.connectRong((String) CheetahsApp.spUtils.get(FinalUtils.RCTOKEN, ""));
        startService(new Intent(this, CallService.class));
        presenter.getPrice();
        presenter.getVipList();
        presenter.getDiamondList();
        presenter.loadGiftBag();
        presenter.pushFcmToken(CheetahsApp.spUtils.getFcmToken());
        if (!UserIdentityUtils.isAnchor() && !CheetahsApp.spUtils.getIsShowRecommendSayHiList()) {
            presenter.getRecommendSayHiList();
        }
        updateUnreadCount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The message tab's badge: all unread messages of the user; "99+" above 99, hidden at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactUpdate(UpdateContactEvent event) {
        updateUnreadCount();
    }

    private void updateUnreadCount() {
        int num = 0;
        for (Contact contact : ContactManager.queryAll(SpUtils.getUid())) {
            num += contact.getNum();
        }
        mainMessageCountTv.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        mainMessageCountTv.setText(num > 99 ? "99+" : "" + num);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(tabOf(intent));
    }

    private int tabOf(Intent intent) {
        int tab = intent.getIntExtra("tab", TAB_RECOMMEND);
        return tab >= 0 && tab < fragments.length ? tab : TAB_RECOMMEND;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_recommend_btn:
                showTab(TAB_RECOMMEND);
                break;
            case R.id.main_fate_btn:
                showTab(TAB_FATE);
                break;
            case R.id.main_local_btn:
                showTab(TAB_LOCAL);
                break;
            case R.id.main_about_play_btn:
                showTab(TAB_ABOUT_PLAY);
                break;
            case R.id.main_message_btn:
                showTab(TAB_MESSAGE);
                break;
            case R.id.main_my_btn:
                showTab(TAB_MY);
                break;
        }
    }

    /**
     * The fragment of a tab; an anchor's local tab holds red packets, orders and online members.
     */
    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_FATE:
                return new FateFragment();
            case TAB_LOCAL:
                return UserIdentityUtils.isAnchor() ? new AnchorRecommendFragment() : new LocalFragment();
            case TAB_ABOUT_PLAY:
                return new AboutPlayFragment();
            case TAB_MESSAGE:
                return new ContactFragment();
            case TAB_MY:
                return new MeFragment();
            default:
                return new RecommendLocalFragment();
        }
    }

    private void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.main_container, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
        markTabs();
    }

    private void markTabs() {
        ImageView[] images = {mainRecommendImg, mainFateImg, mainLocalImg, mainAboutPlayImg, mainMessageImg, mainMyImg};
        TextView[] texts = {mainRecommendTv, mainFateTv, mainLocalTv, mainAboutPlayTv, mainMessageTv, mainMyTv};
        for (int i = 0; i < images.length; i++) {
            images[i].setSelected(i == currentTab);
            texts[i].setSelected(i == currentTab);
        }
    }

    /**
     * The gift bag popup with the time left; opening it leads to the treasure chest offer.
     */
    @Override
    public void onGiftBagSuccess(GiftBagEntity entity) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_gift_bag);
        long s = entity.getCountDown();
        ((TextView) dialog.findViewById(R.id.gift_bag_count_down_tv))
                .setText(getString(R.string.gift_bag_count_down, s / 3600, s / 60 % 60, s % 60));
        dialog.findViewById(R.id.gift_bag_open_btn).setOnClickListener(v -> {
            LogPresenter.getInstance().log(getApplicationContext(), LogTag.GIFT_BAG);
            TreasureActivity.launch(this);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.gift_bag_close_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Offered once: the suggested users, and one tap says hi to all of them.
     */
    @Override
    public void onRecommendSayHiListSuccess(List<RecommendSayHiEntity> response) {
        CheetahsApp.spUtils.setIsShowRecommendSayHiList(true);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_recommend_say_hi);
        RecyclerView recycler = dialog.findViewById(R.id.recommend_say_hi_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(new RecommendSayHiAdapter(response));
        dialog.findViewById(R.id.recommend_say_hi_btn).setOnClickListener(v -> {
            StringBuilder girls = new StringBuilder();
            for (RecommendSayHiEntity e : response) {
                girls.append(girls.length() == 0 ? "" : ",").append(e.getId());
            }
            presenter.recommendSayHi(girls.toString());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.recommend_say_hi_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
