/*
 * Hosts three child fragments in a ViewPager under a header row of tab buttons. Tapping a button
 * and swiping a page both end in the same helper, which selects that page, darkens its tab text
 * and shows its underline, and greys the other two. The page indices 0, 1 and 2 in the fragment
 * list, in the page listener and in the helpers must stay in step.
 */
package com.chat.vt.vidtalk.ui.hot.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.publicadapter.PagerAdapter;
import com.chat.vt.vidtalk.ui.bonus.fragment.BonusFragment;
import com.chat.vt.vidtalk.ui.indent.fragment.IndentFragment;
import com.chat.vt.vidtalk.ui.online.fragment.OnlineFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceType")
@TargetApi(Build.VERSION_CODES.M)
public class AnchorRecommendFragment extends BaseFragment {

    /**
     * Header views for each tab: text colour and underline visibility mark the selected one.
     */
    @BindView(R.id.bonus_tv)
    TextView bonusTv;
    @BindView(R.id.bonus_line)
    View bonusLine;
    @BindView(R.id.indent_tv)
    TextView indentTv;
    @BindView(R.id.indent_line)
    View indentLine;
    @BindView(R.id.online_tv)
    TextView onlineTv;
    @BindView(R.id.online_line)
    View onlineLine;
    @BindView(R.id.anchor_recommend_view_pager)
    ViewPager anchorRecommendViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_recommend;
    }

    @Override
    protected void init() {
        //Fragment集合
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new BonusFragment());
        fragmentList.add(new IndentFragment());
        fragmentList.add(new OnlineFragment());

        //pagerAdapter
        PagerAdapter pagerAdapter = new PagerAdapter(fragmentList, getChildFragmentManager());
        anchorRecommendViewPager.setAdapter(pagerAdapter);

        //监听viewPager
        anchorRecommendViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step after a swipe. The helper's setCurrentItem call then
                // targets the page that is already selected.
                if (position == 0) {
                    clickBonus();
                } else if (position == 1) {
                    clickIndent();
                } else if (position == 2) {
                    clickOnline();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Selects page 2, makes the online tab black_333 and shows its underline. The other tabs turn
     * gray_999 with INVISIBLE lines, which still keep their space in the layout.
     */
    private void clickOnline() {
        anchorRecommendViewPager.setCurrentItem(2);
        bonusTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        bonusLine.setVisibility(View.INVISIBLE);
        indentTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        indentLine.setVisibility(View.INVISIBLE);
        onlineTv.setTextColor(getContext().getResources().getColor(R.color.black_333));
        onlineLine.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for page 1. Because both a tap and onPageSelected can call it, it must give the
     * same result when run twice.
     */
    private void clickIndent() {
        anchorRecommendViewPager.setCurrentItem(1);
        bonusTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        bonusLine.setVisibility(View.INVISIBLE);
        indentTv.setTextColor(getContext().getResources().getColor(R.color.black_333));
        indentLine.setVisibility(View.VISIBLE);
        onlineTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        onlineLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Same pattern for page 0, which is also the state that matches the initial page.
     */
    private void clickBonus() {
        anchorRecommendViewPager.setCurrentItem(0);
        bonusTv.setTextColor(getContext().getResources().getColor(R.color.black_333));
        bonusLine.setVisibility(View.VISIBLE);
        indentTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        indentLine.setVisibility(View.INVISIBLE);
        onlineTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        onlineLine.setVisibility(View.INVISIBLE);
    }

    /**
     * No data is loaded at this level.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The button ids map to the same helpers the swipe listener uses, so a tap and a swipe leave
     * the header in the same state.
     */
    @OnClick({R.id.bonus_btn, R.id.indent_btn, R.id.online_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bonus_btn:
                clickBonus();
                break;
            case R.id.indent_btn:
                clickIndent();
                break;
            case R.id.online_btn:
                clickOnline();
                break;
        }
    }
}
