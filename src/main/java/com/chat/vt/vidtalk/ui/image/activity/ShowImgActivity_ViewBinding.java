/*
 * Links ShowImgActivity's title-bar and grid fields to views in its layout, and sends clicks on
 * the return and upload buttons to onViewClicked through ButterKnife's debouncing listener. The
 * decor-view constructor delegates to the two-argument one, which does every lookup. unbind
 * reverses all of it once, clearing the fields and both listeners.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class ShowImgActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; nulling it in unbind makes a repeat call throw.
   */
  private ShowImgActivity target;

  /**
   * Holds the return button so unbind can detach its listener.
   */
  private View view2131297097;

  /**
   * Holds the upload button so unbind can detach its listener.
   */
  private View view2131297098;

  @UiThread
  public ShowImgActivity_ViewBinding(ShowImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImgActivity_ViewBinding(final ShowImgActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent, and the string names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'titleSendBtn' and method 'onViewClicked'");
    target.titleSendBtn = Utils.castView(view, R.id.title_send_btn, "field 'titleSendBtn'", TextView.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid is bound as a field only, without click handling here.
    target.showImgRecycler = Utils.findRequiredViewAsType(source, R.id.show_img_recycler, "field 'showImgRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.titleSendBtn = null;
    target.showImgRecycler = null;

    // Detaching the listeners stops the views from keeping the unbound activity reachable.
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
