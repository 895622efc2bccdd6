/*
 * Connects AuthenticationActivity's annotated fields to views found under a root view and routes
 * clicks on the return, video and voice buttons to onViewClicked. The constructor fills the
 * target's fields and keeps the three clickable views in its own fields, and unbind later clears
 * both sets so the target and its views stop referring to each other. unbind may run only once; a
 * second call fails because target is already null.
 */
package com.chat.vt.vidtalk.ui.my.activity;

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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept only so unbind can detach the click listener; view7f090349, view7f0901eb and view7f0901ee
   * hold the return, video and voice buttons.
   */
  private View view7f090349;

  private View view7f0901eb;

  private View view7f0901ee;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Binds against the window's decor view, so every id below must be findable anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'titleReturnBtn' and method 'onViewClicked'");
    target.titleReturnBtn = Utils.castView(view, R.id.title_return_btn, "field 'titleReturnBtn'", ImageView.class);
    view7f090349 = view;
    // DebouncingOnClickListener filters a rapid repeat click, then the click reaches
    // onViewClicked, whose switch on the view id picks the action; all three buttons share that
    // one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain labels need no listener, so they are looked up and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.myVideoSkillCertificationStatusAuditingTv = Utils.findRequiredViewAsType(source, R.id.my_video_skill_certification_status_auditing_tv, "field 'myVideoSkillCertificationStatusAuditingTv'", TextView.class);
    target.myVideoSkillCertificationStatusAuditTv = Utils.findRequiredViewAsType(source, R.id.my_video_skill_certification_status_audit_tv, "field 'myVideoSkillCertificationStatusAuditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_skill_certification_btn, "field 'mySkillCertificationBtn' and method 'onViewClicked'");
    target.mySkillCertificationBtn = Utils.castView(view, R.id.my_skill_certification_btn, "field 'mySkillCertificationBtn'", LinearLayout.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myVoiceCertificationStatusAuditingTv = Utils.findRequiredViewAsType(source, R.id.my_voice_certification_status_auditing_tv, "field 'myVoiceCertificationStatusAuditingTv'", TextView.class);
    target.myVoiceCertificationStatusAuditTv = Utils.findRequiredViewAsType(source, R.id.my_voice_certification_status_audit_tv, "field 'myVoiceCertificationStatusAuditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_voice_certification_btn, "field 'myVoiceCertificationBtn' and method 'onViewClicked'");
    target.myVoiceCertificationBtn = Utils.castView(view, R.id.my_voice_certification_btn, "field 'myVoiceCertificationBtn'", LinearLayout.class);
    view7f0901ee = view;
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
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that a second call is rejected by the check above.
    this.target = null;

    target.titleReturnBtn = null;
    target.titleTv = null;
    target.myVideoSkillCertificationStatusAuditingTv = null;
    target.myVideoSkillCertificationStatusAuditTv = null;
    target.mySkillCertificationBtn = null;
    target.myVoiceCertificationStatusAuditingTv = null;
    target.myVoiceCertificationStatusAuditTv = null;
    target.myVoiceCertificationBtn = null;

    // Removing the listeners drops the anonymous listeners' hold on target after its fields are
    // nulled.
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
  }
}
