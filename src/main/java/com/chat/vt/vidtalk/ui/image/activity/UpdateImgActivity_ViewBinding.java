/*
 * Fills UpdateImgActivity's five view fields from its layout, wires the back and send buttons to
 * onViewClicked, and undoes all of it on unbind. The two clickable views are also kept in this
 * object, since unbind must remove their listeners after the activity's fields are nulled. Lookups
 * start from the decor view unless a root view is passed in.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class UpdateImgActivity_ViewBinding implements Unbinder {
  private UpdateImgActivity target;

  private View titleReturnView;

  private View titleSendView;

  @UiThread
  public UpdateImgActivity_ViewBinding(UpdateImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateImgActivity_ViewBinding(final UpdateImgActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same View object both fills the field and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnView = view;
    // DebouncingOnClickListener passes clicks to doClick, which forwards the tapped view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'titleSendBtn' and method 'onViewClicked'");
    target.titleSendBtn = Utils.castView(view, R.id.title_send_btn, "field 'titleSendBtn'", TextView.class);
    titleSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.privateImgEt = Utils.findRequiredViewAsType(source, R.id.private_img_et, "field 'privateImgEt'", EditText.class);
    target.privateImgRecycler = Utils.findRequiredViewAsType(source, R.id.private_img_recycler, "field 'privateImgRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateImgActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.titleSendBtn = null;
    target.privateImgEt = null;
    target.privateImgRecycler = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // cleared above.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    titleSendView.setOnClickListener(null);
    titleSendView = null;
  }
}
