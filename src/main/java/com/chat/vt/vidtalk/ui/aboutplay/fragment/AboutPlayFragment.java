/*
 * Hosts a two-tab pager whose page 0 is a VideoFragment and page 1 a VoiceFragment, with a
 * text-and-underline header for each tab. The header and the pager are kept in step from both
 * directions: a header click restyles the header and moves the pager, and a swipe reaches
 * onPageSelected, which restyles the header. clickVideoBtn and clickVoiceBtn are the only code
 * that changes header styles, so the layout's own styling holds until the first selection.
 */
package com.chat.vt.vidtalk.ui.aboutplay.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseFragment;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.publicadapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AboutPlayFragment extends BaseFragment {

    @BindView(R.id.about_play_video_tv)
    TextView aboutPlayVideoTv;
    @BindView(R.id.about_play_video_line)
    View aboutPlayVideoLine;
    @BindView(R.id.about_play_voice_tv)
    TextView aboutPlayVoiceTv;
    @BindView(R.id.about_play_voice_line)
    View aboutPlayVoiceLine;
    @BindView(R.id.about_play_view_pager)
    ViewPager aboutPlayViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_play;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // The order here fixes the page indices used below: index 0 must stay the video page and
        // index 1 the voice page, or the header styling will mark the wrong tab.
        List<Fragment> list = new ArrayList<>();
        list.add(new VideoFragment());
        list.add(new VoiceFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(list, getChildFragmentManager());
        aboutPlayViewPager.setAdapter(pagerAdapter);
        aboutPlayViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indices 0 and 1 exist; any other index would leave the header unchanged.
                if (i == 0) {
                    clickVideoBtn();
                } else if (i == 1) {
                    clickVoiceBtn();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.about_play_video_btn, R.id.about_play_voice_btn})
    public void onViewClicked(View view) {
        // setCurrentItem fires onPageSelected when the page actually changes, so in that case the
        // header is restyled twice, with the same result.
        switch (view.getId()) {
            case R.id.about_play_video_btn:
                clickVideoBtn();
                aboutPlayViewPager.setCurrentItem(0);
                break;
            case R.id.about_play_voice_btn:
                clickVoiceBtn();
                aboutPlayViewPager.setCurrentItem(1);
                break;
        }
    }

    //点击视频按钮
    public void clickVideoBtn() {
        aboutPlayVideoLine.setVisibility(View.VISIBLE);
        aboutPlayVideoTv.setTextColor(getResources().getColor(R.color.black_333));
        aboutPlayVoiceLine.setVisibility(View.INVISIBLE);
        aboutPlayVoiceTv.setTextColor(getResources().getColor(R.color.gray_d8));
    }

    //点击语音按钮
    public void clickVoiceBtn() {
        aboutPlayVoiceLine.setVisibility(View.VISIBLE);
        aboutPlayVideoTv.setTextColor(getResources().getColor(R.color.gray_d8));
        aboutPlayVideoLine.setVisibility(View.INVISIBLE);
        aboutPlayVoiceTv.setTextColor(getResources().getColor(R.color.black_333));
    }
}
