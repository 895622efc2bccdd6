/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Spinner-and-text pull-to-refresh header. */
public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        onStateChanged(RefreshState.None, 0f);
    }

    @Override
    protected String pullText() {
        return "Pull down to refresh";
    }

    @Override
    protected String releaseText() {
        return "Release to refresh";
    }

    @Override
    protected String activeText() {
        return "Refreshing...";
    }

    @Override
    protected boolean isActive(RefreshState state) {
        return state == RefreshState.Refreshing;
    }
}
