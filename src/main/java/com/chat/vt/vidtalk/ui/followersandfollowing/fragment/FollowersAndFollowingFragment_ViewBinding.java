/*
 * Butter Knife binding for the fragment: the constructor finds the recycler and refresh layout in
 * the given root view and assigns them to the fragment's fields, and unbind sets those fields to
 * null.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowersAndFollowingFragment_ViewBinding implements Unbinder {
  private FollowersAndFollowingFragment target;

  @UiThread
  public FollowersAndFollowingFragment_ViewBinding(FollowersAndFollowingFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class.
    target.followersRecycler = Utils.findRequiredViewAsType(source, R.id.followers_recycler, "field 'followersRecycler'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowersAndFollowingFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followersRecycler = null;
    target.pullToRefreshLayout = null;
  }
}
