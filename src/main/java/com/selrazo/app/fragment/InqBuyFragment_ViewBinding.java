/*
 * Finds InqBuyFragment's views inside a source view, stores them in the fragment's fields, and
 * forwards clicks on five rows to the fragment's handler methods. The constructor does all the
 * binding in one pass and keeps each clickable row in a field so its listener can be removed
 * later. unbind reverses this by clearing the fragment's view fields, detaching the listeners and
 * dropping its own references, with target acting as the guard.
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

/**
 * Binds InqBuyFragment's list, tab and filter views and their click handlers from the fragment's
 * view. unbind() may run only once.
 */
public class InqBuyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already gone.
   */
  public InqBuyFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  public View llSerView;

  public View llInsView;

  public View llInqTypeView;

  public View llInqStatusView;

  public View llInqFromView;

  public InqBuyFragment_ViewBinding(final InqBuyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.llTypeView = Utils.findRequiredViewAsType(source, R.id.llTypeView, "field 'llTypeView'", LinearLayout.class);
    target.rvInquiryBuy = Utils.findRequiredViewAsType(source, R.id.rvInquiryBuy, "field 'rvInquiryBuy'", RecyclerView.class);
    target.tvNoInq = Utils.findRequiredViewAsType(source, R.id.tvNoInq, "field 'tvNoInq'", TextView.class);
    target.tvInqSer = Utils.findRequiredViewAsType(source, R.id.tvInqSer, "field 'tvInqSer'", TextView.class);
    target.tvSerLine = Utils.findRequiredViewAsType(source, R.id.tvSerLine, "field 'tvSerLine'", TextView.class);
    target.tvInqIns = Utils.findRequiredViewAsType(source, R.id.tvInqIns, "field 'tvInqIns'", TextView.class);
    target.tvInsLine = Utils.findRequiredViewAsType(source, R.id.tvInsLine, "field 'tvInsLine'", TextView.class);
    target.tvInqType = Utils.findRequiredViewAsType(source, R.id.tvInqType, "field 'tvInqType'", TextView.class);
    target.tvInqStatus = Utils.findRequiredViewAsType(source, R.id.tvInqStatus, "field 'tvInqStatus'", TextView.class);
    target.tvInqFrom = Utils.findRequiredViewAsType(source, R.id.tvInqFrom, "field 'tvInqFrom'", TextView.class);
    // Views that only need a click handler are found with findRequiredView, because no typed field
    // is assigned for them.
    view = Utils.findRequiredView(source, R.id.llSer, "method 'llSer'");
    llSerView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls llSer
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.llIns, "method 'llIns'");
    llInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llIns();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInqType, "method 'llInqType'");
    llInqTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqType();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInqStatus, "method 'llInqStatus'");
    llInqStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInqFrom, "method 'llInqFrom'");
    llInqFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqFrom();
      }
    });
  }

  @Override
  public void unbind() {
    InqBuyFragment target = this.target;
    // target is copied to a local first so this.target can be cleared while the fragment's fields
    // are still reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the old view tree.
    target.llTypeView = null;
    target.rvInquiryBuy = null;
    target.tvNoInq = null;
    target.tvInqSer = null;
    target.tvSerLine = null;
    target.tvInqIns = null;
    target.tvInsLine = null;
    target.tvInqType = null;
    target.tvInqStatus = null;
    target.tvInqFrom = null;

    // The listeners refer back to the fragment, so they are removed from the views before the view
    // references are dropped.
    llSerView.setOnClickListener(null);
    llSerView = null;
    llInsView.setOnClickListener(null);
    llInsView = null;
    llInqTypeView.setOnClickListener(null);
    llInqTypeView = null;
    llInqStatusView.setOnClickListener(null);
    llInqStatusView = null;
    llInqFromView.setOnClickListener(null);
    llInqFromView = null;
  }
}
