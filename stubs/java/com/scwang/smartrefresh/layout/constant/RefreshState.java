/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/** State of a SmartRefreshLayout. */
public enum RefreshState {
    /** Idle. */
    None,
    /** A refresh is running (until finishRefresh). */
    Refreshing,
    /** A load-more is running (until finishLoadMore). */
    Loading
}
