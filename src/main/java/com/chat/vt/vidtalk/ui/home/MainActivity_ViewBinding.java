/*
 * Binds the main screen's layout views to MainActivity fields and routes clicks on its six buttons
 * to target.onViewClicked. The constructor looks up every view by id in the source view, failing
 * if one is missing, and keeps each clickable view in a field of its own. unbind reverses this by
 * clearing the activity's fields and removing the click listeners, and may be called only once.
 */
package com.chat.vt.vidtalk.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove their listeners; apart from the fate button, these views have
   * no field on the activity.
   */
  private View fateBtnView;
  private View recommendBtnView;
  private View localBtnView;
  private View aboutPlayBtnView;
  private View messageBtnView;
  private View myBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another type, so a layout mismatch shows up here at bind time.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.mainRecommendImg = Utils.findRequiredViewAsType(source, R.id.main_recommend_img, "field 'mainRecommendImg'", ImageView.class);
    target.mainRecommendTv = Utils.findRequiredViewAsType(source, R.id.main_recommend_tv, "field 'mainRecommendTv'", TextView.class);
    // The fate button is both a field and a click target, so it is found once as a plain view and
    // then cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.main_fate_btn, "field 'mainFateBtn' and method 'onViewClicked'");
    target.mainFateBtn = Utils.castView(view, R.id.main_fate_btn, "field 'mainFateBtn'", LinearLayout.class);
    fateBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap reaches onViewClicked once; the listener captures
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainFateImg = Utils.findRequiredViewAsType(source, R.id.main_fate_img, "field 'mainFateImg'", ImageView.class);
    target.mainFateTv = Utils.findRequiredViewAsType(source, R.id.main_fate_tv, "field 'mainFateTv'", TextView.class);
    target.mainLocalImg = Utils.findRequiredViewAsType(source, R.id.main_local_img, "field 'mainLocalImg'", ImageView.class);
    target.mainLocalTv = Utils.findRequiredViewAsType(source, R.id.main_local_tv, "field 'mainLocalTv'", TextView.class);
    target.mainAboutPlayImg = Utils.findRequiredViewAsType(source, R.id.main_about_play_img, "field 'mainAboutPlayImg'", ImageView.class);
    target.mainAboutPlayTv = Utils.findRequiredViewAsType(source, R.id.main_about_play_tv, "field 'mainAboutPlayTv'", TextView.class);
    target.mainMessageImg = Utils.findRequiredViewAsType(source, R.id.main_message_img, "field 'mainMessageImg'", ImageView.class);
    target.mainMessageTv = Utils.findRequiredViewAsType(source, R.id.main_message_tv, "field 'mainMessageTv'", TextView.class);
    target.mainMyImg = Utils.findRequiredViewAsType(source, R.id.main_my_img, "field 'mainMyImg'", ImageView.class);
    target.mainMyTv = Utils.findRequiredViewAsType(source, R.id.main_my_tv, "field 'mainMyTv'", TextView.class);
    target.mainMessageCountTv = Utils.findRequiredViewAsType(source, R.id.main_message_count_tv, "field 'mainMessageCountTv'", TextView.class);
    // The other five buttons are click targets only, and each calls the same onViewClicked with
    // the clicked view as argument.
    view = Utils.findRequiredView(source, R.id.main_recommend_btn, "method 'onViewClicked'");
    recommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_local_btn, "method 'onViewClicked'");
    localBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_about_play_btn, "method 'onViewClicked'");
    aboutPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message_btn, "method 'onViewClicked'");
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_my_btn, "method 'onViewClicked'");
    myBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first one nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.mainRecommendImg = null;
    target.mainRecommendTv = null;
    target.mainFateBtn = null;
    target.mainFateImg = null;
    target.mainFateTv = null;
    target.mainLocalImg = null;
    target.mainLocalTv = null;
    target.mainAboutPlayImg = null;
    target.mainAboutPlayTv = null;
    target.mainMessageImg = null;
    target.mainMessageTv = null;
    target.mainMyImg = null;
    target.mainMyTv = null;
    target.mainMessageCountTv = null;

    // Removing each listener releases the anonymous listener that holds target, so these views no
    // longer keep the activity reachable.
    fateBtnView.setOnClickListener(null);
    fateBtnView = null;
    recommendBtnView.setOnClickListener(null);
    recommendBtnView = null;
    localBtnView.setOnClickListener(null);
    localBtnView = null;
    aboutPlayBtnView.setOnClickListener(null);
    aboutPlayBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    myBtnView.setOnClickListener(null);
    myBtnView = null;
  }
}
