/*
 * Binds LanguageActivity's title, four language buttons and back button to one root view, and
 * undoes it in unbind. Every button is both stored on the activity and kept in a local field here,
 * so unbind can remove its listener. All five listeners are debouncing, so rapid repeat taps are
 * ignored, and all forward to onViewClicked, which tells the buttons apart by view id. unbind may
 * run only once: it clears the target before anything else and throws if the target is already
 * null.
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

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the binding is gone.
   */
  private LanguageActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener and drop the
   * reference.
   */
  private View followSystemView;
  private View englishView;
  private View indonesiaView;
  private View chineseView;
  private View titleReturnView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Without a root, the search runs over the activity's decor view, so the content layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // The title view is only stored; it gets no click listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A required lookup throws if the layout has no view with this id, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.language_follow_system_btn, "field 'languageFollowSystemBtn' and method 'onViewClicked'");
    target.languageFollowSystemBtn = Utils.castView(view, R.id.language_follow_system_btn, "field 'languageFollowSystemBtn'", TextView.class);
    followSystemView = view;
    // Clicks go through the debouncing listener, so a second tap arriving at once is dropped
    // before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_english_btn, "field 'languageEnglishBtn' and method 'onViewClicked'");
    target.languageEnglishBtn = Utils.castView(view, R.id.language_english_btn, "field 'languageEnglishBtn'", TextView.class);
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_indonesia_btn, "field 'languageIndonesiaBtn' and method 'onViewClicked'");
    target.languageIndonesiaBtn = Utils.castView(view, R.id.language_indonesia_btn, "field 'languageIndonesiaBtn'", TextView.class);
    indonesiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the others even though the activity hides this button on open; its click handler
    // stays attached.
    view = Utils.findRequiredView(source, R.id.language_chinese_btn, "field 'languageChineseBtn' and method 'onViewClicked'");
    target.languageChineseBtn = Utils.castView(view, R.id.language_chinese_btn, "field 'languageChineseBtn'", TextView.class);
    chineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button shares onViewClicked, which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnView = view;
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
    LanguageActivity target = this.target;
    // A second unbind would find every reference already null, so it throws instead of failing
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are cleared on the activity before the listeners are detached, so nothing here keeps
    // the views reachable through the activity.
    target.titleTv = null;
    target.languageFollowSystemBtn = null;
    target.languageEnglishBtn = null;
    target.languageIndonesiaBtn = null;
    target.languageChineseBtn = null;
    target.titleReturnBtn = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity after unbind.
    followSystemView.setOnClickListener(null);
    followSystemView = null;
    englishView.setOnClickListener(null);
    englishView = null;
    indonesiaView.setOnClickListener(null);
    indonesiaView = null;
    chineseView.setOnClickListener(null);
    chineseView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
