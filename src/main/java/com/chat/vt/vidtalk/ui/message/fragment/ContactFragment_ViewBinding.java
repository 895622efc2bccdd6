/*
 * Binds the views of a contact fragment's layout onto the fragment's fields and routes clicks on
 * its two image buttons to the fragment's onViewClicked. The constructor looks up every view from
 * the given root and assigns it. It keeps the two clickable views so unbind can detach their
 * listeners. unbind must run once; after it the fragment's view fields are null, and a second call
 * throws.
 */
package com.chat.vt.vidtalk.ui.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.vt.vidtalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null and treats that null as the
   * already-unbound marker.
   */
  private ContactFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the field below has the same
   * purpose for the other button.
   */
  private View clearBtnView;

  private View customServiceBtnView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.rvMessageRecycler = Utils.findRequiredViewAsType(source, R.id.rv_message_recycler, "field 'rvMessageRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    // The debouncing listener ignores clicks that arrive before the previous debounced click has
    // been re-enabled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_service_btn, "field 'customServiceBtn' and method 'onViewClicked'");
    target.customServiceBtn = Utils.castView(view, R.id.custom_service_btn, "field 'customServiceBtn'", ImageView.class);
    customServiceBtnView = view;
    // Both buttons call the same onViewClicked, so the fragment must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_message_refresh_layout, "field 'srlMessageRefreshLayout'", SmartRefreshLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.messageCountTv = Utils.findRequiredViewAsType(source, R.id.message_count_tv, "field 'messageCountTv'", TextView.class);
    target.rgTitle = Utils.findRequiredViewAsType(source, R.id.rg_title, "field 'rgTitle'", RadioGroup.class);
    target.recordsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_records_recycler, "field 'recordsRecycler'", RecyclerView.class);
    target.llNoRecords = Utils.findRequiredViewAsType(source, R.id.ll_no_records, "field 'llNoRecords'", LinearLayout.class);
    target.recordsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.records_refresh_layout, "field 'recordsRefreshLayout'", SmartRefreshLayout.class);
    target.rbRecords = Utils.findRequiredViewAsType(source, R.id.rb_call_records, "field 'rbRecords'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageRecycler = null;
    target.clearBtn = null;
    target.customServiceBtn = null;
    target.srlMessageRefreshLayout = null;
    target.llNoMessage = null;
    target.messageCountTv = null;
    target.rgTitle = null;
    target.recordsRecycler = null;
    target.llNoRecords = null;
    target.recordsRefreshLayout = null;
    target.rbRecords = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    customServiceBtnView.setOnClickListener(null);
    customServiceBtnView = null;
  }
}
