/*
 * Binds the recall picture row the same way as the picture-me row. The same iv_picture_me id fills
 * ivPictureMe after the parent has bound the avatar, and unbind reverses both steps in the
 * opposite order.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

/**
 * Binds the row view of ContentPictureRecallHolder on top of the avatar bound by the BaseViewHolder
 * binding; a missing id or wrong type throws instead of leaving a null field.
 */
public class MessageChatAdapter$ContentPictureRecallHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
  private MessageChatAdapter.ContentPictureRecallHolder target;

  @UiThread
  public MessageChatAdapter$ContentPictureRecallHolder_ViewBinding(MessageChatAdapter.ContentPictureRecallHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This id and field name are the ones the picture-me row uses, so the recall row's layout must
    // also have an ImageView under iv_picture_me.
    target.ivPictureMe = Utils.findRequiredViewAsType(source, R.id.iv_picture_me, "field 'ivPictureMe'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageChatAdapter.ContentPictureRecallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPictureMe = null;

    // Hands over to the parent last, which clears icon and drops the parent's reference.
    super.unbind();
  }
}
