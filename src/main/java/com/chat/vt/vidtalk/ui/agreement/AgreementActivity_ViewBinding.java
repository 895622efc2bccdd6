/*
 * Connects AgreementActivity's three view fields and its back-button click to views found by id,
 * and undoes that in unbind. The single-argument constructor searches the window's decor view.
 * unbind may run only once, and a second call throws.
 */
package com.chat.vt.vidtalk.ui.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View titleReturnBtnView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // The return button is also kept in titleReturnBtnView, so unbind can remove its click
    // listener after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnBtnView = view;
    // A click is forwarded to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // The target field doubles as the bound flag. It is nulled before the fields are cleared, so a
    // repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.webView = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
