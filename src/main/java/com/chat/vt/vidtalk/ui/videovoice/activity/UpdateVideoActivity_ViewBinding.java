/*
 * Binds the upload-video screen's views to an UpdateVideoActivity and sends taps on five clickable
 * views to its onViewClicked. The constructor looks up each required view by id inside the source
 * view and checks its type before storing it in the activity's field. For each clickable view it
 * also keeps its own reference and attaches a debouncing listener. unbind clears all seventeen
 * activity fields and detaches the five listeners through those references; it must run exactly
 * once, and a second call throws.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;

public class UpdateVideoActivity_ViewBinding implements Unbinder {
  private UpdateVideoActivity target;

  /**
   * These five references exist only so unbind can remove the click listeners.
   */
  private View titleReturnBtn;

  private View titleSendBtn;

  private View updateVideoDeleteBtn;

  private View updateVideoAddVideoBtn;

  private View updateVideoSubmitBtn;

  @UiThread
  public UpdateVideoActivity_ViewBinding(UpdateVideoActivity target) {
    // Binds against the window's decor view, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVideoActivity_ViewBinding(final UpdateVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and castView fails if the view
    // is not of the declared class.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    titleReturnBtn = view;
    // Every listener forwards to the same onViewClicked, which chooses the action by view id. The
    // debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'titleSendBtn' and method 'onViewClicked'");
    target.titleSendBtn = Utils.castView(view, R.id.title_send_btn, "field 'titleSendBtn'", TextView.class);
    // The local reference must be saved before the shared variable is reused for the next lookup.
    titleSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_video_delete_btn, "field 'updateVideoDeleteBtn' and method 'onViewClicked'");
    target.updateVideoDeleteBtn = Utils.castView(view, R.id.update_video_delete_btn, "field 'updateVideoDeleteBtn'", ImageView.class);
    updateVideoDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views only need a typed lookup and keep no local reference.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.updateVideoAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.update_video_add_video_layout, "field 'updateVideoAddVideoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update_video_add_video_btn, "field 'updateVideoAddVideoBtn' and method 'onViewClicked'");
    target.updateVideoAddVideoBtn = Utils.castView(view, R.id.update_video_add_video_btn, "field 'updateVideoAddVideoBtn'", LinearLayout.class);
    updateVideoAddVideoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updateVideoContentEt = Utils.findRequiredViewAsType(source, R.id.update_video_content_et, "field 'updateVideoContentEt'", EditText.class);
    // The submit button gets the same listener even though onViewClicked has no case for its id,
    // so a tap on it reaches the method and leaves it unchanged.
    view = Utils.findRequiredView(source, R.id.update_video_submit_btn, "field 'updateVideoSubmitBtn' and method 'onViewClicked'");
    target.updateVideoSubmitBtn = Utils.castView(view, R.id.update_video_submit_btn, "field 'updateVideoSubmitBtn'", TextView.class);
    updateVideoSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ijkVideoView'", CacheIjkPlayerView.class);
    target.updateImg = Utils.findRequiredViewAsType(source, R.id.update_img, "field 'updateImg'", ImageView.class);
    target.updateFirstImg = Utils.findRequiredViewAsType(source, R.id.update_first_img, "field 'updateFirstImg'", ImageView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", TextView.class);
    target.updateVideoProgress = Utils.findRequiredViewAsType(source, R.id.update_video_progress, "field 'updateVideoProgress'", ProgressBar.class);
    target.updateVideoScheduleTv = Utils.findRequiredViewAsType(source, R.id.update_video_schedule_tv, "field 'updateVideoScheduleTv'", TextView.class);
    target.updateVideoNowScheduleTv = Utils.findRequiredViewAsType(source, R.id.update_video_now_schedule_tv, "field 'updateVideoNowScheduleTv'", TextView.class);
    target.updateVideoTotalTv = Utils.findRequiredViewAsType(source, R.id.update_video_total_tv, "field 'updateVideoTotalTv'", TextView.class);
    target.updateVideoLayout = Utils.findRequiredViewAsType(source, R.id.update_video_layout, "field 'updateVideoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVideoActivity target = this.target;
    // A cleared target marks bindings already released, so a repeat call throws instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a later unbind fails at the check
    // above.
    this.target = null;

    target.titleReturnBtn = null;
    target.titleSendBtn = null;
    target.updateVideoDeleteBtn = null;
    target.titleTv = null;
    target.updateVideoAddVideoLayout = null;
    target.updateVideoAddVideoBtn = null;
    target.updateVideoContentEt = null;
    target.updateVideoSubmitBtn = null;
    target.ijkVideoView = null;
    target.updateImg = null;
    target.updateFirstImg = null;
    target.updateTv = null;
    target.updateVideoProgress = null;
    target.updateVideoScheduleTv = null;
    target.updateVideoNowScheduleTv = null;
    target.updateVideoTotalTv = null;
    target.updateVideoLayout = null;

    // Detaching each listener removes its captured reference to the activity.
    titleReturnBtn.setOnClickListener(null);
    titleReturnBtn = null;
    titleSendBtn.setOnClickListener(null);
    titleSendBtn = null;
    updateVideoDeleteBtn.setOnClickListener(null);
    updateVideoDeleteBtn = null;
    updateVideoAddVideoBtn.setOnClickListener(null);
    updateVideoAddVideoBtn = null;
    updateVideoSubmitBtn.setOnClickListener(null);
    updateVideoSubmitBtn = null;
  }
}
