/*
 * Connects IndentFragment's three view fields to views found by id under the given root view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has a
 * different type.
 */
package com.chat.vt.vidtalk.ui.indent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndentFragment_ViewBinding implements Unbinder {
  private IndentFragment target;

  @UiThread
  public IndentFragment_ViewBinding(IndentFragment target, View source) {
    this.target = target;

    target.indentRecycler = Utils.findRequiredViewAsType(source, R.id.indent_recycler, "field 'indentRecycler'", RecyclerView.class);
    target.residueTv = Utils.findRequiredViewAsType(source, R.id.residue_tv, "field 'residueTv'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndentFragment target = this.target;
    // A second unbind throws because target is nulled by the first, so the fields are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indentRecycler = null;
    target.residueTv = null;
    target.pullToRefreshLayout = null;
  }
}
