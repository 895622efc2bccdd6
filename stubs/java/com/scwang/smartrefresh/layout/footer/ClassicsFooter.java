/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Spinner-and-text pull-up-to-load-more footer. */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        onStateChanged(RefreshState.None, 0f);
    }

    @Override
    protected String pullText() {
        return "Pull up to load more";
    }

    @Override
    protected String releaseText() {
        return "Release to load more";
    }

    @Override
    protected String activeText() {
        return "Loading...";
    }

    @Override
    protected boolean isActive(RefreshState state) {
        return state == RefreshState.Loading;
    }
}
