/*
 * Supplies a ViewPager with one PhotoFragment per URL in the given list, so both the page count
 * and each page's image come from that list.
 */
package com.chat.vt.vidtalk.ui.image.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.chat.vt.vidtalk.ui.image.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Java assignment keeps the caller's list itself rather than a copy, so later edits to it
     * change what getCount and getItem report.
     */
    private final ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        this.urlList = list;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoFragment fragment = PhotoFragment.newInstance(urlList.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
