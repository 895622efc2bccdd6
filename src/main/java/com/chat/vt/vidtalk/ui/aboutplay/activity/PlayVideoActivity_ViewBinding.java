/*
 * Binds PlayVideoActivity's view fields and click handling to the views under source. The
 * constructor looks up each required view by id and assigns the activity's fields. The seven
 * clickable views each get a DebouncingOnClickListener that forwards to target.onViewClicked, and
 * each is also kept in its own field so unbind can detach it later. unbind nulls the target's
 * fields and removes every listener, and it can succeed only once.
 */
package com.chat.vt.vidtalk.ui.aboutplay.activity;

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
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.chat.vt.vidtalk.view.tagview.MyTagView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private PlayVideoActivity target;

  /**
   * The seven View fields hold the clickable views only so that unbind can clear their listeners.
   */
  private View view2131296817;

  private View view2131296785;

  private View view2131297209;

  private View view2131296939;

  private View view2131297206;

  private View view2131296787;

  private View view2131296784;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // The window's decor view is the search root, so this must run after the activity's content
    // view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and reports the field name if the type
    // does not match.
    target.otherSpaceSayHiBtn = Utils.castView(view, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn'", LinearLayout.class);
    view2131296817 = view;
    // The debouncing listener drops a click that comes right after another, so a rapid double tap
    // does not run onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_space_go_chat_btn, "field 'otherSpaceGoChatBtn' and method 'onViewClicked'");
    target.otherSpaceGoChatBtn = Utils.castView(view, R.id.other_space_go_chat_btn, "field 'otherSpaceGoChatBtn'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable are found and cast in one step and are held only in the
    // target's fields.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ijkVideoView'", CacheIjkPlayerView.class);
    view = Utils.findRequiredView(source, R.id.video_icon_img, "field 'videoIconImg' and method 'onViewClicked'");
    target.videoIconImg = Utils.castView(view, R.id.video_icon_img, "field 'videoIconImg'", ImageView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.videoGradeBar = Utils.findRequiredViewAsType(source, R.id.video_grade_bar, "field 'videoGradeBar'", MaterialRatingBar.class);
    target.videoGradeTv = Utils.findRequiredViewAsType(source, R.id.video_grade_tv, "field 'videoGradeTv'", TextView.class);
    target.videoSignTv = Utils.findRequiredViewAsType(source, R.id.video_sign_tv, "field 'videoSignTv'", TextView.class);
    target.videoTagGroup = Utils.findRequiredViewAsType(source, R.id.video_tag_group, "field 'videoTagGroup'", MyTagView.class);
    // return_btn, both video buttons and the call button have no field in the activity, so they
    // are kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_go_video_btn, "method 'onViewClicked'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_space_go_video_btn, "method 'onViewClicked'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_space_go_call_btn, "method 'onViewClicked'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views.
    target.otherSpaceSayHiBtn = null;
    target.otherSpaceGoChatBtn = null;
    target.ijkVideoView = null;
    target.videoIconImg = null;
    target.videoNameTv = null;
    target.videoGradeBar = null;
    target.videoGradeTv = null;
    target.videoSignTv = null;
    target.videoTagGroup = null;

    // Removing each listener drops its reference to target before the view field itself is
    // cleared.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
