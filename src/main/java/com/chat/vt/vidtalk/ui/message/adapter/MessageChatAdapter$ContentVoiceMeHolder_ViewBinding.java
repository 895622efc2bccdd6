/*
 * Fills ContentVoiceMeHolder.chatVoiceBtn from chat_voice_btn after the parent binds the avatar.
 * unbind clears it and then calls the parent's unbind.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.progressbar.VoiceProgressBar;

/**
 * Binds the row view of ContentVoiceMeHolder on top of the avatar bound by the BaseViewHolder
 * binding; a missing id or wrong type throws instead of leaving a null field.
 */
public class MessageChatAdapter$ContentVoiceMeHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
  private MessageChatAdapter.ContentVoiceMeHolder target;

  @UiThread
  public MessageChatAdapter$ContentVoiceMeHolder_ViewBinding(MessageChatAdapter.ContentVoiceMeHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup checks for VoiceProgressBar, so the layout must declare that custom view under
    // chat_voice_btn; a plain ProgressBar there throws when the binding is built.
    target.chatVoiceBtn = Utils.findRequiredViewAsType(source, R.id.chat_voice_btn, "field 'chatVoiceBtn'", VoiceProgressBar.class);
  }

  @Override
  public void unbind() {
    MessageChatAdapter.ContentVoiceMeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatVoiceBtn = null;

    // Called last so the parent clears icon; the parent's @CallSuper requires this call.
    super.unbind();
  }
}
