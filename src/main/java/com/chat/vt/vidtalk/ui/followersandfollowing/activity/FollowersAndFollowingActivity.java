/*
 * Shows two pages in a ViewPager, each a FollowersAndFollowingFragment, with a pair of tab labels
 * and underline views above them. init builds both fragments with different type arguments, wires
 * the pager and picks the start page from the "page" extra. After that, swipes (through
 * onPageSelected) and tab taps (through onViewClicked) both go to clickFollowers or
 * clickFollowing, which keep the label colours and underlines matched to the visible page.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.publicadapter.PagerAdapter;
import com.chat.vt.vidtalk.ui.followersandfollowing.fragment.FollowersAndFollowingFragment;

import java.util.ArrayList;
import java.util.List;

/** 关注好友界面 */
public class FollowersAndFollowingActivity extends BaseActivity {

    /** 跳转关注好友界面 */
    public static void jumpFollowersAndFollowingActivity(Context context, int type) {
        // type should be FOLLOWERS or FOLLOWING. It is stored as the "page" extra, which init
        // reads to choose the first visible page.
        Intent intent = new Intent(context, FollowersAndFollowingActivity.class);
        intent.putExtra("page", type);
        context.startActivity(intent);
    }

    @BindView(R.id.followers_and_following_followers_tv)
    TextView followersAndFollowingFollowersTv;
    @BindView(R.id.followers_and_following_followers_line)
    View followersAndFollowingFollowersLine;
    @BindView(R.id.followers_and_following_following_tv)
    TextView followersAndFollowingFollowingTv;
    @BindView(R.id.followers_and_following_following_line)
    View followersAndFollowingFollowingLine;
    @BindView(R.id.followers_and_following_view_pager)
    ViewPager followersAndFollowingViewPager;

    /**
     * Index 0 holds the fragment shown for FOLLOWERS and index 1 the one for FOLLOWING, so pager
     * positions line up with the two constants below.
     */
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;

    public static final int FOLLOWERS = 0;
    public static final int FOLLOWING = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_followers_and_following;
    }

    @Override
    protected void init() {


        /** 对FragmentPageAdapter进行初始化 */
        fragments = new ArrayList<>();
        // Page 0 gets type 2 and page 1 gets type 1, so the type values handed to the fragments do
        // not equal the page constants.
        FollowersAndFollowingFragment followers = new FollowersAndFollowingFragment();
        setType(followers,2);
        fragments.add(followers);

        FollowersAndFollowingFragment following = new FollowersAndFollowingFragment();
        setType(following,1);
        fragments.add(following);

        pagerAdapter = new PagerAdapter(fragments, getSupportFragmentManager());
        followersAndFollowingViewPager.setAdapter(pagerAdapter);
        // Keeps the tab styling in step when the user swipes. The scroll callbacks stay empty
        // because only the settled page matters here.
        followersAndFollowingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                if (position == FOLLOWERS) {
                    clickFollowers();
                } else if (position == FOLLOWING) {
                    clickFollowing();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Styling is applied here directly because setCurrentItem does not call onPageSelected
        // when the requested page is already current, which is the case for page 0 right after the
        // adapter is set. A missing extra defaults to FOLLOWERS, and any value other than 0
        // highlights the following tab.
        if (getIntent().getIntExtra("page", FOLLOWERS) == 0) {
            clickFollowers();
        } else {
            clickFollowing();
        }

        followersAndFollowingViewPager.setCurrentItem(getIntent().getIntExtra("page",FOLLOWERS));
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each tab tap restyles first and then moves the pager. If the page really changes,
     * onPageSelected applies the same styling again, which leaves the same state.
     */
    @OnClick({R.id.followers_and_following_return_btn,
            R.id.followers_and_following_followers_btn,
            R.id.followers_and_following_following_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.followers_and_following_return_btn:
                finish();
                break;
            case R.id.followers_and_following_followers_btn:
                clickFollowers();
                followersAndFollowingViewPager.setCurrentItem(FOLLOWERS);
                break;
            case R.id.followers_and_following_following_btn:
                clickFollowing();
                followersAndFollowingViewPager.setCurrentItem(FOLLOWING);
                break;
        }
    }

    /**
     * clickFollowing and clickFollowers mirror each other: the chosen label turns white_fff with
     * its underline VISIBLE, and the other turns gray_999 with its underline INVISIBLE. INVISIBLE
     * keeps the underline's layout space, so the tabs do not shift.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void clickFollowing() {
        followersAndFollowingFollowingTv.setTextColor(getResources().getColor(R.color.white_fff));
        followersAndFollowingFollowingLine.setVisibility(View.VISIBLE);

        followersAndFollowingFollowersTv.setTextColor(getResources().getColor(R.color.gray_999));
        followersAndFollowingFollowersLine.setVisibility(View.INVISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void clickFollowers() {
        followersAndFollowingFollowersTv.setTextColor(getResources().getColor(R.color.white_fff));
        followersAndFollowingFollowersLine.setVisibility(View.VISIBLE);

        followersAndFollowingFollowingTv.setTextColor(getResources().getColor(R.color.gray_999));
        followersAndFollowingFollowingLine.setVisibility(View.INVISIBLE);
    }

    /** 传递参数 */
    private void setType(Fragment fragment, int type) {
        // Each call gives the fragment a fresh Bundle holding only the "type" key, replacing any
        // arguments it had before.
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
    }
}
