/*
 * Callback contract for paged list events: initialization, page release and page selection.
 */
package com.chat.vt.vidtalk.view.layoutmanager;

/**
 * 监听事件
 */
public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
