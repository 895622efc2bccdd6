/*
 * Connects MeFragment's four annotated view fields to views under the given root and sends clicks
 * on seven profile rows to onViewClicked. The constructor assigns the target's fields and keeps
 * each clickable row in a field of its own, and unbind clears them all in one pass; a second
 * unbind fails because target is already null.
 */
package com.chat.vt.vidtalk.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.baselib.utils.MyTextView;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.circleview.CircleIconView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * This and the six fields below hold only the clickable rows, so unbind can remove their
   * listeners; none of them is exposed to MeFragment.
   */
  private View view7f0901d5;

  private View view7f090198;

  private View view7f09019a;

  private View view7f090196;

  private View view7f090197;

  private View view7f090195;

  private View view7f090199;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.meIcon = Utils.findRequiredViewAsType(source, R.id.me_iv_icon, "field 'meIcon'", CircleIconView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'tvName'", MyTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.me_tv_id, "field 'tvId'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    // The info row has no bound field, only a listener, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.me_rel_info, "method 'onViewClicked'");
    view7f0901d5 = view;
    // Every row shares onViewClicked, which switches on the view id; the debouncing listener
    // filters a rapid repeat click before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_vip, "method 'onViewClicked'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_wallet, "method 'onViewClicked'");
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_service, "method 'onViewClicked'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_setting, "method 'onViewClicked'");
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_following, "method 'onViewClicked'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_visitor, "method 'onViewClicked'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above rejects any later call.
    this.target = null;

    target.meIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.pullToRefreshLayout = null;

    // Listeners are removed after the target's fields are nulled, so the rows no longer reach
    // target through their listeners.
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
