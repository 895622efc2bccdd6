/*
 * Looks up each view of one activity's layout by resource id, stores it into the matching field of
 * an OtherSpaceActivity, and connects fourteen of those views to the activity's single
 * onViewClicked handler. All lookups happen in the constructor, so every listed id must be present
 * in the inflated layout or binding fails before the activity can use any field. The clickable
 * views are also kept in private fields here, which lets unbind detach their listeners later.
 * unbind clears every activity field, drops those views, and may run only once per binding object.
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

/**
 * Binds views into one activity instance and undoes that binding; the Unbinder interface lets the
 * caller keep this object and call unbind when the views should be released.
 */
public class OtherSpaceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and unbind uses that null to detect a
   * second call.
   */
  private OtherSpaceActivity target;

  /**
   * The fourteen views that received click listeners. They are held apart from the activity fields
   * so unbind can still reach them and clear their listeners after the activity's own references
   * are nulled.
   */
  private View goCallBtnView;   private View goVideoBtnView;   private View sayHiBtnView;   private View voiceLayoutView;   private View pic1LayoutView;   private View pic2LayoutView;   private View pic3LayoutView;   private View pic4LayoutView;   private View privatePic1LayoutView;   private View privatePic2LayoutView;   private View privatePic3LayoutView;   private View privatePic4LayoutView;   private View returnBtnView;   private View moreBtnView;
  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window. The content view must already be set, otherwise the required lookups find
   * nothing and fail.
   */
  @UiThread
  public OtherSpaceActivity_ViewBinding(OtherSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's fields from views under source. Each lookup is required, so the first
   * missing id or wrong view type stops the constructor with an exception, leaving later fields
   * unset.
   */
  @UiThread
  public OtherSpaceActivity_ViewBinding(final OtherSpaceActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view long enough to cast it into the
    // target field, keep it for unbind and attach the listener.
    View view;
    // The description string names both the field and the click method, so a failure message says
    // which binding could not find its view.
    view = Utils.findRequiredView(source, R.id.other_space_go_call_btn, "field 'otherSpaceGoCallBtn' and method 'onViewClicked'");
    target.otherSpaceGoCallBtn = Utils.castView(view, R.id.other_space_go_call_btn, "field 'otherSpaceGoCallBtn'", FrameLayout.class);
    goCallBtnView = view;
    // Each listener forwards the clicked view itself to onViewClicked. Because all fourteen
    // listeners call the same method, that method has to tell the buttons apart by the view or its
    // id. The debouncing base class drops rapid repeat clicks, so a quick double tap does not
    // reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are looked up and cast in one call; a view of the wrong class
    // fails here just as a missing id does.
    target.otherSpaceSayHiImg = Utils.findRequiredViewAsType(source, R.id.other_space_say_hi_img, "field 'otherSpaceSayHiImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_space_go_video_btn, "field 'otherSpaceGoVideoBtn' and method 'onViewClicked'");
    target.otherSpaceGoVideoBtn = Utils.castView(view, R.id.other_space_go_video_btn, "field 'otherSpaceGoVideoBtn'", LinearLayout.class);
    goVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpaceGoChatImg = Utils.findRequiredViewAsType(source, R.id.other_space_go_chat_img, "field 'otherSpaceGoChatImg'", ImageView.class);
    target.otherSpaceHiTv = Utils.findRequiredViewAsType(source, R.id.other_space_hi_tv, "field 'otherSpaceHiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn' and method 'onViewClicked'");
    target.otherSpaceSayHiBtn = Utils.castView(view, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn'", FrameLayout.class);
    sayHiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpaceControlLayout = Utils.findRequiredViewAsType(source, R.id.other_space_control_layout, "field 'otherSpaceControlLayout'", LinearLayout.class);
    target.otherSpacePosterImg = Utils.findRequiredViewAsType(source, R.id.other_space_poster_img, "field 'otherSpacePosterImg'", ImageView.class);
    target.otherSpaceIdTv = Utils.findRequiredViewAsType(source, R.id.other_space_id_tv, "field 'otherSpaceIdTv'", TextView.class);
    target.otherSpaceSignTv = Utils.findRequiredViewAsType(source, R.id.other_space_sign_tv, "field 'otherSpaceSignTv'", TextView.class);
    target.otherSpaceNameTv = Utils.findRequiredViewAsType(source, R.id.other_space_name_tv, "field 'otherSpaceNameTv'", TextView.class);
    // This field is assigned as a plain View with no class check, so any kind of view with this id
    // is accepted.
    target.otherSpaceStatusTv = Utils.findRequiredView(source, R.id.other_space_status_tv, "field 'otherSpaceStatusTv'");
    target.otherSpaceSexImg = Utils.findRequiredViewAsType(source, R.id.other_space_sex_img, "field 'otherSpaceSexImg'", ImageView.class);
    target.otherSpaceAgeTv = Utils.findRequiredViewAsType(source, R.id.other_space_age_tv, "field 'otherSpaceAgeTv'", TextView.class);
    target.otherSpaceSexLayout = Utils.findRequiredViewAsType(source, R.id.other_space_sex_layout, "field 'otherSpaceSexLayout'", LinearLayout.class);
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'voiceTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_space_voice_layout, "field 'otherSpaceVoiceLayout' and method 'onViewClicked'");
    target.otherSpaceVoiceLayout = Utils.castView(view, R.id.other_space_voice_layout, "field 'otherSpaceVoiceLayout'", LinearLayout.class);
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityIcon = Utils.findRequiredViewAsType(source, R.id.city_icon, "field 'cityIcon'", ImageView.class);
    target.otherSpaceCityTv = Utils.findRequiredViewAsType(source, R.id.other_space_city_tv, "field 'otherSpaceCityTv'", TextView.class);
    // The four photo slots repeat one pattern: the image view only receives content, while its
    // enclosing layout is the clickable area that reports to onViewClicked.
    target.otherSpacePic1Img = Utils.findRequiredViewAsType(source, R.id.other_space_pic1_img, "field 'otherSpacePic1Img'", ImageView.class);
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
    // The text view between the fourth image and its layout sits in the same slot; the order of
    // these statements follows the layout, and moving one does not change the result unless a
    // lookup fails.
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
    // The container for the photos and the text view shown in its place are both bound, so the
    // activity can switch between them.
    target.otherSpacePicLayout = Utils.findRequiredViewAsType(source, R.id.other_space_pic_layout, "field 'otherSpacePicLayout'", LinearLayout.class);
    target.otherSpacePicNullTv = Utils.findRequiredViewAsType(source, R.id.other_space_pic_null_tv, "field 'otherSpacePicNullTv'", TextView.class);
    // The private photo slots mirror the public ones exactly, with their own ids, fields and
    // listener views.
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
    view = Utils.findRequiredView(source, R.id.other_space_private_pic4_layout, "field 'otherSpacePrivatePic4Layout' and method 'onViewClicked'");
    target.otherSpacePrivatePic4Layout = Utils.castView(view, R.id.other_space_private_pic4_layout, "field 'otherSpacePrivatePic4Layout'", FrameLayout.class);
    privatePic4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherSpacePrivatePicLayout = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic_layout, "field 'otherSpacePrivatePicLayout'", LinearLayout.class);
    target.otherSpacePrivatePicNullTv = Utils.findRequiredViewAsType(source, R.id.other_space_private_pic_null_tv, "field 'otherSpacePrivatePicNullTv'", TextView.class);
    // The scroll view that wraps the screen's content is bound only as a field and gets no
    // listener.
    target.otherSpaceAllLayout = Utils.findRequiredViewAsType(source, R.id.other_space_all_layout, "field 'otherSpaceAllLayout'", ScrollView.class);
    // The back and more buttons are image views that are also clickable, and they go to the same
    // onViewClicked as the other controls.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // This is the last lookup. Once it succeeds, every field named in unbind has been set.
    target.strategyTv = Utils.findRequiredViewAsType(source, R.id.strategy_tv, "field 'strategyTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because only this method clears the fields and
   * listeners listed below.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherSpaceActivity target = this.target;
    // A second call would find target already null, so repeated unbinding is reported as an error
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step throws, the binding still
    // counts as released.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object is
    // still referenced. Any use of these fields after unbind gets null.
    target.otherSpaceGoCallBtn = null;
    target.otherSpaceSayHiImg = null;
    target.otherSpaceGoVideoBtn = null;
    target.otherSpaceGoChatImg = null;
    target.otherSpaceHiTv = null;
    target.otherSpaceSayHiBtn = null;
    target.otherSpaceControlLayout = null;
    target.otherSpacePosterImg = null;
    target.otherSpaceIdTv = null;
    target.otherSpaceSignTv = null;
    target.otherSpaceNameTv = null;
    target.otherSpaceStatusTv = null;
    target.otherSpaceSexImg = null;
    target.otherSpaceAgeTv = null;
    target.otherSpaceSexLayout = null;
    target.voiceTimeTv = null;
    target.otherSpaceVoiceLayout = null;
    target.cityIcon = null;
    target.otherSpaceCityTv = null;
    target.otherSpacePic1Img = null;
    target.otherSpacePic1Layout = null;
    target.otherSpacePic2Img = null;
    target.otherSpacePic2Layout = null;
    target.otherSpacePic3Img = null;
    target.otherSpacePic3Layout = null;
    target.otherSpacePic4Img = null;
    target.otherSpacePicTv = null;
    target.otherSpacePic4Layout = null;
    target.otherSpacePicLayout = null;
    target.otherSpacePicNullTv = null;
    target.otherSpacePrivatePic1Img = null;
    target.otherSpacePrivatePic1Layout = null;
    target.otherSpacePrivatePic2Img = null;
    target.otherSpacePrivatePic2Layout = null;
    target.otherSpacePrivatePic3Img = null;
    target.otherSpacePrivatePic3Layout = null;
    target.otherSpacePrivatePic4Img = null;
    target.otherSpacePrivatePicTv = null;
    target.otherSpacePrivatePic4Layout = null;
    target.otherSpacePrivatePicLayout = null;
    target.otherSpacePrivatePicNullTv = null;
    target.otherSpaceAllLayout = null;
    target.returnBtn = null;
    target.moreBtn = null;
    target.strategyTv = null;

    // Each listener is an inner object that captures the activity. Removing it from its view, and
    // then dropping the view, ensures that neither the view hierarchy nor this binding keeps the
    // activity reachable.
    goCallBtnView.setOnClickListener(null);
    goCallBtnView = null;
    goVideoBtnView.setOnClickListener(null);
    goVideoBtnView = null;
    sayHiBtnView.setOnClickListener(null);
    sayHiBtnView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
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
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    // This is the last of the fourteen listener views, matching the count set up in the
    // constructor. A view added there also needs a line here, or its listener stays attached.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
