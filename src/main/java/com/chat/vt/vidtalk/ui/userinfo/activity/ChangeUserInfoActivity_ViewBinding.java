/*
 * Connects ChangeUserInfoActivity's annotated fields to the views in its layout and routes clicks
 * on the send and return buttons to onViewClicked. The constructor fills every field, and unbind
 * later clears them along with the two click listeners; unbind may run only once.
 */
package com.chat.vt.vidtalk.ui.userinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.baselib.utils.MyTextView;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  private View titleSendBtnView;

  private View titleReturnBtnView;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'titleSendBtn' and method 'onViewClicked'");
    target.titleSendBtn = Utils.castView(view, R.id.title_send_btn, "field 'titleSendBtn'", MyTextView.class);
    titleSendBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // fast double tap on done is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.changeUserInfoContentEt = Utils.findRequiredViewAsType(source, R.id.change_user_info_content_et, "field 'changeUserInfoContentEt'", MyEditText.class);
    target.changeUserInfoTv = Utils.findRequiredViewAsType(source, R.id.change_user_info_tv, "field 'changeUserInfoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSendBtn = null;
    target.titleReturnBtn = null;
    target.titleTv = null;
    target.changeUserInfoContentEt = null;
    target.changeUserInfoTv = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which
    // reference the activity.
    titleSendBtnView.setOnClickListener(null);
    titleSendBtnView = null;
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
