/*
 * Binds the views of one LocalAdapter.ViewHolder from a row layout and later clears those
 * bindings. The constructor looks up each view by id in the given source view and stores it
 * straight into the holder's fields. unbind releases them, and it may be called only once per
 * binding.
 */
package com.chat.vt.vidtalk.ui.local.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class LocalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that the views are written into. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private LocalAdapter.ViewHolder target;

  @UiThread
  public LocalAdapter$ViewHolder_ViewBinding(LocalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or has another view type, so binding fails at once instead of leaving a null field.
    target.localItemIconImg = Utils.findRequiredViewAsType(source, R.id.local_item_icon_img, "field 'localItemIconImg'", ImageView.class);
    target.localItemNameTv = Utils.findRequiredViewAsType(source, R.id.local_item_name_tv, "field 'localItemNameTv'", TextView.class);
    target.localItemSexImg = Utils.findRequiredViewAsType(source, R.id.local_item_sex_img, "field 'localItemSexImg'", ImageView.class);
    target.localItemAgeTv = Utils.findRequiredViewAsType(source, R.id.local_item_age_tv, "field 'localItemAgeTv'", TextView.class);
    target.localItemStatusTv = Utils.findRequiredViewAsType(source, R.id.local_item_status_tv, "field 'localItemStatusTv'", TextView.class);
    target.localItemCityTv = Utils.findRequiredViewAsType(source, R.id.local_item_city_tv, "field 'localItemCityTv'", TextView.class);
    target.localItemSayHiImg = Utils.findRequiredViewAsType(source, R.id.local_item_say_hi_img, "field 'localItemSayHiImg'", ImageView.class);
    target.localItemSayHiBtn = Utils.findRequiredViewAsType(source, R.id.local_item_say_hi_btn, "field 'localItemSayHiBtn'", LinearLayout.class);
    target.localItemGoMessageBtn = Utils.findRequiredViewAsType(source, R.id.local_item_go_message_btn, "field 'localItemGoMessageBtn'", ImageView.class);
    target.llSexBackground = Utils.findRequiredViewAsType(source, R.id.ll_sex_background, "field 'llSexBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAdapter.ViewHolder target = this.target;
    // Clearing this.target first makes any later unbind call throw, then each bound field is
    // nulled so the holder stops referencing the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localItemIconImg = null;
    target.localItemNameTv = null;
    target.localItemSexImg = null;
    target.localItemAgeTv = null;
    target.localItemStatusTv = null;
    target.localItemCityTv = null;
    target.localItemSayHiImg = null;
    target.localItemSayHiBtn = null;
    target.localItemGoMessageBtn = null;
    target.llSexBackground = null;
  }
}
