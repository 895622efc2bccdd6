/*
 * Attaches the four views of a call-record row to a CallRecordsAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id under the source view and stores it in
 * the holder's matching field. unbind then nulls those fields and the stored target, so each
 * binding can be cleared only once.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class CallRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CallRecordsAdapter.ViewHolder target;

  @UiThread
  public CallRecordsAdapter$ViewHolder_ViewBinding(CallRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivAvatar = null;
    target.tvDesc = null;
    target.ivCall = null;
  }
}
