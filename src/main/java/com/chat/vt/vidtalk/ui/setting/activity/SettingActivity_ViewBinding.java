/*
 * Connects SettingActivity's annotated fields and click handler to the views in its layout, and
 * later undoes that connection. The constructor looks up each required id under a root view, casts
 * it to the field's type and assigns it on the target. Ids that also carry a click handler get a
 * debouncing listener that forwards to onViewClicked, and those views are kept in this object's
 * own fields. unbind may run only once: it nulls the target's fields and detaches the kept
 * listeners, so the views stop referencing the activity.
 */
package com.chat.vt.vidtalk.ui.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used by it to tell whether bindings were already removed.
   */
  private SettingActivity target;

  /**
   * These hold the clickable views only so that unbind can remove their listeners; display-only
   * views are not kept.
   */
  private View titleReturnView;
  private View settingPwdView;
  private View settingLanguageView;
  private View settingLoginView;
  private View setting1v1View;
  private View settingTestActivityView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing id or a wrong type produces an
    // error that says what needed it. findRequiredView fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnView = view;
    // Clicks pass through the debouncing wrapper, which filters rapid repeats, and then reach the
    // shared onViewClicked switch, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are fetched and typed in one call and get no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_pwd_btn, "field 'settingPwdBtn' and method 'onViewClicked'");
    target.settingPwdBtn = Utils.castView(view, R.id.setting_pwd_btn, "field 'settingPwdBtn'", LinearLayout.class);
    settingPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_language, "field 'settingLanguage' and method 'onViewClicked'");
    target.settingLanguage = Utils.castView(view, R.id.setting_language, "field 'settingLanguage'", LinearLayout.class);
    settingLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out, "field 'settingLoginBtn' and method 'onViewClicked'");
    target.settingLoginBtn = Utils.castView(view, R.id.setting_login_out, "field 'settingLoginBtn'", LinearLayout.class);
    settingLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_1v1, "field 'setting1v1' and method 'onViewClicked'");
    target.setting1v1 = Utils.castView(view, R.id.setting_1v1, "field 'setting1v1'", LinearLayout.class);
    setting1v1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // settingChat is bound only so its visibility can be set; onViewClicked has no case for it.
    target.settingChat = Utils.findRequiredViewAsType(source, R.id.setting_chat, "field 'settingChat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_test_activity, "field 'settingTestActivity' and method 'onViewClicked'");
    target.settingTestActivity = Utils.castView(view, R.id.setting_test_activity, "field 'settingTestActivity'", LinearLayout.class);
    settingTestActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.settingOtherId = Utils.findRequiredViewAsType(source, R.id.setting_otherId, "field 'settingOtherId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails fast because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.versionTv = null;
    target.settingPwdBtn = null;
    target.settingLanguage = null;
    target.settingLoginBtn = null;
    target.setting1v1 = null;
    target.settingChat = null;
    target.settingTestActivity = null;
    target.settingOtherId = null;

    // Listeners are removed before the references are dropped. After this, onViewClicked can no
    // longer be reached from these views.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    settingPwdView.setOnClickListener(null);
    settingPwdView = null;
    settingLanguageView.setOnClickListener(null);
    settingLanguageView = null;
    settingLoginView.setOnClickListener(null);
    settingLoginView = null;
    setting1v1View.setOnClickListener(null);
    setting1v1View = null;
    settingTestActivityView.setOnClickListener(null);
    settingTestActivityView = null;
  }
}
