/*
 * Connects BonusFragment's three view fields to views found by id under the given root view, and
 * clears them again. The constructor fails if a required view is missing or has the wrong type.
 * unbind nulls the fields and its own target reference.
 */
package com.chat.vt.vidtalk.ui.bonus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BonusFragment_ViewBinding implements Unbinder {
  private BonusFragment target;

  @UiThread
  public BonusFragment_ViewBinding(BonusFragment target, View source) {
    this.target = target;

    target.residueTv = Utils.findRequiredViewAsType(source, R.id.residue_tv, "field 'residueTv'", TextView.class);
    target.bonusRecycler = Utils.findRequiredViewAsType(source, R.id.bonus_recycler, "field 'bonusRecycler'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.residueTv = null;
    target.bonusRecycler = null;
    target.pullToRefreshLayout = null;
  }
}
