/*
 * Binds ChangePwdActivity's views and click handlers to one root view, and undoes the binding in
 * unbind. Each clickable view is both stored on the activity and kept here, so its listener can be
 * removed later. Every listener forwards to onViewClicked through a debouncing click listener, so
 * rapid repeat taps are ignored. unbind may run only once: it clears the target first and throws
 * if it is already null.
 */
package com.chat.vt.vidtalk.ui.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private ChangePwdActivity target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View titleReturnView;
  private View changePwdSendView;
  private View changePwdSendPressView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Without a root, the activity's decor view is searched, so the window content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored; they get no listener here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.changePwdEt = Utils.findRequiredViewAsType(source, R.id.change_pwd_et, "field 'changePwdEt'", MyEditText.class);
    target.changeAffirmPwdEt = Utils.findRequiredViewAsType(source, R.id.change_affirm_pwd_et, "field 'changeAffirmPwdEt'", MyEditText.class);
    // The plain send button also forwards clicks, but onViewClicked has no case for its id, so
    // taps on it do nothing.
    view = Utils.findRequiredView(source, R.id.change_pwd_send_btn, "field 'changePwdSendBtn' and method 'onViewClicked'");
    target.changePwdSendBtn = Utils.castView(view, R.id.change_pwd_send_btn, "field 'changePwdSendBtn'", TextView.class);
    changePwdSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_send_btn_press, "field 'changePwdSendBtnPress' and method 'onViewClicked'");
    target.changePwdSendBtnPress = Utils.castView(view, R.id.change_pwd_send_btn_press, "field 'changePwdSendBtnPress'", TextView.class);
    changePwdSendPressView = view;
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
    ChangePwdActivity target = this.target;
    // Guards against unbinding twice, since every reference below is already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are cleared on the activity first, then listeners are removed so no callback can reach
    // the unbound activity.
    target.titleReturnBtn = null;
    target.titleTv = null;
    target.changePwdEt = null;
    target.changeAffirmPwdEt = null;
    target.changePwdSendBtn = null;
    target.changePwdSendBtnPress = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    changePwdSendView.setOnClickListener(null);
    changePwdSendView = null;
    changePwdSendPressView.setOnClickListener(null);
    changePwdSendPressView = null;
  }
}
