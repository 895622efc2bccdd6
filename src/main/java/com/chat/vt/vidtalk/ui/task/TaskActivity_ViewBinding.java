/*
 * Butter Knife binding for TaskActivity. The constructor looks up the title text, both recycler
 * views and the back button in the source view, assigns them to the activity's fields and routes
 * back-button clicks to onClicked. unbind reverses all of this.
 */
package com.chat.vt.vidtalk.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View titleReturnBtnView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    target.tvTile = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTile'", TextView.class);
    target.recyclerDay = Utils.findRequiredViewAsType(source, R.id.recycler_day, "field 'recyclerDay'", RecyclerView.class);
    target.recyclerWeek = Utils.findRequiredViewAsType(source, R.id.recycler_week, "field 'recyclerWeek'", RecyclerView.class);
    View view;
    // The back button is found once and kept in titleReturnBtnView, so unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.title_return_btn, "field 'ivBack'", ImageView.class);
    titleReturnBtnView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so rapid taps do not
    // call onClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTile = null;
    target.recyclerDay = null;
    target.recyclerWeek = null;
    target.ivBack = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
