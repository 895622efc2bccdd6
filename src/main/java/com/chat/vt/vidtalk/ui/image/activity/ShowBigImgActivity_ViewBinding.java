/*
 * Links ShowBigImgActivity's annotated fields to views found in its layout, using ButterKnife's
 * helpers. Clicks on the return, greeting and chat buttons are routed to the activity's
 * onViewClicked. The one-argument constructor binds against the window's decor view, and the
 * two-argument one does the lookups and keeps the three clickable views so unbind can detach their
 * listeners. unbind nulls every field and listener and can succeed only once.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShowBigImgActivity target;

  /**
   * Holds the return button, kept only so unbind can remove its listener.
   */
  private View view2131296939;

  /**
   * Holds the greeting button, kept for listener removal in unbind.
   */
  private View view2131297021;

  /**
   * Holds the chat button, kept for listener removal in unbind.
   */
  private View view2131297019;

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImgActivity_ViewBinding(final ShowBigImgActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout; the description string names
    // the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view2131296939 = view;
    // The debouncing listener suppresses repeated clicks that arrive together, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showBigImgPageTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_page_tv, "field 'showBigImgPageTv'", TextView.class);
    target.showBigImgAllPageTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_all_page_tv, "field 'showBigImgAllPageTv'", TextView.class);
    target.bigImgContentTv = Utils.findRequiredViewAsType(source, R.id.big_img_content_tv, "field 'bigImgContentTv'", TextView.class);
    // This image view is bound as a field only and gets no click handling.
    target.otherSpaceSayHiImg = Utils.findRequiredViewAsType(source, R.id.other_space_say_hi_img, "field 'otherSpaceSayHiImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_big_img_say_hi_btn, "field 'showBigImgSayHiBtn' and method 'onViewClicked'");
    target.showBigImgSayHiBtn = Utils.castView(view, R.id.show_big_img_say_hi_btn, "field 'showBigImgSayHiBtn'", LinearLayout.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_big_img_go_chat_btn, "field 'showBigImgGoChatBtn' and method 'onViewClicked'");
    target.showBigImgGoChatBtn = Utils.castView(view, R.id.show_big_img_go_chat_btn, "field 'showBigImgGoChatBtn'", ImageView.class);
    view2131297019 = view;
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
    ShowBigImgActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.returnBtn = null;
    target.showBigImgPageTv = null;
    target.showBigImgAllPageTv = null;
    target.bigImgContentTv = null;
    target.otherSpaceSayHiImg = null;
    target.showBigImgSayHiBtn = null;
    target.showBigImgGoChatBtn = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
