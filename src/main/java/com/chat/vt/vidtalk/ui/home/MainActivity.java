package com.chat.vt.vidtalk.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.publicentity.GiftBagEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.UserIdentityUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.service.CallService;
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

import com.wp.wpim.rongcloud.RongProxy;

import java.util.List;

/**
 * The main screen: six tabs (recommend, fate, local, about play, message, my), each hosting its
 * fragment, shown and hidden in main_container. It connects the IM client with the login's token
 * and starts CallService, which turns incoming calls and messages into screens and notifications.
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
    }

    @Override
    protected void loadData() {
        RongProxy.connectRong((String) CheetahsApp.spUtils.get(FinalUtils.RCTOKEN, ""));
        startService(new Intent(this, CallService.class));
        presenter.getPrice();
        presenter.getVipList();
        presenter.getDiamondList();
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

    @Override
    public void onGiftBagSuccess(GiftBagEntity entity) {
    }

    @Override
    public void onRecommendSayHiListSuccess(List<RecommendSayHiEntity> response) {
    }
}
