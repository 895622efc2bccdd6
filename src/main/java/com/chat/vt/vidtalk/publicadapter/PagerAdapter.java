/*
 * Maps each ViewPager position straight to the fragment at the same index of the caller's list;
 * FragmentPagerAdapter asks getItem only for a position that has no fragment attached yet.
 */
package com.chat.vt.vidtalk.publicadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed set of fragments to a ViewPager, one page per list entry. The list is kept by
 * reference, so fragments added to it before the pager first asks for pages still show.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public PagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports no pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }
}
