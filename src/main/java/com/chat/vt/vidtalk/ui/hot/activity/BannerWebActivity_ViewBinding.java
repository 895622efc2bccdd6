/*
 * Connects the WebView field of BannerWebActivity to its view in the layout, and clears the field
 * again on unbind.
 */
package com.chat.vt.vidtalk.ui.hot.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class BannerWebActivity_ViewBinding implements Unbinder {
  private BannerWebActivity target;

  @UiThread
  public BannerWebActivity_ViewBinding(BannerWebActivity target) {
    // With no source given, the search runs in the activity's decor view, which holds the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerWebActivity_ViewBinding(BannerWebActivity target, View source) {
    this.target = target;

    // Looks up wv_banner_web and casts it, throwing if the view is missing or of another type. The
    // quoted field name is used in that error.
    target.wvBannerWeb = Utils.findRequiredViewAsType(source, R.id.wv_banner_web, "field 'wvBannerWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebActivity target = this.target;
    // Since target is cleared right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvBannerWeb = null;
  }
}
