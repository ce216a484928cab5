/*
 * Connects BrowseRecordsActivity's annotated fields to views in the inflated layout and routes
 * clicks on the submit and back views to the activity's tv_submit and tv_back methods. The
 * constructor does every lookup at once and fails if a required view is missing. unbind reverses
 * this by nulling the fields and detaching both listeners, and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.SlideRecyclerView;

public class BrowseRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public BrowseRecordsActivity target;

  /**
   * Kept only so unbind can later remove the listener from the tv_submit view; view7f090d40 does
   * the same for tv_back.
   */
  public View view7f090ff3;

  public View view7f090d40;

  public BrowseRecordsActivity_ViewBinding(final BrowseRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The tvMenu field (tv_menu) and the submit click target (tv_submit) are separate views.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view7f090ff3 = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a fast double
    // tap calls tv_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.hsBroRecords = Utils.findRequiredViewAsType(source, R.id.hsBroRecords, "field 'hsBroRecords'", HorizontalScrollView.class);
    target.llBroRecType = Utils.findRequiredViewAsType(source, R.id.llBroRecType, "field 'llBroRecType'", LinearLayout.class);
    target.srvBrowseRecords = Utils.findRequiredViewAsType(source, R.id.srvBrowseRecords, "field 'srvBrowseRecords'", SlideRecyclerView.class);
    target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tvNoRecords, "field 'tvNoRecords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    BrowseRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a second unbind call hits the check above and throws
    // instead of touching null views.
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.hsBroRecords = null;
    target.llBroRecType = null;
    target.srvBrowseRecords = null;
    target.tvNoRecords = null;

    // The anonymous listeners hold the final target, so removing them stops the views from keeping
    // the activity reachable.
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
