/*
 * Connects FateFragment's fields to views in its layout. The constructor finds each view by id,
 * checks its type and stores it on the fragment, and it routes clicks on both match buttons to
 * OnClickedView. unbind reverses this by clearing every field and removing both click listeners,
 * and it may be called only once.
 */
package com.chat.vt.vidtalk.ui.fate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class FateFragment_ViewBinding implements Unbinder {
  private FateFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View btnMatchView;
  private View btnMatchCancelView;

  @UiThread
  public FateFragment_ViewBinding(final FateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field text in its message, when the id is
    // missing or the view has another type.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    // One lookup serves both the field and the click method; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_match, "field 'btnMatch' and method 'OnClickedView'");
    target.btnMatch = Utils.castView(view, R.id.btn_match, "field 'btnMatch'", TextView.class);
    btnMatchView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls OnClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedView(p0);
      }
    });
    target.frameMatch = Utils.findRequiredViewAsType(source, R.id.frame_start_match, "field 'frameMatch'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_match_cancel, "field 'btnMatchCancel' and method 'OnClickedView'");
    target.btnMatchCancel = Utils.castView(view, R.id.btn_match_cancel, "field 'btnMatchCancel'", TextView.class);
    btnMatchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedView(p0);
      }
    });
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvNum'", TextView.class);
    target.bgAnim1 = Utils.findRequiredViewAsType(source, R.id.bg_anim, "field 'bgAnim1'", ImageView.class);
    target.bgAnim2 = Utils.findRequiredViewAsType(source, R.id.bg_anim2, "field 'bgAnim2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FateFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.btnMatch = null;
    target.frameMatch = null;
    target.btnMatchCancel = null;
    target.tvLoading = null;
    target.tvNum = null;
    target.bgAnim1 = null;
    target.bgAnim2 = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    btnMatchView.setOnClickListener(null);
    btnMatchView = null;
    btnMatchCancelView.setOnClickListener(null);
    btnMatchCancelView = null;
  }
}
