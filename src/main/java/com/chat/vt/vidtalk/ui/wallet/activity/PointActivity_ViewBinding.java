/*
 * Connects PointActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor searches any given root view, assigning each field by id and expected type. unbind
 * clears the same fields so the activity no longer holds those views.
 */
package com.chat.vt.vidtalk.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointActivity_ViewBinding implements Unbinder {
  private PointActivity target;

  @UiThread
  public PointActivity_ViewBinding(PointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointActivity_ViewBinding(PointActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so every bound id must exist in the layout.
    target.titleReturnBtn = Utils.findRequiredViewAsType(source, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.pointRecycler = Utils.findRequiredViewAsType(source, R.id.point_recycler, "field 'pointRecycler'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    target.tvPointCurrent = Utils.findRequiredViewAsType(source, R.id.tv_point_current, "field 'tvPointCurrent'", TextView.class);
    target.tvLastWeekBalance = Utils.findRequiredViewAsType(source, R.id.tv_last_week_balance, "field 'tvLastWeekBalance'", TextView.class);
    target.tvThisWeekBalance = Utils.findRequiredViewAsType(source, R.id.tv_this_week_balance, "field 'tvThisWeekBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.pointRecycler = null;
    target.pullToRefreshLayout = null;
    target.tvPointCurrent = null;
    target.tvLastWeekBalance = null;
    target.tvThisWeekBalance = null;
  }
}
