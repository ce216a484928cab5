/*
 * Binds an InqManFragment to its inflated layout. The constructor stores six required views in the
 * fragment's fields and gives three row views debounced click listeners that call the fragment's
 * llInqType, llInqStatus and llInqFrom methods. Those three views are also held here, so unbind
 * can later remove their listeners. unbind may run only once, and it clears every reference the
 * constructor set.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InqManFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which treats a null here as a second call.
   */
  public InqManFragment target;

  public View llInqTypeClickView;

  public View llInqStatusClickView;

  public View llInqFromClickView;

  /**
   * Each Utils lookup throws if the id is missing or the view has the wrong type. The description
   * string names the field or method in that error.
   */
  public InqManFragment_ViewBinding(final InqManFragment target, View source) {
    this.target = target;

    target.rvInquiryMan = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_man, "field 'rvInquiryMan'", RecyclerView.class);
    target.tvNoInq = Utils.findRequiredViewAsType(source, R.id.tv_no_inq, "field 'tvNoInq'", TextView.class);
    target.llTypeView = Utils.findRequiredViewAsType(source, R.id.ll_type_view, "field 'llTypeView'", LinearLayout.class);
    target.tvInqType = Utils.findRequiredViewAsType(source, R.id.tv_inq_type, "field 'tvInqType'", TextView.class);
    target.tvInqStatus = Utils.findRequiredViewAsType(source, R.id.tv_inq_status, "field 'tvInqStatus'", TextView.class);
    target.tvInqFrom = Utils.findRequiredViewAsType(source, R.id.tv_inq_from, "field 'tvInqFrom'", TextView.class);
    View view;
    // This view is looked up only for its click. No fragment field is assigned; keeping it here
    // lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.llInqType, "method 'llInqType'");
    llInqTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqType();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInqStatus, "method 'llInqStatus'");
    llInqStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInqFrom, "method 'llInqFrom'");
    llInqFromClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqFrom();
      }
    });
  }

  @Override
  public void unbind() {
    InqManFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInquiryMan = null;
    target.tvNoInq = null;
    target.llTypeView = null;
    target.tvInqType = null;
    target.tvInqStatus = null;
    target.tvInqFrom = null;

    // Each listener captures the fragment, so removing them stops these views from calling into it
    // after unbind.
    llInqTypeClickView.setOnClickListener(null);
    llInqTypeClickView = null;
    llInqStatusClickView.setOnClickListener(null);
    llInqStatusClickView = null;
    llInqFromClickView.setOnClickListener(null);
    llInqFromClickView = null;
  }
}
