/*
 * Attaches ShowBigImgFragment's three view fields and sends taps on the big image to
 * onViewClicked. Unbind nulls those fields and removes the click listener.
 */
package com.chat.vt.vidtalk.ui.image.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class ShowBigImgFragment_ViewBinding implements Unbinder {
  private ShowBigImgFragment target;

  /**
   * Kept so unbind can still reach the clicked view and remove its listener after the fragment's
   * field is nulled.
   */
  private View showBigImgView;

  @UiThread
  public ShowBigImgFragment_ViewBinding(final ShowBigImgFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_big_img, "field 'showBigImg' and method 'onViewClicked'");
    target.showBigImg = Utils.castView(view, R.id.show_big_img, "field 'showBigImg'", ImageView.class);
    showBigImgView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.showBigImgDateTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_date_tv, "field 'showBigImgDateTv'", TextView.class);
    target.showBigImgContentTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_content_tv, "field 'showBigImgContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showBigImg = null;
    target.showBigImgDateTv = null;
    target.showBigImgContentTv = null;

    // Detaching the listener drops its reference to the fragment, so the view can no longer call
    // back into it.
    showBigImgView.setOnClickListener(null);
    showBigImgView = null;
  }
}
