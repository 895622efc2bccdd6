/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The footer indicator a SmartRefreshLayout shows while pulling and while it is loading more. */
public interface RefreshFooter {

    View getView();

    /**
     * {@code state} is the layout's state; while it is {@code None} the user may be pulling, with
     * {@code pullPercent} the pull distance relative to the trigger distance (1 or more means that
     * releasing starts the action).
     */
    void onStateChanged(RefreshState state, float pullPercent);
}
