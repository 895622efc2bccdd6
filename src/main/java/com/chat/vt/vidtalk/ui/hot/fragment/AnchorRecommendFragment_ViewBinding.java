/*
 * Connects AnchorRecommendFragment to its inflated layout. The constructor finds each annotated
 * view by id and stores it in the fragment's fields, then wires the three tab buttons to
 * onViewClicked through debouncing listeners. unbind undoes this by nulling the fields and
 * detaching the listeners, so the fragment stops holding those views. Each instance can be unbound
 * only once.
 */
package com.chat.vt.vidtalk.ui.hot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class AnchorRecommendFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so that a second unbind sees null and throws.
     */
    private AnchorRecommendFragment target;

    /**
     * The button views are kept only so that unbind can remove their click listeners.
     */
    private View view2131296351;
    private View view2131296572;
    private View view2131296768;

    @UiThread
    public AnchorRecommendFragment_ViewBinding(final AnchorRecommendFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with the quoted field or method text if the id is missing from
        // source or has the wrong type, so the layout and the annotations must agree.
        target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonus_tv, "field 'bonusTv'", TextView.class);
        target.bonusLine = Utils.findRequiredView(source, R.id.bonus_line, "field 'bonusLine'");
        target.indentTv = Utils.findRequiredViewAsType(source, R.id.indent_tv, "field 'indentTv'", TextView.class);
        target.indentLine = Utils.findRequiredView(source, R.id.indent_line, "field 'indentLine'");
        target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
        target.onlineLine = Utils.findRequiredView(source, R.id.online_line, "field 'onlineLine'");
        target.anchorRecommendViewPager = Utils.findRequiredViewAsType(source, R.id.anchor_recommend_view_pager, "field 'anchorRecommendViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bonus_btn, "method 'onViewClicked'");
        view2131296351 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.indent_btn, "method 'onViewClicked'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_btn, "method 'onViewClicked'");
        view2131296768 = view;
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
        AnchorRecommendFragment target = this.target;
        // target is cleared before the fields, so any later call finds null and throws instead of
        // touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bonusTv = null;
        target.bonusLine = null;
        target.indentTv = null;
        target.indentLine = null;
        target.onlineTv = null;
        target.onlineLine = null;
        target.anchorRecommendViewPager = null;

        // Removing the listeners stops the button views from holding the fragment through their
        // anonymous listener.
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
    }
}
