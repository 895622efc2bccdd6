/*
 * Binds StartMatchActivity's views by id and sends clicks on iv_back and btn_match to
 * onClickedView through debouncing listeners. Both clickable views are kept in fields, and unbind
 * uses them to detach their listeners after nulling the activity's fields. A second unbind throws.
 */
package com.chat.vt.vidtalk.ui.fate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.fate.view.TagCloudView;

public class StartMatchActivity_ViewBinding implements Unbinder {
  private StartMatchActivity target;

  private View ivBackView;
  private View btnMatchView;

  @UiThread
  public StartMatchActivity_ViewBinding(StartMatchActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartMatchActivity_ViewBinding(final StartMatchActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is bound as both a field and a click source, so the lookup error text names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivback' and method 'onClickedView'");
    target.ivback = Utils.castView(view, R.id.iv_back, "field 'ivback'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "field 'btnMatch' and method 'onClickedView'");
    target.btnMatch = Utils.castView(view, R.id.btn_match, "field 'btnMatch'", TextView.class);
    btnMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // These two views are bound only as fields and get no click handler.
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tagCloudView'", TagCloudView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartMatchActivity target = this.target;
    // target is nulled below, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivback = null;
    target.btnMatch = null;
    target.tvLoading = null;
    target.tagCloudView = null;

    // Clearing the listeners drops the handlers' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnMatchView.setOnClickListener(null);
    btnMatchView = null;
  }
}
