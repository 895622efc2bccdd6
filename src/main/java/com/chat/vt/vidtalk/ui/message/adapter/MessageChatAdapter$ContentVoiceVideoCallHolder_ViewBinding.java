/*
 * Fills ContentVoiceVideoCallHolder's content TextView and its ll_all container on top of the
 * avatar binding. unbind nulls both before calling the parent, which clears icon.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

/**
 * Binds the row views of ContentVoiceVideoCallHolder on top of the avatar bound by the
 * BaseViewHolder binding; a missing id or wrong type throws instead of leaving a null field.
 */
public class MessageChatAdapter$ContentVoiceVideoCallHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
  private MessageChatAdapter.ContentVoiceVideoCallHolder target;

  @UiThread
  public MessageChatAdapter$ContentVoiceVideoCallHolder_ViewBinding(MessageChatAdapter.ContentVoiceVideoCallHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Both lookups run in order; if content is missing, the exception is thrown before ll_all is
    // looked up.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The id is ll_all while the field is linearLayout, and the view must be a LinearLayout, not
    // just any ViewGroup.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageChatAdapter.ContentVoiceVideoCallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.linearLayout = null;

    // The parent's unbind runs last and clears icon; it throws if the parent's reference was
    // already dropped.
    super.unbind();
  }
}
