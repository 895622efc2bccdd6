/*
 * Wires ShieldReportActivity's title, shield and report views to its fields and routes clicks on
 * the back, shield and report views to onViewClicked. The constructor finds each view by id under
 * the source view and keeps the three clickable views in their own fields. unbind nulls the
 * activity's fields, detaches those three listeners and may run only once.
 */
package com.chat.vt.vidtalk.ui.shieldreport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class ShieldReportActivity_ViewBinding implements Unbinder {
  private ShieldReportActivity target;

  private View view2131297097;

  private View view2131297009;

  private View view2131297008;

  @UiThread
  public ShieldReportActivity_ViewBinding(ShieldReportActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShieldReportActivity_ViewBinding(final ShieldReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text describes this binding for
    // that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    view2131297097 = view;
    // Each of the three clickable views gets its own debouncing listener that calls onViewClicked,
    // where the view id picks the branch; a tap landing right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // titleSendBtn is only bound as a field; no click from it is routed anywhere.
    target.titleSendBtn = Utils.findRequiredViewAsType(source, R.id.title_send_btn, "field 'titleSendBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shield_report_shield_btn, "field 'shieldReportShieldBtn' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws with this description if it
    // is another type.
    target.shieldReportShieldBtn = Utils.castView(view, R.id.shield_report_shield_btn, "field 'shieldReportShieldBtn'", LinearLayout.class);
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shield_report_report_btn, "field 'shieldReportReportBtn' and method 'onViewClicked'");
    target.shieldReportReportBtn = Utils.castView(view, R.id.shield_report_report_btn, "field 'shieldReportReportBtn'", LinearLayout.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // init and onShieldSuccess swap this view's image to show the block state.
    target.shielding = Utils.findRequiredViewAsType(source, R.id.shielding, "field 'shielding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShieldReportActivity target = this.target;
    // Clearing target below makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the released views.
    target.titleReturnBtn = null;
    target.titleTv = null;
    target.titleSendBtn = null;
    target.shieldReportShieldBtn = null;
    target.shieldReportReportBtn = null;
    target.shielding = null;

    // Detaching listeners stops the released views from calling back into the activity.
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
  }
}
