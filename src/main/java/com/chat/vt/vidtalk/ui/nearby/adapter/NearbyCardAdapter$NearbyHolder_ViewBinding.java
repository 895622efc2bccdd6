/*
 * Binds the five card views of a NearbyHolder by id from the inflated item view, and clears them
 * again on unbind. findRequiredViewAsType fails with an exception naming the field when a view is
 * missing or has the wrong type. unbind may run only once: a second call finds the target already
 * null and throws IllegalStateException.
 */
package com.chat.vt.vidtalk.ui.nearby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class NearbyCardAdapter$NearbyHolder_ViewBinding implements Unbinder {

  private NearbyCardAdapter.NearbyHolder target;

  @UiThread
  public NearbyCardAdapter$NearbyHolder_ViewBinding(NearbyCardAdapter.NearbyHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnline'", TextView.class);
    target.tvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'tvHotNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyCardAdapter.NearbyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so the holder is no longer referenced
    // after unbinding.
    this.target = null;

    target.ivBg = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvOnline = null;
    target.tvHotNum = null;
  }
}
