/*
 * Connects UserInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks each id up under the given root view and stores the views in the activity's fields. It
 * routes clicks on the back, avatar, name and age views to onViewClicked. unbind reverses all of
 * this and may run only once.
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

import com.chat.vt.vidtalk.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private UserInfoActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners; the avatar, name and age
   * buttons have no field in the activity.
   */
  private View titleReturnBtnView;
  private View userInfoIconBtnView;
  private View userInfoNameBtnView;
  private View userInfoAgeBtnView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With one argument, the window's decor view is the search root, so every id must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and puts the description text in the message.
    // This view serves as both the titleReturnBtn field and a click target.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userInfoIconImg = Utils.findRequiredViewAsType(source, R.id.user_info_icon_img, "field 'userInfoIconImg'", ImageView.class);
    target.userInfoNameTv = Utils.findRequiredViewAsType(source, R.id.user_info_name_tv, "field 'userInfoNameTv'", TextView.class);
    target.userInfoAgeTv = Utils.findRequiredViewAsType(source, R.id.user_info_age_tv, "field 'userInfoAgeTv'", TextView.class);
    target.userInfoSexTv = Utils.findRequiredViewAsType(source, R.id.user_info_sex_tv, "field 'userInfoSexTv'", TextView.class);
    target.userInfoIdTv = Utils.findRequiredViewAsType(source, R.id.user_info_id_tv, "field 'userInfoIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_icon_btn, "method 'onViewClicked'");
    userInfoIconBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name_btn, "method 'onViewClicked'");
    userInfoNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_age_btn, "method 'onViewClicked'");
    userInfoAgeBtnView = view;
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
    UserInfoActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.userInfoIconImg = null;
    target.userInfoNameTv = null;
    target.userInfoAgeTv = null;
    target.userInfoSexTv = null;
    target.userInfoIdTv = null;

    // The listeners are removed so the views no longer hold the activity after release.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    userInfoIconBtnView.setOnClickListener(null);
    userInfoIconBtnView = null;
    userInfoNameBtnView.setOnClickListener(null);
    userInfoNameBtnView = null;
    userInfoAgeBtnView.setOnClickListener(null);
    userInfoAgeBtnView = null;
  }
}
