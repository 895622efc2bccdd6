/*
 * Binds the transcribe screen's views to the fields of a TranscribeActivity and routes taps on its
 * three clickable views to that activity's onViewClicked. The constructor looks up each view by id
 * inside the source view, stores it on the activity and, for clickable views, also keeps a local
 * reference and attaches a debouncing click listener. unbind must run once after binding: it
 * clears the activity's fields and detaches the listeners through those kept references, and a
 * second call throws.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.circleview.CircleButtonView;

public class TranscribeActivity_ViewBinding implements Unbinder {
  private TranscribeActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity keeps its own reference to the
   * same view.
   */
  private View view;

  private View voicePopupDeleteBtn;

  private View voicePopupRightBtn;

  @UiThread
  public TranscribeActivity_ViewBinding(TranscribeActivity target) {
    // Searches the window's decor view, so the activity's content must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranscribeActivity_ViewBinding(final TranscribeActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so each must be copied into its field before
    // the next lookup replaces it.
    View view;
    target.ivVoiceMask = Utils.findRequiredViewAsType(source, R.id.iv_voice_mask, "field 'ivVoiceMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = view;
    this.view = view;
    // All three clickable views call the same onViewClicked, which has to tell them apart by the
    // id of the view it receives. The debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voicePopupTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_popup_time_tv, "field 'voicePopupTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_popup_delete_btn, "field 'voicePopupDeleteBtn' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView before it is stored in the activity's
    // typed field.
    target.voicePopupDeleteBtn = Utils.castView(view, R.id.voice_popup_delete_btn, "field 'voicePopupDeleteBtn'", ImageView.class);
    voicePopupDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voicePopupTranscribeView = Utils.findRequiredViewAsType(source, R.id.voice_popup_transcribe_view, "field 'voicePopupTranscribeView'", CircleButtonView.class);
    view = Utils.findRequiredView(source, R.id.voice_popup_right_btn, "field 'voicePopupRightBtn' and method 'onViewClicked'");
    target.voicePopupRightBtn = Utils.castView(view, R.id.voice_popup_right_btn, "field 'voicePopupRightBtn'", ImageView.class);
    voicePopupRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voicePopupStatusTv = Utils.findRequiredViewAsType(source, R.id.voice_popup_status_tv, "field 'voicePopupStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranscribeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoiceMask = null;
    target.view = null;
    target.voicePopupTimeTv = null;
    target.voicePopupDeleteBtn = null;
    target.voicePopupTranscribeView = null;
    target.voicePopupRightBtn = null;
    target.voicePopupStatusTv = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // along with it.
    view.setOnClickListener(null);
    view = null;
    voicePopupDeleteBtn.setOnClickListener(null);
    voicePopupDeleteBtn = null;
    voicePopupRightBtn.setOnClickListener(null);
    voicePopupRightBtn = null;
  }
}
