/*
 * Binds the image holder's two fields to views found by ID in the item view, and unbind clears
 * them again. findRequiredViewAsType throws when a view with that ID is missing or has another
 * type, and its message names the field.
 */
package com.chat.vt.vidtalk.ui.recommend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class HomeRecommendAdapter$RecommendImgHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.RecommendImgHolder target;

  @UiThread
  public HomeRecommendAdapter$RecommendImgHolder_ViewBinding(
      HomeRecommendAdapter.RecommendImgHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.recommend_item_img, "field 'iv'", ImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.RecommendImgHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivMask = null;
  }
}
