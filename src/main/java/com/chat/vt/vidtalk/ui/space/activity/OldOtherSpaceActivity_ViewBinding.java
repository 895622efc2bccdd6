/*
 * Binds the views of an OldOtherSpaceActivity layout to fields on that activity and sends clicks
 * on seventeen of those views to its single onViewClicked(View) method. The constructor looks up
 * each view by resource id and casts it to the declared widget type before assigning it to the
 * activity field. For each clickable view it also keeps a private reference and attaches a
 * debouncing click listener. unbind() undoes all of this by clearing the target, nulling every
 * bound activity field, detaching each listener and dropping the kept references. It must be
 * called at most once.
 */
package com.chat.vt.vidtalk.ui.space.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.progress.PlayVoiceProgress;

/**
 * One instance serves one activity for the lifetime of one binding; a fresh instance is needed to
 * bind again after unbind().
 */
public class OldOtherSpaceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here as its sign that
   * the bindings were already cleared.
   */
  private OldOtherSpaceActivity target;

  /**
   * These seventeen fields keep the clickable views apart from the activity's fields. unbind()
   * nulls the activity fields first, so it reaches the listeners through these references.
   */
  private View returnBtnView;

  private View moreBtnView;

  private View followersBtnView;

  private View pic1LayoutView;

  private View pic2LayoutView;

  private View pic3LayoutView;

  private View pic4LayoutView;

  private View privatePic1LayoutView;

  private View privatePic2LayoutView;

  private View privatePic3LayoutView;

  private View privatePic4LayoutView;

  private View goVideoBtnView;

  private View goCallBtnView;

  private View sayHiBtnView;

  private View goChatBtnView;

  private View playVoiceBtnView;

  private View nextBtnView;

  /**
   * Convenience entry point that searches the whole window. It relies on the activity's content
   * view already being set, otherwise the required lookups fail.
   */
  @UiThread
  public OldOtherSpaceActivity_ViewBinding(OldOtherSpaceActivity target) {
    // The decor view is the window's root, so every id in the activity layout lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups eagerly in one pass, so a layout missing any listed id or holding the wrong
   * widget class fails here rather than later on use.
   */
  @UiThread
  public OldOtherSpaceActivity_ViewBinding(final OldOtherSpaceActivity target, View source) {
    this.target = target;

    // Scratch holder reused by every clickable binding: find the view, cast it into the activity
    // field, remember it, then attach the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is absent under source or
    // the view is not of the given class; the quoted text names the field in that error.
    target.otherSpaceControlLayout = Utils.findRequiredViewAsType(source, R.id.other_space_control_layout, "field 'otherSpaceControlLayout'", LinearLayout.class);
    target.otherSpaceIdTv = Utils.findRequiredViewAsType(source, R.id.other_space_id_tv, "field 'otherSpaceIdTv'", TextView.class);
    target.strategyTv = Utils.findRequiredViewAsType(source, R.id.strategy_tv, "field 'strategyTv'", TextView.class);
    target.otherSpaceAllLayout = Utils.findRequiredViewAsType(source, R.id.other_space_all_layout, "field 'otherSpaceAllLayout'", ScrollView.class);
    target.otherSpacePosterImg = Utils.findRequiredViewAsType(source, R.id.other_space_poster_img, "field 'otherSpacePosterImg'", ImageView.class);
    // Clickable bindings are split into findRequiredView plus castView so the uncast View can be
    // stored and given a listener; the description names both the field and the handler so a
    // missing view reports both.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    // Kept so unbind() can remove this listener after target.returnBtn has already been set to
    // null.
    returnBtnView = view;
    // The library's debouncing listener ignores a click that arrives before the previous click's
    // re-enable step has run on the main thread. That guard is shared by all such listeners, so a
    // quick tap on a second bound view can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same handler with the clicked view, so
        // onViewClicked must tell them apart, for example by p0.getId(). The anonymous listener
        // also holds the final target, keeping the activity reachable from the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without listeners and are not kept here, so unbind() only has
    // to null the activity fields for them.
    target.otherSpaceNameTv = Utils.findRequiredViewAsType(source, R.id.other_space_name_tv, "field 'otherSpaceNameTv'", TextView.class);
    target.otherSpaceSexImg = Utils.findRequiredViewAsType(source, R.id.other_space_sex_img, "field 'otherSpaceSexImg'", ImageView.class);
    target.otherSpaceAgeTv = Utils.findRequiredViewAsType(source, R.id.other_space_age_tv, "field 'otherSpaceAgeTv'", TextView.class);
    target.otherSpaceSexLayout = Utils.findRequiredViewAsType(source, R.id.other_space_sex_layout, "field 'otherSpaceSexLayout'", LinearLayout.class);
    target.otherSpaceStatusTv = Utils.findRequiredViewAsType(source, R.id.other_space_status_tv, "field 'otherSpaceStatusTv'", TextView.class);
    target.otherSpaceCityTv = Utils.findRequiredViewAsType(source, R.id.other_space_city_tv, "field 'otherSpaceCityTv'", TextView.class);
    target.otherSpaceFollowersImg = Utils.findRequiredViewAsType(source, R.id.other_space_followers_img, "field 'otherSpaceFollowersImg'", ImageView.class);
    target.otherSpaceFollowersTv = Utils.findRequiredViewAsType(source, R.id.other_space_followers_tv, "field 'otherSpaceFollowersTv'", TextView.class);
    // The followers control is bound as a LinearLayout, so the whole row is the click target
    // rather than the image or text inside it.
    view = Utils.findRequiredView(source, R.id.other_space_followers_btn, "field 'otherSpaceFollowersBtn' and method 'onViewClicked'");
    target.otherSpaceFollowersBtn = Utils.castView(view, R.id.other_space_followers_btn, "field 'otherSpaceFollowersBtn'", LinearLayout.class);
    followersBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePersonalityTv = Utils.findRequiredViewAsType(source, R.id.other_space_personality_tv, "field 'otherSpacePersonalityTv'", TextView.class);
    // Container for the public picture slots; only its child frames below get click listeners, not
    // the container itself.
    target.otherSpacePicLayout = Utils.findRequiredViewAsType(source, R.id.other_space_pic_layout, "field 'otherSpacePicLayout'", LinearLayout.class);
    target.otherSpacePic1Img = Utils.findRequiredViewAsType(source, R.id.other_space_pic1_img, "field 'otherSpacePic1Img'", ImageView.class);
    // Each picture slot binds the FrameLayout around the image as the clickable view, while the
    // ImageView inside is bound separately as plain display.
    view = Utils.findRequiredView(source, R.id.other_space_pic1_layout, "field 'otherSpacePic1Layout' and method 'onViewClicked'");
    target.otherSpacePic1Layout = Utils.castView(view, R.id.other_space_pic1_layout, "field 'otherSpacePic1Layout'", FrameLayout.class);
    pic1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePic2Img = Utils.findRequiredViewAsType(source, R.id.other_space_pic2_img, "field 'otherSpacePic2Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_space_pic2_layout, "field 'otherSpacePic2Layout' and method 'onViewClicked'");
    target.otherSpacePic2Layout = Utils.castView(view, R.id.other_space_pic2_layout, "field 'otherSpacePic2Layout'", FrameLayout.class);
    pic2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePic3Img = Utils.findRequiredViewAsType(source, R.id.other_space_pic3_img, "field 'otherSpacePic3Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_space_pic3_layout, "field 'otherSpacePic3Layout' and method 'onViewClicked'");
    target.otherSpacePic3Layout = Utils.castView(view, R.id.other_space_pic3_layout, "field 'otherSpacePic3Layout'", FrameLayout.class);
    pic3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePic4Img = Utils.findRequiredViewAsType(source, R.id.other_space_pic4_img, "field 'otherSpacePic4Img'", ImageView.class);
    // Bound before the fourth slot's frame; the order of lookups has no effect, since each
    // searches source independently.
    target.otherSpacePicTv = Utils.findRequiredViewAsType(source, R.id.other_space_pic_tv, "field 'otherSpacePicTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_space_pic4_layout, "field 'otherSpacePic4Layout' and method 'onViewClicked'");
    target.otherSpacePic4Layout = Utils.castView(view, R.id.other_space_pic4_layout, "field 'otherSpacePic4Layout'", FrameLayout.class);
    pic4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The private picture row repeats the public row's layout: a container, four image and frame
    // pairs with clickable frames, and a text view.
    target.otherSpacePrivatePicLayout = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic_layout, "field 'otherSpacePrivatePicLayout'", LinearLayout.class);
    target.otherSpacePrivatePic1Img = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic1_img, "field 'otherSpacePrivatePic1Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_space_private_pic1_layout, "field 'otherSpacePrivatePic1Layout' and method 'onViewClicked'");
    target.otherSpacePrivatePic1Layout = Utils.castView(view, R.id.other_space_private_pic1_layout, "field 'otherSpacePrivatePic1Layout'", FrameLayout.class);
    privatePic1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePrivatePic2Img = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic2_img, "field 'otherSpacePrivatePic2Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_space_private_pic2_layout, "field 'otherSpacePrivatePic2Layout' and method 'onViewClicked'");
    target.otherSpacePrivatePic2Layout = Utils.castView(view, R.id.other_space_private_pic2_layout, "field 'otherSpacePrivatePic2Layout'", FrameLayout.class);
    privatePic2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePrivatePic3Img = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic3_img, "field 'otherSpacePrivatePic3Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_space_private_pic3_layout, "field 'otherSpacePrivatePic3Layout' and method 'onViewClicked'");
    target.otherSpacePrivatePic3Layout = Utils.castView(view, R.id.other_space_private_pic3_layout, "field 'otherSpacePrivatePic3Layout'", FrameLayout.class);
    privatePic3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePrivatePic4Img = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic4_img, "field 'otherSpacePrivatePic4Img'", ImageView.class);
    target.otherSpacePrivatePicTv = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic_tv, "field 'otherSpacePrivatePicTv'", TextView.class);
    // These three text views are bound like the others with no listener. They are all cleared in
    // unbind() like any other field.
    target.otherSpacePersonalityNullTv = Utils.findRequiredViewAsType(source, R.id.other_space_personality_null_tv, "field 'otherSpacePersonalityNullTv'", TextView.class);
    target.otherSpacePicNullTv = Utils.findRequiredViewAsType(source, R.id.other_space_pic_null_tv, "field 'otherSpacePicNullTv'", TextView.class);
    target.otherSpacePrivatePicNullTv = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic_null_tv, "field 'otherSpacePrivatePicNullTv'", TextView.class);
    // The fourth private frame is looked up after the placeholder text views, unlike the earlier
    // slots; the binding steps are otherwise the same as for slots one to three.
    view = Utils.findRequiredView(source, R.id.other_space_private_pic4_layout, "field 'otherSpacePrivatePic4Layout' and method 'onViewClicked'");
    target.otherSpacePrivatePic4Layout = Utils.castView(view, R.id.other_space_private_pic4_layout, "field 'otherSpacePrivatePic4Layout'", FrameLayout.class);
    privatePic4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Video, call, say-hi, chat, voice and next controls are all routed to the same onViewClicked
    // handler as the picture slots.
    view = Utils.findRequiredView(source, R.id.other_space_go_video_btn, "field 'otherSpaceGoVideoBtn' and method 'onViewClicked'");
    target.otherSpaceGoVideoBtn = Utils.castView(view, R.id.other_space_go_video_btn, "field 'otherSpaceGoVideoBtn'", FrameLayout.class);
    goVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_space_go_call_btn, "field 'otherSpaceGoCallBtn' and method 'onViewClicked'");
    target.otherSpaceGoCallBtn = Utils.castView(view, R.id.other_space_go_call_btn, "field 'otherSpaceGoCallBtn'", FrameLayout.class);
    goCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpaceSayHiImg = Utils.findRequiredViewAsType(source, R.id.other_space_say_hi_img, "field 'otherSpaceSayHiImg'", ImageView.class);
    // The say-hi control is a LinearLayout, with its icon bound separately above as a plain
    // ImageView.
    view = Utils.findRequiredView(source, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn' and method 'onViewClicked'");
    target.otherSpaceSayHiBtn = Utils.castView(view, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn'", LinearLayout.class);
    sayHiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_space_go_chat_btn, "field 'otherSpaceGoChatBtn' and method 'onViewClicked'");
    target.otherSpaceGoChatBtn = Utils.castView(view, R.id.other_space_go_chat_btn, "field 'otherSpaceGoChatBtn'", ImageView.class);
    goChatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_voice_btn, "field 'playVoiceBtn' and method 'onViewClicked'");
    // The voice control must be a PlayVoiceProgress in the layout. castView throws if the view at
    // this id is some other class.
    target.playVoiceBtn = Utils.castView(view, R.id.play_voice_btn, "field 'playVoiceBtn'", PlayVoiceProgress.class);
    playVoiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; if every lookup above succeeded, all seventeen kept view fields are non-null,
    // which unbind() relies on when it calls setOnClickListener on each.
    view = Utils.findRequiredView(source, R.id.other_space_next_btn, "field 'otherSpaceNextBtn' and method 'onViewClicked'");
    target.otherSpaceNextBtn = Utils.castView(view, R.id.other_space_next_btn, "field 'otherSpaceNextBtn'", FrameLayout.class);
    nextBtnView = view;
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
    OldOtherSpaceActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated or re-entrant call fails at the check above
    // rather than working on half-cleared state.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree; any code
    // in the activity that reads these fields after unbind() gets null.
    target.otherSpaceControlLayout = null;
    target.otherSpaceIdTv = null;
    target.strategyTv = null;
    target.otherSpaceAllLayout = null;
    target.otherSpacePosterImg = null;
    target.returnBtn = null;
    target.moreBtn = null;
    target.otherSpaceNameTv = null;
    target.otherSpaceSexImg = null;
    target.otherSpaceAgeTv = null;
    target.otherSpaceSexLayout = null;
    target.otherSpaceStatusTv = null;
    target.otherSpaceCityTv = null;
    target.otherSpaceFollowersImg = null;
    target.otherSpaceFollowersTv = null;
    target.otherSpaceFollowersBtn = null;
    target.otherSpacePersonalityTv = null;
    target.otherSpacePicLayout = null;
    target.otherSpacePic1Img = null;
    target.otherSpacePic1Layout = null;
    target.otherSpacePic2Img = null;
    target.otherSpacePic2Layout = null;
    target.otherSpacePic3Img = null;
    target.otherSpacePic3Layout = null;
    target.otherSpacePic4Img = null;
    target.otherSpacePicTv = null;
    target.otherSpacePic4Layout = null;
    target.otherSpacePrivatePicLayout = null;
    target.otherSpacePrivatePic1Img = null;
    target.otherSpacePrivatePic1Layout = null;
    target.otherSpacePrivatePic2Img = null;
    target.otherSpacePrivatePic2Layout = null;
    target.otherSpacePrivatePic3Img = null;
    target.otherSpacePrivatePic3Layout = null;
    target.otherSpacePrivatePic4Img = null;
    target.otherSpacePrivatePicTv = null;
    target.otherSpacePersonalityNullTv = null;
    target.otherSpacePicNullTv = null;
    target.otherSpacePrivatePicNullTv = null;
    target.otherSpacePrivatePic4Layout = null;
    target.otherSpaceGoVideoBtn = null;
    target.otherSpaceGoCallBtn = null;
    target.otherSpaceSayHiImg = null;
    target.otherSpaceSayHiBtn = null;
    target.otherSpaceGoChatBtn = null;
    target.playVoiceBtn = null;
    target.otherSpaceNextBtn = null;

    // Setting each listener to null removes the view's only link to the listener and so to the
    // captured activity; the kept references are then dropped so this binding holds no views
    // either.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    followersBtnView.setOnClickListener(null);
    followersBtnView = null;
    pic1LayoutView.setOnClickListener(null);
    pic1LayoutView = null;
    pic2LayoutView.setOnClickListener(null);
    pic2LayoutView = null;
    pic3LayoutView.setOnClickListener(null);
    pic3LayoutView = null;
    pic4LayoutView.setOnClickListener(null);
    pic4LayoutView = null;
    privatePic1LayoutView.setOnClickListener(null);
    privatePic1LayoutView = null;
    privatePic2LayoutView.setOnClickListener(null);
    privatePic2LayoutView = null;
    privatePic3LayoutView.setOnClickListener(null);
    privatePic3LayoutView = null;
    privatePic4LayoutView.setOnClickListener(null);
    privatePic4LayoutView = null;
    goVideoBtnView.setOnClickListener(null);
    goVideoBtnView = null;
    goCallBtnView.setOnClickListener(null);
    goCallBtnView = null;
    sayHiBtnView.setOnClickListener(null);
    sayHiBtnView = null;
    goChatBtnView.setOnClickListener(null);
    goChatBtnView = null;
    playVoiceBtnView.setOnClickListener(null);
    playVoiceBtnView = null;
    // Final listener removal; after this point the binding holds neither the activity nor any view
    // and cannot be reused.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
