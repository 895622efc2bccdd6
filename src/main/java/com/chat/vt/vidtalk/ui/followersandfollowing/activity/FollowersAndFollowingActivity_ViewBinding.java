/*
 * Connects FollowersAndFollowingActivity to its layout through Butter Knife. The constructor looks
 * up five views into the activity's fields and attaches click listeners to three buttons, keeping
 * those buttons in its own fields. unbind undoes both steps by nulling the activity's fields and
 * removing the listeners, and it can succeed only once per instance.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;

public class FollowersAndFollowingActivity_ViewBinding implements Unbinder {
  private FollowersAndFollowingActivity target;

  private View view2131296502;

  private View view2131296508;

  private View view2131296505;

  @UiThread
  public FollowersAndFollowingActivity_ViewBinding(FollowersAndFollowingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowersAndFollowingActivity_ViewBinding(final FollowersAndFollowingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the typed form also
    // checks the view's class. A layout change therefore fails at bind time instead of leaving a
    // null field.
    target.followersAndFollowingFollowersTv = Utils.findRequiredViewAsType(source, R.id.followers_and_following_followers_tv, "field 'followersAndFollowingFollowersTv'", TextView.class);
    target.followersAndFollowingFollowersLine = Utils.findRequiredView(source, R.id.followers_and_following_followers_line, "field 'followersAndFollowingFollowersLine'");
    target.followersAndFollowingFollowingTv = Utils.findRequiredViewAsType(source, R.id.followers_and_following_following_tv, "field 'followersAndFollowingFollowingTv'", TextView.class);
    target.followersAndFollowingFollowingLine = Utils.findRequiredView(source, R.id.followers_and_following_following_line, "field 'followersAndFollowingFollowingLine'");
    target.followersAndFollowingViewPager = Utils.findRequiredViewAsType(source, R.id.followers_and_following_view_pager, "field 'followersAndFollowingViewPager'", ViewPager.class);
    // All three buttons call the same onViewClicked, which tells them apart by view id. The
    // debouncing listener drops rapid repeated taps, so one burst of taps runs one action.
    view = Utils.findRequiredView(source, R.id.followers_and_following_return_btn, "method 'onViewClicked'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_and_following_followers_btn, "method 'onViewClicked'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_and_following_following_btn, "method 'onViewClicked'");
    view2131296505 = view;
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
    FollowersAndFollowingActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followersAndFollowingFollowersTv = null;
    target.followersAndFollowingFollowersLine = null;
    target.followersAndFollowingFollowingTv = null;
    target.followersAndFollowingFollowingLine = null;
    target.followersAndFollowingViewPager = null;

    // Removing the listeners means the buttons no longer reach the activity through the anonymous
    // listener classes.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
