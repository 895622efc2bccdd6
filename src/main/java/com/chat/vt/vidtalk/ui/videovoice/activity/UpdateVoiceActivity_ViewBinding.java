/*
 * Binds the views of a layout to the fields of UpdateVoiceActivity and sends taps on twelve
 * clickable views to the activity's single onViewClicked handler, using ButterKnife's lookup
 * helpers. The constructor finds each required view, casts it to the widget type of the field, and
 * assigns it to the target. For each clickable view, it also keeps the view in a private field and
 * attaches a debounced listener. unbind reverses all of this, and it may run only once for each
 * binding.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.progress.PlayVoiceProgress;

public class UpdateVoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UpdateVoiceActivity target;

  /**
   * These view fields hold each clickable view, so that unbind can still reach it and remove its
   * listener after the matching activity field has been cleared.
   */
  private View view2131297097;

  private View view2131297098;

  private View view2131297167;

  private View view2131297184;

  private View view2131297178;

  private View view2131297179;

  private View view2131297180;

  private View view2131297181;

  private View view2131297182;

  private View view2131297183;

  private View view2131297176;

  private View view2131296865;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs, or every required lookup fails.
   */
  @UiThread
  public UpdateVoiceActivity_ViewBinding(UpdateVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVoiceActivity_ViewBinding(final UpdateVoiceActivity target, View source) {
    this.target = target;

    // A single local variable is reused for every clickable view, and each one is copied into its
    // own field before the variable is overwritten.
    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent from the layout. A layout missing the view therefore fails here at bind time, not
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout's widget type must
    // match the field's declared type.
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    view2131297097 = view;
    // A DebouncingOnClickListener drops a click that arrives before the re-enable step posted by
    // the previous debounced click has run. A fast double tap, or taps on two debounced views at
    // once, therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, so the activity must tell them apart by
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
    // without a click handler, so no extra field is kept for them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'titleSendBtn' and method 'onViewClicked'");
    target.titleSendBtn = Utils.castView(view, R.id.title_send_btn, "field 'titleSendBtn'", TextView.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.updateImg = Utils.findRequiredViewAsType(source, R.id.update_img, "field 'updateImg'", ImageView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_video_add_video_btn, "field 'updateVideoAddVideoBtn' and method 'onViewClicked'");
    target.updateVideoAddVideoBtn = Utils.castView(view, R.id.update_video_add_video_btn, "field 'updateVideoAddVideoBtn'", LinearLayout.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_voice_delete_btn, "field 'updateVoiceDeleteBtn' and method 'onViewClicked'");
    target.updateVoiceDeleteBtn = Utils.castView(view, R.id.update_voice_delete_btn, "field 'updateVoiceDeleteBtn'", ImageView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six animation buttons are bound the same way, and each must be a FrameLayout in the
    // layout.
    view = Utils.findRequiredView(source, R.id.update_voice_anim1_btn, "field 'updateVoiceAnim1Btn' and method 'onViewClicked'");
    target.updateVoiceAnim1Btn = Utils.castView(view, R.id.update_voice_anim1_btn, "field 'updateVoiceAnim1Btn'", FrameLayout.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_voice_anim2_btn, "field 'updateVoiceAnim2Btn' and method 'onViewClicked'");
    target.updateVoiceAnim2Btn = Utils.castView(view, R.id.update_voice_anim2_btn, "field 'updateVoiceAnim2Btn'", FrameLayout.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_voice_anim3_btn, "field 'updateVoiceAnim3Btn' and method 'onViewClicked'");
    target.updateVoiceAnim3Btn = Utils.castView(view, R.id.update_voice_anim3_btn, "field 'updateVoiceAnim3Btn'", FrameLayout.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_voice_anim4_btn, "field 'updateVoiceAnim4Btn' and method 'onViewClicked'");
    target.updateVoiceAnim4Btn = Utils.castView(view, R.id.update_voice_anim4_btn, "field 'updateVoiceAnim4Btn'", FrameLayout.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_voice_anim5_btn, "field 'updateVoiceAnim5Btn' and method 'onViewClicked'");
    target.updateVoiceAnim5Btn = Utils.castView(view, R.id.update_voice_anim5_btn, "field 'updateVoiceAnim5Btn'", FrameLayout.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_voice_anim6_btn, "field 'updateVoiceAnim6Btn' and method 'onViewClicked'");
    target.updateVoiceAnim6Btn = Utils.castView(view, R.id.update_voice_anim6_btn, "field 'updateVoiceAnim6Btn'", FrameLayout.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here down without listeners are only looked up and assigned, and unbind only
    // nulls them.
    target.updateOkLayout = Utils.findRequiredViewAsType(source, R.id.update_ok_layout, "field 'updateOkLayout'", LinearLayout.class);
    target.updateVideoContentEt = Utils.findRequiredViewAsType(source, R.id.update_video_content_et, "field 'updateVideoContentEt'", EditText.class);
    target.updateVoiceImgRecycler = Utils.findRequiredViewAsType(source, R.id.update_voice_img_recycler, "field 'updateVoiceImgRecycler'", RecyclerView.class);
    target.updateVoiceImgLayout = Utils.findRequiredViewAsType(source, R.id.update_voice_img_layout, "field 'updateVoiceImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update_video_submit_btn, "field 'updateVideoSubmitBtn' and method 'onViewClicked'");
    target.updateVideoSubmitBtn = Utils.castView(view, R.id.update_video_submit_btn, "field 'updateVideoSubmitBtn'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAllLayout = Utils.findRequiredViewAsType(source, R.id.ll_all_layout, "field 'llAllLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_voice_btn, "field 'playVoiceBtn' and method 'onViewClicked'");
    // Requires the layout to declare this view as the custom PlayVoiceProgress class, or the cast
    // throws.
    target.playVoiceBtn = Utils.castView(view, R.id.play_voice_btn, "field 'playVoiceBtn'", PlayVoiceProgress.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'myScrollView'", ScrollView.class);
    target.updateVoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.update_voice_title_tv, "field 'updateVoiceTitleTv'", TextView.class);
    target.updateVoiceTitleHintTv = Utils.findRequiredViewAsType(source, R.id.update_voice_title_hint_tv, "field 'updateVoiceTitleHintTv'", TextView.class);
    target.updateTextTitleTv = Utils.findRequiredViewAsType(source, R.id.update_text_title_tv, "field 'updateTextTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call fails at the check above
    // instead of touching views that were already released.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so those views no
    // longer depend on the activity to stay alive.
    target.titleReturnBtn = null;
    target.titleTv = null;
    target.titleSendBtn = null;
    target.updateImg = null;
    target.updateTv = null;
    target.updateVideoAddVideoBtn = null;
    target.updateVoiceDeleteBtn = null;
    target.updateVoiceAnim1Btn = null;
    target.updateVoiceAnim2Btn = null;
    target.updateVoiceAnim3Btn = null;
    target.updateVoiceAnim4Btn = null;
    target.updateVoiceAnim5Btn = null;
    target.updateVoiceAnim6Btn = null;
    target.updateOkLayout = null;
    target.updateVideoContentEt = null;
    target.updateVoiceImgRecycler = null;
    target.updateVoiceImgLayout = null;
    target.updateVideoSubmitBtn = null;
    target.llAllLayout = null;
    target.playVoiceBtn = null;
    target.myScrollView = null;
    target.updateVoiceTitleTv = null;
    target.updateVoiceTitleHintTv = null;
    target.updateTextTitleTv = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives
    // this binding from keeping the activity reachable. The field is then nulled so the binding
    // holds no view either.
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
