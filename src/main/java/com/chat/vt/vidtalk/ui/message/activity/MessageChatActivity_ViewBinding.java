/*
 * Binds MessageChatActivity's chat views by id onto its fields and routes clicks on eight buttons
 * to the activity's onViewClicked. Each clickable view is also kept in a field of this class, so
 * unbind can remove its listener after the activity's fields have been nulled. The constructor
 * must run after the layout is set, and unbind may run only once.
 */
package com.chat.vt.vidtalk.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.voiceview.VoiceView;

public class MessageChatActivity_ViewBinding implements Unbinder {
  private MessageChatActivity target;

  /**
   * This class keeps its own references to the clickable views. unbind nulls the activity's fields
   * before it clears listeners, so those views can no longer be read back from the target at that
   * point.
   */
  private View titleReturnBtnView;
  private View sendMessageBtnView;
  private View sendVoiceBtnView;
  private View sendFaceBtnView;
  private View sendImgBtnView;
  private View sendVideoCallBtnView;
  private View sendVoiceCallBtnView;
  private View sendGiftBtnView;

  @UiThread
  public MessageChatActivity_ViewBinding(MessageChatActivity target) {
    // The decor view serves as the search root, so every id below must be in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageChatActivity_ViewBinding(final MessageChatActivity target, View source) {
    this.target = target;

    // Required lookups throw if an id is absent or the view is not the named type; the quoted
    // description becomes the text of that error.
    target.followersBtn = Utils.findRequiredViewAsType(source, R.id.followers_btn, "field 'followersBtn'", LinearLayout.class);
    target.titleSendBtn = Utils.findRequiredViewAsType(source, R.id.title_send_btn, "field 'titleSendBtn'", TextView.class);
    // giftSeat is taken as a plain View, without a cast.
    target.giftSeat = Utils.findRequiredView(source, R.id.gift_seat, "field 'giftSeat'");
    // view is reused for each clickable button. Each one is found once, cast onto the activity
    // field, stored in this class's field and then given a listener.
    View view;
    // The description names both the field and onViewClicked, so a missing id points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageView.class);
    titleReturnBtnView = view;
    // All eight listeners pass the clicked view to the same onViewClicked, so the activity must
    // tell the buttons apart by view id. DebouncingOnClickListener drops a click that arrives
    // before the re-enable posted after the previous click has run, and this applies across all
    // bound buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The send-message button is an ImageView, while the voice, face, image, call and gift buttons
    // below are cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.send_message_btn, "field 'sendMessageBtn' and method 'onViewClicked'");
    target.sendMessageBtn = Utils.castView(view, R.id.send_message_btn, "field 'sendMessageBtn'", ImageView.class);
    sendMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    // Each ...Img view is bound separately from its ...Btn frame and gets no listener.
    target.sendVoiceImg = Utils.findRequiredViewAsType(source, R.id.send_voice_img, "field 'sendVoiceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_voice_btn, "field 'sendVoiceBtn' and method 'onViewClicked'");
    target.sendVoiceBtn = Utils.castView(view, R.id.send_voice_btn, "field 'sendVoiceBtn'", FrameLayout.class);
    sendVoiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sendFaceImg = Utils.findRequiredViewAsType(source, R.id.send_face_img, "field 'sendFaceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_face_btn, "field 'sendFaceBtn' and method 'onViewClicked'");
    target.sendFaceBtn = Utils.castView(view, R.id.send_face_btn, "field 'sendFaceBtn'", FrameLayout.class);
    sendFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sendImgImg = Utils.findRequiredViewAsType(source, R.id.send_img_img, "field 'sendImgImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_img_btn, "field 'sendImgBtn' and method 'onViewClicked'");
    target.sendImgBtn = Utils.castView(view, R.id.send_img_btn, "field 'sendImgBtn'", FrameLayout.class);
    sendImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sendVideoCallImg = Utils.findRequiredViewAsType(source, R.id.send_video_call_img, "field 'sendVideoCallImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_video_call_btn, "field 'sendVideoCallBtn' and method 'onViewClicked'");
    target.sendVideoCallBtn = Utils.castView(view, R.id.send_video_call_btn, "field 'sendVideoCallBtn'", FrameLayout.class);
    sendVideoCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sendVoiceCallImg = Utils.findRequiredViewAsType(source, R.id.send_voice_call_img, "field 'sendVoiceCallImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_voice_call_btn, "field 'sendVoiceCallBtn' and method 'onViewClicked'");
    target.sendVoiceCallBtn = Utils.castView(view, R.id.send_voice_call_btn, "field 'sendVoiceCallBtn'", FrameLayout.class);
    sendVoiceCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The gift button is the last clickable binding; the views after it are plain lookups.
    target.sendGiftImg = Utils.findRequiredViewAsType(source, R.id.send_gift_img, "field 'sendGiftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = Utils.castView(view, R.id.send_gift_btn, "field 'sendGiftBtn'", FrameLayout.class);
    sendGiftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are bound without listeners: the controller layout, the qa views, the
    // voice layout and VoiceView, the face list and the input layout.
    target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.controller_layout, "field 'controllerLayout'", LinearLayout.class);
    target.qaIssueTv = Utils.findRequiredViewAsType(source, R.id.qa_issue_tv, "field 'qaIssueTv'", TextView.class);
    target.qaAnswerRecycler = Utils.findRequiredViewAsType(source, R.id.qa_answer_recycler, "field 'qaAnswerRecycler'", RecyclerView.class);
    target.qaAnswerLayout = Utils.findRequiredViewAsType(source, R.id.qa_answer_layout, "field 'qaAnswerLayout'", LinearLayout.class);
    target.sendVoiceLayout = Utils.findRequiredViewAsType(source, R.id.send_voice_layout, "field 'sendVoiceLayout'", ConstraintLayout.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voiceView'", VoiceView.class);
    target.faceRecycler = Utils.findRequiredViewAsType(source, R.id.face_recycler, "field 'faceRecycler'", RecyclerView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatActivity target = this.target;
    // A second call throws because target was nulled on the first, which also keeps the listener
    // clearing below from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, buttons included, so the activity keeps none of
    // these bound views after unbind.
    target.followersBtn = null;
    target.titleSendBtn = null;
    target.giftSeat = null;
    target.returnBtn = null;
    target.titleTv = null;
    target.recycler = null;
    target.sendMessageBtn = null;
    target.messageEt = null;
    target.sendVoiceImg = null;
    target.sendVoiceBtn = null;
    target.sendFaceImg = null;
    target.sendFaceBtn = null;
    target.sendImgImg = null;
    target.sendImgBtn = null;
    target.sendVideoCallImg = null;
    target.sendVideoCallBtn = null;
    target.sendVoiceCallImg = null;
    target.sendVoiceCallBtn = null;
    target.sendGiftImg = null;
    target.sendGiftBtn = null;
    target.controllerLayout = null;
    target.qaIssueTv = null;
    target.qaAnswerRecycler = null;
    target.qaAnswerLayout = null;
    target.sendVoiceLayout = null;
    target.voiceView = null;
    target.faceRecycler = null;
    target.inputLayout = null;

    // Listeners are removed through this class's own references, because the activity's button
    // fields are already null. Each reference is then dropped as well.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    sendMessageBtnView.setOnClickListener(null);
    sendMessageBtnView = null;
    sendVoiceBtnView.setOnClickListener(null);
    sendVoiceBtnView = null;
    sendFaceBtnView.setOnClickListener(null);
    sendFaceBtnView = null;
    sendImgBtnView.setOnClickListener(null);
    sendImgBtnView = null;
    sendVideoCallBtnView.setOnClickListener(null);
    sendVideoCallBtnView = null;
    sendVoiceCallBtnView.setOnClickListener(null);
    sendVoiceCallBtnView = null;
    sendGiftBtnView.setOnClickListener(null);
    sendGiftBtnView = null;
  }
}
