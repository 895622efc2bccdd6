/*
 * Serves a fixed list of prebuilt page views to a ViewPager. It adds a page's view to the pager
 * when the page is instantiated and removes it when the page is destroyed, so the list must keep
 * the same order while the pager shows it.
 */
package com.chat.vt.vidtalk.view.emojicon;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pageViews;

    public ViewPagerAdapter(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works here because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default keeps every page where it is, so notifyDataSetChanged does not rebuild views
        // that are already shown.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position){
        ((ViewPager)container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

}
