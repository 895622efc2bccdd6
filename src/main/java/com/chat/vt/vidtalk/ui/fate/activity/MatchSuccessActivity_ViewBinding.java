/*
 * Binds MatchSuccessActivity's views and click handlers by id and clears them again in unbind. The
 * constructor looks up each required view under the given root and assigns it to the activity's
 * field. Clicks on ll_call and iv_back are routed to onClicked through debouncing listeners. Those
 * two clickable views are kept in fields so that unbind can detach their listeners after nulling
 * the activity's fields.
 */
package com.chat.vt.vidtalk.ui.fate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;

public class MatchSuccessActivity_ViewBinding implements Unbinder {
  private MatchSuccessActivity target;

  private View llCallView;
  private View ivBackView;

  @UiThread
  public MatchSuccessActivity_ViewBinding(MatchSuccessActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchSuccessActivity_ViewBinding(final MatchSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CacheIjkPlayerView.class);
    target.surfaceMe = Utils.findRequiredViewAsType(source, R.id.surface_me, "field 'surfaceMe'", SurfaceView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bg_match, "field 'imageView'", ImageView.class);
    target.iv_other_anim = Utils.findRequiredViewAsType(source, R.id.iv_other_anim, "field 'iv_other_anim'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    // Rapid repeated taps are filtered by the debouncing listener before reaching onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ivMatch = Utils.findRequiredViewAsType(source, R.id.ic_match, "field 'ivMatch'", ImageView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_match_desc, "field 'tvCall'", TextView.class);
    // iv_back has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSuccessActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.surfaceMe = null;
    target.imageView = null;
    target.iv_other_anim = null;
    target.llCall = null;
    target.ivMatch = null;
    target.tvCall = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // handlers.
    llCallView.setOnClickListener(null);
    llCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
