/*
 * Binds LoginActivity's seven view fields by id and routes clicks on the sign-up, login and
 * pressed-login views to onViewClicked. The clickable views are also kept in fields of their own,
 * so unbind can detach their listeners after clearing the activity's fields. Calling unbind twice
 * throws.
 */
package com.chat.vt.vidtalk.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.baselib.utils.MyTextView;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

import github.ll.view.FloatOnKeyboardLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three view fields are held only so unbind can remove their click listeners.
   */
  private View tvSigninView;

  private View loginBtnView;

  private View loginBtnPressView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks that the view is a
    // MyTextView.
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onViewClicked'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", MyTextView.class);
    tvSigninView = view;
    // A debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", MyEditText.class);
    target.passWordEt = Utils.findRequiredViewAsType(source, R.id.pass_word_et, "field 'passWordEt'", MyEditText.class);
    // The login button and its pressed variant are bound the same way and reach the same handler,
    // where their ids share one case.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_press, "field 'loginBtnPress' and method 'onViewClicked'");
    target.loginBtnPress = Utils.castView(view, R.id.login_btn_press, "field 'loginBtnPress'", TextView.class);
    loginBtnPressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.login_btn_press_frame, "field 'frame'", FrameLayout.class);
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.float_layout, "field 'floatLayout'", FloatOnKeyboardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Fails on a second call, since the target and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignin = null;
    target.userNameEt = null;
    target.passWordEt = null;
    target.loginBtn = null;
    target.loginBtnPress = null;
    target.frame = null;
    target.floatLayout = null;

    // Listener removal comes after the target fields are nulled, but it uses the separately held
    // views, so it still reaches them.
    tvSigninView.setOnClickListener(null);
    tvSigninView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginBtnPressView.setOnClickListener(null);
    loginBtnPressView = null;
  }
}
