/*
 * Wires OnlineFragment's list and refresh layout from the root view when constructed, then clears
 * them in unbind. The target reference is the only state, and dropping it first makes a repeated
 * unbind throw.
 */
package com.chat.vt.vidtalk.ui.online.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns the list and its refresh layout and clears them on unbind; each id must exist in the
 * layout or binding fails.
 */
public class OnlineFragment_ViewBinding implements Unbinder {
  private OnlineFragment target;

  @UiThread
  public OnlineFragment_ViewBinding(OnlineFragment target, View source) {
    this.target = target;

    target.onlineRecycler = Utils.findRequiredViewAsType(source, R.id.online_recycler, "field 'onlineRecycler'", RecyclerView.class);
    // The field is named pullToRefreshLayout but must hold a SmartRefreshLayout; any other view
    // type under pull_to_refresh_layout throws here.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Both fragment fields are cleared after this, so the fragment keeps no views once unbind
    // returns.
    this.target = null;

    target.onlineRecycler = null;
    target.pullToRefreshLayout = null;
  }
}
