/*
 * Wires ClipActivity's views with ButterKnife helpers. It finds the clip view and the cancel and
 * post buttons in the source view and assigns them to the activity's fields. Clicks on both
 * buttons go to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * fields and the listeners, and it may be called only once.
 */
package com.chat.mediapicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.baselib.utils.MyTextView;
import com.chat.mediapicker.view.ClipViewLayout;
import com.chat.vt.vidtalk.R;

public class ClipActivity_ViewBinding implements Unbinder {
  private ClipActivity target;

  private View clipCancelBtnView;

  private View clipPostBtnView;

  @UiThread
  public ClipActivity_ViewBinding(ClipActivity target) {
    // With no explicit source, views are found under the activity window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipActivity_ViewBinding(final ClipActivity target, View source) {
    this.target = target;

    View view;
    target.clipView = Utils.findRequiredViewAsType(source, R.id.clip_clip_view, "field 'clipView'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.clip_cancel_btn, "field 'clipCancelBtn' and method 'onViewClicked'");
    target.clipCancelBtn = Utils.castView(view, R.id.clip_cancel_btn, "field 'clipCancelBtn'", TextView.class);
    // The raw view is kept so that unbind can detach its listener after the activity field has
    // been cleared.
    clipCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clip_post_btn, "field 'clipPostBtn' and method 'onViewClicked'");
    target.clipPostBtn = Utils.castView(view, R.id.clip_post_btn, "field 'clipPostBtn'", MyTextView.class);
    clipPostBtnView = view;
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
    ClipActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipView = null;
    target.clipCancelBtn = null;
    target.clipPostBtn = null;

    clipCancelBtnView.setOnClickListener(null);
    clipCancelBtnView = null;
    clipPostBtnView.setOnClickListener(null);
    clipPostBtnView = null;
  }
}
