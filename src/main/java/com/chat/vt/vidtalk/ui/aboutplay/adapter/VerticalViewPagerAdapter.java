/*
 * Supplies an endless pager of PlayVideoFragment pages, each built fresh for its position and
 * given the video entry at that position, wrapped around the list set by setVideoList. All page
 * adds and removals made during one pager update go into a single shared FragmentTransaction.
 * instantiateItem and destroyItem open that transaction lazily, and finishUpdate commits and
 * clears it. setPrimaryItem moves the menu-visibility and user-visible-hint flags from the
 * previous current page to the new one.
 */
package com.chat.vt.vidtalk.ui.aboutplay.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;
import com.chat.vt.vidtalk.ui.aboutplay.fragment.PlayVideoFragment;

import java.util.List;

public class VerticalViewPagerAdapter extends PagerAdapter {
    private List<VideoEntity.ListBean> videoList;

    @SuppressLint("CommitTransaction")
    private FragmentManager fragmentManager;

    @SuppressLint("CommitTransaction")
    private FragmentTransaction mCurTransaction;

    private Fragment mCurrentPrimaryItem = null;

    public VerticalViewPagerAdapter(@NonNull FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        // Reports the largest int so paging never reaches an end; instantiateItem wraps each
        // position onto the real list.
        return Integer.MAX_VALUE;
    }

    public void setVideoList(List<VideoEntity.ListBean> videoList) {
        // Only stores the reference. Pages already created keep the arguments they were given, and
        // only pages built later read this list.
        this.videoList = videoList;
    }

    @SuppressLint("CommitTransaction")
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Opens the shared transaction lazily so that every add and remove in one update ends up
        // in the single commit made in finishUpdate.
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        PlayVideoFragment fragment = new PlayVideoFragment();
        //设置数据
        if (videoList != null&&videoList.size() > 0) {
            Bundle bundle = new Bundle();
            // Positions past the end wrap by modulo: with 5 videos, position 7 shows entry 7 % 5 =
            // 2. Smaller positions are used directly, which gives the same index.
            if (position >= videoList.size()) {
                bundle.putSerializable("data",videoList.get(position%videoList.size()));
            } else {
                bundle.putSerializable("data",videoList.get(position));
            }
            fragment.setArguments(bundle);
        }

        // The tag joins the container id and the position with no separator, as built by
        // makeFragmentName.
        mCurTransaction.add(container.getId(), fragment,
                makeFragmentName(container.getId(), position));
        // New pages start with a false hint, so only the page later passed to setPrimaryItem holds
        // a true one.
        fragment.setUserVisibleHint(false);
        return  fragment;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }

        // Detach and remove are only queued here; they take effect when finishUpdate commits.
        mCurTransaction.detach((Fragment) object);
        mCurTransaction.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + id;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the current page changes. The old page loses its menu visibility and hint
        // before the new page gains them.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits synchronously even after state has been saved, then clears the field so the
            // next update opens a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }
}
