/*
 * Binds the video holder's player and mask view from the item layout by ID. The mask uses the same
 * iv_mask ID as the image holder, which lets the adapter attach one click handler to either holder
 * type.
 */
package com.chat.vt.vidtalk.ui.recommend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class HomeRecommendAdapter$RecommendVideoHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.RecommendVideoHolder target;

  @UiThread
  public HomeRecommendAdapter$RecommendVideoHolder_ViewBinding(
      HomeRecommendAdapter.RecommendVideoHolder target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.item_video, "field 'videoView'", IjkVideoView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.RecommendVideoHolder target = this.target;
    // unbind works only once: it sets target to null first, so a repeated call sees null and
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivMask = null;
  }
}
