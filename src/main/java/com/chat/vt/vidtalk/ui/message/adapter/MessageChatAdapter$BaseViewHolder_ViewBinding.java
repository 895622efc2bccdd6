/*
 * Fills BaseViewHolder.icon from the row view when constructed and sets it back to null in unbind.
 * The held target reference is this class's only state, and the first unbind drops it.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

/**
 * Binds the avatar shared by every chat row holder; subclass bindings call this first. A missing id
 * or wrong type throws instead of leaving a null field.
 */
public class MessageChatAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private MessageChatAdapter.BaseViewHolder target;

  @UiThread
  public MessageChatAdapter$BaseViewHolder_ViewBinding(MessageChatAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatAdapter.BaseViewHolder target = this.target;
    // The first unbind nulls target, so any second call stops here; @CallSuper makes subclass
    // unbinds end by calling this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the field is cleared, so a repeated unbind fails at the
    // check above instead of clearing again.
    this.target = null;

    target.icon = null;
  }
}
