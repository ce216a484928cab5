/*
 * Connects InsInqFragment's fields to views found by id under a source view and wires three of
 * them to fragment methods through debounced click listeners. Each required lookup fails at once
 * when the id is absent or the view has the wrong type, and the quoted description is used in that
 * error. unbind reverses the work by nulling the fragment's fields and detaching the three
 * listeners. After unbind the binding cannot be used again.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InsInqFragment_ViewBinding implements Unbinder {
  public InsInqFragment target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the fragment's own references are cleared.
   */
  public View view7f090520;

  public View view7f09051b;

  public View view7f09030b;

  public InsInqFragment_ViewBinding(final InsInqFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click method: it is found once, cast for
    // the field, then kept for unbinding.
    View view;
    target.nsvInqHall = Utils.findRequiredViewAsType(source, R.id.nsvInqHall, "field 'nsvInqHall'", NestedScrollView.class);
    target.srlInqHall = Utils.findRequiredViewAsType(source, R.id.srlInqHall, "field 'srlInqHall'", SmartRefreshLayout.class);
    target.rvInqMarket = Utils.findRequiredViewAsType(source, R.id.rvInqMarket, "field 'rvInqMarket'", RecyclerView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tvNoMore, "field 'tvNoMore'", TextView.class);
    target.tvNoInq = Utils.findRequiredViewAsType(source, R.id.tvNoInq, "field 'tvNoInq'", TextView.class);
    // findRequiredView is followed by castView here because the same view is also needed untyped
    // to attach the listener.
    view = Utils.findRequiredView(source, R.id.llInqStatus, "field 'llInqStatus' and method 'llInqStatus'");
    target.llInqStatus = Utils.castView(view, R.id.llInqStatus, "field 'llInqStatus'", LinearLayout.class);
    view7f090520 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls llInqStatus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqStatus();
      }
    });
    target.llInqTab = Utils.findRequiredViewAsType(source, R.id.llInqTab, "field 'llInqTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llInqDate, "field 'llInqDate' and method 'llInqDate'");
    target.llInqDate = Utils.castView(view, R.id.llInqDate, "field 'llInqDate'", LinearLayout.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llInqDate();
      }
    });
    target.tvInqStatus = Utils.findRequiredViewAsType(source, R.id.tvInqStatus, "field 'tvInqStatus'", TextView.class);
    target.tvInqDate = Utils.findRequiredViewAsType(source, R.id.tvInqDate, "field 'tvInqDate'", TextView.class);
    target.etSerInq = Utils.findRequiredViewAsType(source, R.id.etSerInq, "field 'etSerInq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgInqClear, "field 'imgInqClear' and method 'imgInqClear'");
    target.imgInqClear = Utils.castView(view, R.id.imgInqClear, "field 'imgInqClear'", ImageView.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgInqClear();
      }
    });
  }

  /**
   * Must be called at most once; this binding holds the fragment only until then.
   */
  @Override
  public void unbind() {
    InsInqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.nsvInqHall = null;
    target.srlInqHall = null;
    target.rvInqMarket = null;
    target.tvNoMore = null;
    target.tvNoInq = null;
    target.llInqStatus = null;
    target.llInqTab = null;
    target.llInqDate = null;
    target.tvInqStatus = null;
    target.tvInqDate = null;
    target.etSerInq = null;
    target.imgInqClear = null;

    // Removing the listeners stops the views keeping the fragment reachable through the listener
    // closures.
    view7f090520.setOnClickListener(null);
    view7f090520 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
