/*
 * Fills ContentSystemMsgHolder.systemMsgTv from system_msg_tv and clears it on unbind. Unlike the
 * other row bindings here, it implements Unbinder directly instead of extending the avatar
 * binding. So no icon is looked up, and a system row layout needs no icon view.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

/**
 * Binds the system text of a system row; a missing id or wrong type throws instead of leaving a
 * null field.
 */
public class MessageChatAdapter$ContentSystemMsgHolder_ViewBinding implements Unbinder {
  private MessageChatAdapter.ContentSystemMsgHolder target;

  @UiThread
  public MessageChatAdapter$ContentSystemMsgHolder_ViewBinding(MessageChatAdapter.ContentSystemMsgHolder target,
      View source) {
    this.target = target;

    target.systemMsgTv = Utils.findRequiredViewAsType(source, R.id.system_msg_tv, "field 'systemMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // There is no parent binding to call, so this method alone guards against a second unbind and
    // clears the only bound field.
    MessageChatAdapter.ContentSystemMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMsgTv = null;
  }
}
