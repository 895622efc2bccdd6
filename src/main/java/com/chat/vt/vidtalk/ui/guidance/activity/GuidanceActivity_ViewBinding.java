/*
 * Connects GuidanceActivity to its layout. The constructor looks up llLogin and ivBg, then
 * attaches a click listener to each of the seven buttons, all routed to onViewClicked, which
 * switches on the clicked view's id. Each button is kept in its own field so unbind can detach its
 * listener later. unbind may run only once; it clears the activity's view fields and every
 * listener so the views stop referring to the activity.
 */
package com.chat.vt.vidtalk.ui.guidance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class GuidanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private GuidanceActivity target;

  private View view7f1002b2;

  private View view7f100139;

  private View view7f1001ff;

  private View view7f1001ca;

  private View view7f1000e1;

  private View view7f1000a5;

  private View view7f1000a6;

  @UiThread
  public GuidanceActivity_ViewBinding(GuidanceActivity target) {
    // Binding against the window's decor view makes the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidanceActivity_ViewBinding(final GuidanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onViewClicked'");
    view7f1002b2 = view;
    // Each listener calls onViewClicked with the clicked view, so ids added here also need a case
    // in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view7f100139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_login_facebook, "method 'onViewClicked'");
    view7f1001ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_login_google, "method 'onViewClicked'");
    view7f1001ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_login_quick, "method 'onViewClicked'");
    view7f1000e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    view7f1000a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv_private, "method 'onViewClicked'");
    view7f1000a6 = view;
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
    // The local copy keeps the target usable for clearing fields after this.target is set to null.
    GuidanceActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;
    target.ivBg = null;

    // Listeners are removed before the fields are nulled, because the views may outlive this
    // binding and would otherwise keep calling into the activity.
    view7f1002b2.setOnClickListener(null);
    view7f1002b2 = null;
    view7f100139.setOnClickListener(null);
    view7f100139 = null;
    view7f1001ff.setOnClickListener(null);
    view7f1001ff = null;
    view7f1001ca.setOnClickListener(null);
    view7f1001ca = null;
    view7f1000e1.setOnClickListener(null);
    view7f1000e1 = null;
    view7f1000a5.setOnClickListener(null);
    view7f1000a5 = null;
    view7f1000a6.setOnClickListener(null);
    view7f1000a6 = null;
  }
}
