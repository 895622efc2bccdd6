/*
 * Binds PlayMyVideoActivity's video view and return button by resource id and routes return-button
 * clicks to onViewClicked through a debouncing listener. Binding must run after the layout is set,
 * because a required view that is not found makes the lookup throw. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.chat.vt.vidtalk.ui.videovoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class PlayMyVideoActivity_ViewBinding implements Unbinder {
  private PlayMyVideoActivity target;

  private View view2131296939;

  @UiThread
  public PlayMyVideoActivity_ViewBinding(PlayMyVideoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayMyVideoActivity_ViewBinding(final PlayMyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ijkVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    // Kept so that unbind can remove the click listener from this same view.
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.returnBtn = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
