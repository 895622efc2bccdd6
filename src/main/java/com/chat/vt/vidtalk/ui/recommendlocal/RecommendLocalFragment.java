/*
 * Hosts HomeRecommendFragment, RecommendFragment and NearbyFragment in a ViewPager and keeps the
 * three tab labels, their underlines and an ads marquee in step with the selected page. Tab clicks
 * and swipes both go through the same click methods, which recolor the tabs and show or hide the
 * ads bar. The showAds flag records whether the user closed the bar. Ad data comes from the
 * presenter on load and whenever the fragment is unhidden, and the marquee flips only between
 * onStart and onStop.
 */
package com.chat.vt.vidtalk.ui.recommendlocal;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.publicadapter.PagerAdapter;
import com.chat.vt.vidtalk.ui.hot.fragment.RecommendFragment;
import com.chat.vt.vidtalk.ui.nearby.NearbyFragment;
import com.chat.vt.vidtalk.ui.recommend.fragment.HomeRecommendFragment;
import com.chat.vt.vidtalk.ui.recommendlocal.adapter.AdsAdapter;
import com.chat.vt.vidtalk.ui.recommendlocal.contract.RecommendLocalContract;
import com.chat.vt.vidtalk.ui.recommendlocal.entity.AdsEntity;
import com.chat.vt.vidtalk.ui.recommendlocal.presenter.RecommendLocalPresenter;
import com.chat.vt.vidtalk.view.marqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class RecommendLocalFragment extends BaseFragment<RecommendLocalPresenter> implements RecommendLocalContract.View {

    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.recommend_line)
    View recommendLine;
    @BindView(R.id.recommend_btn)
    LinearLayout recommendBtn;
    @BindView(R.id.hot_tv)
    TextView hotTv;
    @BindView(R.id.hot_line)
    View hotLine;
    @BindView(R.id.hot_btn)
    LinearLayout hotBtn;
    @BindView(R.id.local_tv)
    TextView localTv;
    @BindView(R.id.local_line)
    View localLine;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.local_btn)
    LinearLayout localBtn;
    @BindView(R.id.recommend_view_pager)
    ViewPager recommendViewPager;
    @BindView(R.id.ads_view)
    XMarqueeView adsView;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;

    /**
     * Null until init runs; onSuccess checks this before reading the pager.
     */
    PagerAdapter pagerAdapter;

    /**
     * The list given to AdsAdapter at construction; onSuccess passes new data through setData
     * instead of filling this list.
     */
    private List<AdsEntity> list;
    private AdsAdapter adsAdapter;
    /**
     * Cleared by delete_btn so moving to page 1 or 2 no longer brings the bar back; set true again
     * when a new ad list arrives while page 1 or 2 is shown.
     */
    boolean showAds = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_local;
    }

    @Override
    protected void init() {
        // This local list of pages shadows the ads field of the same name.
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeRecommendFragment());
        list.add(new RecommendFragment());
        list.add(new NearbyFragment());
        pagerAdapter = new PagerAdapter(list, getChildFragmentManager());
        // A limit of 2 with three pages keeps every page alive once created, so switching tabs
        // does not rebuild them.
        recommendViewPager.setOffscreenPageLimit(2);
        recommendViewPager.setAdapter(pagerAdapter);
        recommendViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager has already moved here, so only the tab styling and ads bar are
                // updated.
                if (position == 0) {
                    clickRecommendBtn();
                } else if (position == 1) {
                    clickHotBtn();
                } else if (position == 2) {
                    clickLocalBtn();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Set after the listener is attached, so moving from page 0 to 1 fires onPageSelected(1)
        // and styles the middle tab.
        recommendViewPager.setCurrentItem(1);

        this.list = new ArrayList<>();
        adsAdapter = new AdsAdapter(this.list);
        adsView.setAdapter(adsAdapter);

    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
        // Fetches the ad list; the result arrives in onSuccess or showErrorMsg.
        presenter.loadList();
    }

    @OnClick({R.id.recommend_btn, R.id.hot_btn, R.id.local_btn, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_btn:
                clickRecommendBtn();
                // Styling runs first; if the page actually changes, onPageSelected then repeats
                // the same styling.
                recommendViewPager.setCurrentItem(0);
                break;
            case R.id.hot_btn:
                clickHotBtn();
                recommendViewPager.setCurrentItem(1);
                break;
            case R.id.local_btn:
                clickLocalBtn();
                recommendViewPager.setCurrentItem(2);
                break;
            case R.id.delete_btn:
                // Stays false until onSuccess sets it again, so later tab switches keep the bar
                // hidden.
                showAds = false;
                hideAds();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        L.i(RecommendLocalFragment.class, "hidden is  :  " + hidden);
        // Reloads ads each time the fragment becomes visible again.
        if (!hidden) {
            presenter.loadList();
        }
    }


    /**
     * The ads bar and titleView are shown one at a time; line is visible only together with the
     * ads bar.
     */
    public void hideAds() {
        adsLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
    }

    public void showAds() {
        adsLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
    }

    public void clickRecommendBtn() {
        // Page 0 never shows ads, whatever showAds holds.
        hideAds();
        recommendLine.setVisibility(View.VISIBLE);
        recommendTv.setTextColor(getResources().getColor(R.color.white_fff));
        localLine.setVisibility(View.INVISIBLE);
        localTv.setTextColor(getResources().getColor(R.color.gray_999));
        hotLine.setVisibility(View.INVISIBLE);
        hotTv.setTextColor(getResources().getColor(R.color.gray_999));
    }

    public void clickLocalBtn() {
        if (showAds)
            showAds();
        recommendLine.setVisibility(View.INVISIBLE);
        recommendTv.setTextColor(getResources().getColor(R.color.gray_999));
        localLine.setVisibility(View.VISIBLE);
        localTv.setTextColor(getResources().getColor(R.color.white_fff));
        hotLine.setVisibility(View.INVISIBLE);
        hotTv.setTextColor(getResources().getColor(R.color.gray_999));
    }

    public void clickHotBtn() {
        if (showAds)
            showAds();
        recommendLine.setVisibility(View.INVISIBLE);
        recommendTv.setTextColor(getResources().getColor(R.color.gray_999));
        localLine.setVisibility(View.INVISIBLE);
        localTv.setTextColor(getResources().getColor(R.color.gray_999));
        hotLine.setVisibility(View.VISIBLE);
        hotTv.setTextColor(getResources().getColor(R.color.white_fff));
    }

    @Override
    public void onSuccess(List<AdsEntity> list) {
        adsAdapter.setData(list);
        // A null pagerAdapter means init has not run yet. On page 1 or 2, a new ad list turns the
        // bar back on even after the user closed it.
        if (pagerAdapter == null || recommendViewPager.getCurrentItem() == 0) {
            hideAds();
        } else {
            showAds = true;
            showAds();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started; onStop halts it.
        adsView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        adsView.stopFlipping();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Same three changes as hideAds, but showAds is left as it is, so a later switch to page 1
        // or 2 can still show the bar.
        adsLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
    }
}
