/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as handed to the refresh / load-more listeners. */
public interface RefreshLayout {

    /** Ends a running load-more. */
    RefreshLayout finishLoadMore();
}
