/*
 * Looks up every view the fragment declares, assigns each to its field and attaches one debouncing
 * click listener per clickable id, each forwarding to onViewClicked. The four view fields keep
 * those clickable views so unbind can detach their listeners. delete_btn is held only here because
 * the fragment has no field for it. unbind clears every field and listener once; a second call
 * throws.
 */
package com.chat.vt.vidtalk.ui.recommendlocal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.marqueeview.XMarqueeView;

public class RecommendLocalFragment_ViewBinding implements Unbinder {
  private RecommendLocalFragment target;

  /**
   * Holds recommend_btn so unbind can remove its listener.
   */
  private View view2131296895;

  /**
   * Holds hot_btn so unbind can remove its listener.
   */
  private View view2131296547;

  /**
   * Holds delete_btn, which is referenced only here.
   */
  private View view2131296452;

  /**
   * Holds local_btn so unbind can remove its listener.
   */
  private View view2131296681;

  @UiThread
  public RecommendLocalFragment_ViewBinding(final RecommendLocalFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each result is stored in its own field before the next
    // lookup overwrites it.
    View view;
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
    // findRequiredView throws with this description if the id is absent; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.recommend_btn, "field 'recommendBtn' and method 'onViewClicked'");
    target.recommendBtn = Utils.castView(view, R.id.recommend_btn, "field 'recommendBtn'", LinearLayout.class);
    view2131296895 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
    target.hotLine = Utils.findRequiredView(source, R.id.hot_line, "field 'hotLine'");
    view = Utils.findRequiredView(source, R.id.hot_btn, "field 'hotBtn' and method 'onViewClicked'");
    target.hotBtn = Utils.castView(view, R.id.hot_btn, "field 'hotBtn'", LinearLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.localTv = Utils.findRequiredViewAsType(source, R.id.local_tv, "field 'localTv'", TextView.class);
    target.localLine = Utils.findRequiredView(source, R.id.local_line, "field 'localLine'");
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.local_btn, "field 'localBtn' and method 'onViewClicked'");
    target.localBtn = Utils.castView(view, R.id.local_btn, "field 'localBtn'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recommendViewPager = Utils.findRequiredViewAsType(source, R.id.recommend_view_pager, "field 'recommendViewPager'", ViewPager.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.ads_view, "field 'adsView'", XMarqueeView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    // No fragment field exists for delete_btn, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onViewClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendLocalFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendTv = null;
    target.recommendLine = null;
    target.recommendBtn = null;
    target.hotTv = null;
    target.hotLine = null;
    target.hotBtn = null;
    target.localTv = null;
    target.localLine = null;
    target.titleView = null;
    target.line = null;
    target.localBtn = null;
    target.recommendViewPager = null;
    target.adsView = null;
    target.adsLayout = null;

    // Each listener captures target, so detaching them stops the views from holding on to the
    // fragment.
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
