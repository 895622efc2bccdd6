/*
 * Binds VoiceFragment's recycler and refresh layout fields to views found by id under the given
 * root view, and sets them back to null on unbind.
 */
package com.chat.vt.vidtalk.ui.aboutplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  @UiThread
  public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing or of another type.
    target.voiceRecycler = Utils.findRequiredViewAsType(source, R.id.voice_recycler, "field 'voiceRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceFragment target = this.target;
    // unbind works only once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceRecycler = null;
    target.refreshLayout = null;
  }
}
