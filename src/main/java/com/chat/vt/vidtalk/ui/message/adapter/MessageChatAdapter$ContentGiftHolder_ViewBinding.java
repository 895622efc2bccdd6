/*
 * Fills ContentGiftHolder's content text, gift image, bi and count views from the row view, after
 * the parent constructor has filled the avatar. This class keeps its own typed target next to the
 * parent's private one. Both point at the same holder, and each unbind drops its own reference.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

/**
 * Binds the row views of ContentGiftHolder on top of the avatar bound by the BaseViewHolder
 * binding; a missing id or wrong type throws instead of leaving a null field.
 */
public class MessageChatAdapter$ContentGiftHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
  private MessageChatAdapter.ContentGiftHolder target;

  @UiThread
  public MessageChatAdapter$ContentGiftHolder_ViewBinding(MessageChatAdapter.ContentGiftHolder target,
      View source) {
    // Java requires the super call to come first, so icon is bound before any gift field.
    super(target, source);

    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", ImageView.class);
    target.bi = Utils.findRequiredViewAsType(source, R.id.bi, "field 'bi'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageChatAdapter.ContentGiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.giftImg = null;
    target.bi = null;
    target.count = null;

    // Runs last so the parent clears icon and drops its own target; without it the avatar view
    // would stay referenced by the holder.
    super.unbind();
  }
}
