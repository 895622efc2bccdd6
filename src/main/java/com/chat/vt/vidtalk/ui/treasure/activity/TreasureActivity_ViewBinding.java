/*
 * Connects TreasureActivity to its layout. The constructor finds seven views by id and stores them
 * in the activity's fields. For the join, back and record views it also sets a debouncing listener
 * that forwards to onClicked, and keeps the view so unbind can detach that listener. unbind clears
 * the fields, removes the three listeners and drops the target.
 */
package com.chat.vt.vidtalk.ui.treasure.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class TreasureActivity_ViewBinding implements Unbinder {
  private TreasureActivity target;

  /**
   * Held only so unbind can remove their click listeners, and null after unbind.
   */
  private View viewJoin;
  private View viewBack;
  private View viewRecord;

  @UiThread
  public TreasureActivity_ViewBinding(TreasureActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreasureActivity_ViewBinding(final TreasureActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and cast are split because this view also needs a listener. The lookup throws if
    // the id is missing, and the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", TextView.class);
    viewJoin = view;
    // Ignores further taps until the main thread has handled the previous one, so a rapid double
    // tap normally reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.title_return_btn, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'tvRecord' and method 'onClicked'");
    target.tvRecord = Utils.castView(view, R.id.title_send_btn, "field 'tvRecord'", TextView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreasureActivity target = this.target;
    // The first call nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJoin = null;
    target.tvJoinNum = null;
    target.tvTime = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRecord = null;
    target.tvNumber = null;

    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
