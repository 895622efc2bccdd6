/*
 * Fills ContentWordsMeHolder.tvWordsMe from the content id after the parent binds the avatar.
 * unbind clears it and then defers to the parent.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

/**
 * Binds the row view of ContentWordsMeHolder on top of the avatar bound by the BaseViewHolder
 * binding; a missing id or wrong type throws instead of leaving a null field.
 */
public class MessageChatAdapter$ContentWordsMeHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
  private MessageChatAdapter.ContentWordsMeHolder target;

  @UiThread
  public MessageChatAdapter$ContentWordsMeHolder_ViewBinding(MessageChatAdapter.ContentWordsMeHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The content id feeds a field named tvWordsMe; the text recall binding uses the same pairing.
    target.tvWordsMe = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvWordsMe'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageChatAdapter.ContentWordsMeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordsMe = null;

    // Called last so the parent clears icon; leaving it out would keep the avatar view referenced.
    super.unbind();
  }
}
