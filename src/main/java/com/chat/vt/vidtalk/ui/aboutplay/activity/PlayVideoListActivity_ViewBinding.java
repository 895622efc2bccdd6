/*
 * Connects PlayVideoListActivity's annotated fields and click handler to views in a layout, and
 * undoes this later. The constructor looks up each ID in the source view, casts it to the field's
 * type and stores it on the activity. The seven clickable views also get a debounced listener that
 * forwards to onViewClicked, and they are kept here so unbind can detach them. unbind works once
 * after construction; any later call throws.
 */
package com.chat.vt.vidtalk.ui.aboutplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.tagview.MyTagView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binding object for one activity instance; the activity fields stay set until unbind runs.
 */
public class PlayVideoListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind clears it and uses null to detect a repeat call.
     */
    private PlayVideoListActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners after the activity fields
     * are nulled.
     */
    private View returnBtnView;
    private View otherSpaceGoVideoBtnView;
    private View otherSpaceGoCallBtnView;
    private View otherSpaceSayHiBtnView;
    private View otherSpaceGoChatBtnView;
    private View videoIconImgView;
    private View videoGoVideoBtnView;

    /**
     * Binds against the activity's window decor view, so every ID is searched in the whole window.
     */
    @UiThread
    public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoListActivity_ViewBinding(final PlayVideoListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the ID is
        // missing or the view has the wrong type. A layout change therefore fails here instead of
        // as a later NullPointerException.
        view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
        target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
        returnBtnView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the reset posted by the previous one. The check is shared across all such listeners, so
        // a double tap cannot fire two handlers. All seven forward to the same onViewClicked,
        // which switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_space_go_video_btn, "field 'otherSpaceGoVideoBtn' and method 'onViewClicked'");
        target.otherSpaceGoVideoBtn = Utils.castView(view, R.id.other_space_go_video_btn, "field 'otherSpaceGoVideoBtn'", FrameLayout.class);
        otherSpaceGoVideoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_space_go_call_btn, "field 'otherSpaceGoCallBtn' and method 'onViewClicked'");
        target.otherSpaceGoCallBtn = Utils.castView(view, R.id.other_space_go_call_btn, "field 'otherSpaceGoCallBtn'", FrameLayout.class);
        otherSpaceGoCallBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in this
        // class.
        target.otherSpaceSayHiImg = Utils.findRequiredViewAsType(source, R.id.other_space_say_hi_img, "field 'otherSpaceSayHiImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn' and method 'onViewClicked'");
        target.otherSpaceSayHiBtn = Utils.castView(view, R.id.other_space_say_hi_btn, "field 'otherSpaceSayHiBtn'", LinearLayout.class);
        otherSpaceSayHiBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_space_go_chat_btn, "field 'otherSpaceGoChatBtn' and method 'onViewClicked'");
        target.otherSpaceGoChatBtn = Utils.castView(view, R.id.other_space_go_chat_btn, "field 'otherSpaceGoChatBtn'", ImageView.class);
        otherSpaceGoChatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.otherSpaceControlLayout = Utils.findRequiredViewAsType(source, R.id.other_space_control_layout, "field 'otherSpaceControlLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_icon_img, "field 'videoIconImg' and method 'onViewClicked'");
        target.videoIconImg = Utils.castView(view, R.id.video_icon_img, "field 'videoIconImg'", ImageView.class);
        videoIconImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
        target.videoGradeBar = Utils.findRequiredViewAsType(source, R.id.video_grade_bar, "field 'videoGradeBar'", MaterialRatingBar.class);
        target.videoGradeTv = Utils.findRequiredViewAsType(source, R.id.video_grade_tv, "field 'videoGradeTv'", TextView.class);
        target.videoSignTv = Utils.findRequiredViewAsType(source, R.id.video_sign_tv, "field 'videoSignTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.video_go_video_btn, "field 'videoGoVideoBtn' and method 'onViewClicked'");
        target.videoGoVideoBtn = Utils.castView(view, R.id.video_go_video_btn, "field 'videoGoVideoBtn'", ImageView.class);
        videoGoVideoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoTagGroup = Utils.findRequiredViewAsType(source, R.id.video_tag_group, "field 'videoTagGroup'", MyTagView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies and then clears target first, so a second call finds null and throws instead of
        // touching released views.
        PlayVideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the view tree.
        target.returnBtn = null;
        target.otherSpaceGoVideoBtn = null;
        target.otherSpaceGoCallBtn = null;
        target.otherSpaceSayHiImg = null;
        target.otherSpaceSayHiBtn = null;
        target.otherSpaceGoChatBtn = null;
        target.otherSpaceControlLayout = null;
        target.videoIconImg = null;
        target.videoNameTv = null;
        target.videoGradeBar = null;
        target.videoGradeTv = null;
        target.videoSignTv = null;
        target.videoGoVideoBtn = null;
        target.videoTagGroup = null;
        target.recyclerView = null;

        // Removes each forwarding listener, which captures the activity, and then drops the
        // reference to its view.
        returnBtnView.setOnClickListener(null);
        returnBtnView = null;
        otherSpaceGoVideoBtnView.setOnClickListener(null);
        otherSpaceGoVideoBtnView = null;
        otherSpaceGoCallBtnView.setOnClickListener(null);
        otherSpaceGoCallBtnView = null;
        otherSpaceSayHiBtnView.setOnClickListener(null);
        otherSpaceSayHiBtnView = null;
        otherSpaceGoChatBtnView.setOnClickListener(null);
        otherSpaceGoChatBtnView = null;
        videoIconImgView.setOnClickListener(null);
        videoIconImgView = null;
        videoGoVideoBtnView.setOnClickListener(null);
        videoGoVideoBtnView = null;
    }
}
