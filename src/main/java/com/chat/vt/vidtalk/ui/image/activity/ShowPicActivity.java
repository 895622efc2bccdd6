/*
 * Displays a list of image URLs as swipeable full-screen pages, opening at a chosen position and
 * showing a "current/total" counter. init reads the URL list and start index from the launching
 * intent, hands the list to PhotoPagerAdapter, and keeps tvNum in step with the pager through a
 * page-change listener. The back button closes the screen.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.image.adapter.PhotoPagerAdapter;
import com.chat.vt.vidtalk.view.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 查看大图
 */
public class ShowPicActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private ArrayList<String> urlList;
    private PhotoPagerAdapter viewPagerAdapter;
    private int index = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        EventUtils.setShowImageEvent(getApplicationContext(),"image");
        // The "picData" extra must be present: if it is missing the list is null and the size()
        // call below throws.
        urlList = getIntent().getStringArrayListExtra("picData");
        index = getIntent().getIntExtra("index",0);
        // The counter is 1-based: index 0 in a list of 4 URLs shows "1/4".
        tvNum.setText((index+1)+"/"+urlList.size());
        Collections.addAll(urlList);
        viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), urlList);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setPageTransformer(true, new DepthPageTransformer());
        // Called after setAdapter so the requested page exists when the pager jumps to it.
        viewpager.setCurrentItem(index);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the position of the first visible page, so the counter changes while pages
                // scroll; with 5 URLs and page 2 at the left edge it reads "3/5".
                tvNum.setText((i+1)+"/"+urlList.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        returnBtn.setOnClickListener(v -> ShowPicActivity.this.finish());




    }


    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.show_pic_activity;
    }
}
