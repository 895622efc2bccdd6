/*
 * Binds AboutPlayFragment's header and pager views from the inflated layout and routes clicks on
 * both header buttons to onViewClicked. The constructor fills the fragment's fields and keeps each
 * clickable view so that unbind can detach its listener, and unbind then nulls every field it set.
 * unbind may run once per binding: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.chat.vt.vidtalk.ui.aboutplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class AboutPlayFragment_ViewBinding implements Unbinder {
  private AboutPlayFragment target;

  /**
   * Held only so that unbind can remove the video button's listener.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public AboutPlayFragment_ViewBinding(final AboutPlayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks that id or the view
    // has the wrong type.
    target.aboutPlayVideoTv = Utils.findRequiredViewAsType(source, R.id.about_play_video_tv, "field 'aboutPlayVideoTv'", TextView.class);
    target.aboutPlayVideoLine = Utils.findRequiredView(source, R.id.about_play_video_line, "field 'aboutPlayVideoLine'");
    target.aboutPlayVoiceTv = Utils.findRequiredViewAsType(source, R.id.about_play_voice_tv, "field 'aboutPlayVoiceTv'", TextView.class);
    target.aboutPlayVoiceLine = Utils.findRequiredView(source, R.id.about_play_voice_line, "field 'aboutPlayVoiceLine'");
    target.aboutPlayViewPager = Utils.findRequiredViewAsType(source, R.id.about_play_view_pager, "field 'aboutPlayViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.about_play_video_btn, "method 'onViewClicked'");
    viewSource = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_play_voice_btn, "method 'onViewClicked'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.aboutPlayVideoTv = null;
    target.aboutPlayVideoLine = null;
    target.aboutPlayVoiceTv = null;
    target.aboutPlayVoiceLine = null;
    target.aboutPlayViewPager = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
