/*
 * Connects a TaskAdapter.ViewHolder to its row layout. The constructor finds the title, point,
 * liveness and receive views by id under the given root and stores them in the holder's fields.
 * unbind clears those fields and drops the target. A lookup throws if the layout lacks one of the
 * four ids.
 */
package com.chat.vt.vidtalk.ui.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTitle'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvLiveNess = Utils.findRequiredViewAsType(source, R.id.tv_liveness, "field 'tvLiveNess'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.btn_receiver, "field 'tvReceiver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPoint = null;
    target.tvLiveNess = null;
    target.tvReceiver = null;
  }
}
