/*
 * Wires NearbyFragment's RecyclerView and SmartRefreshLayout from the root view when constructed,
 * then releases them in unbind. The target reference is the only state held, and it is nulled
 * before the fields so the release happens once.
 */
package com.chat.vt.vidtalk.ui.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns the card list and its refresh layout and clears them on unbind; each id must exist in
 * the layout or binding fails.
 */
public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  @UiThread
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    // recycler_view must be a RecyclerView; another type there throws now instead of on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fragment's fields are cleared, so once unbind returns
    // neither this binding nor the fragment keeps the views.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
