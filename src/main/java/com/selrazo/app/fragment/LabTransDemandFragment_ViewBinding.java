/*
 * Binds LabTransDemandFragment's annotated fields to views found in an inflated layout, and routes
 * clicks on the tvLabTrans view to its tvLabTrans method; unbind reverses this.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LabTransDemandFragment_ViewBinding implements Unbinder {
  public LabTransDemandFragment target;

  public View view7f090b69;

  public LabTransDemandFragment_ViewBinding(final LabTransDemandFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is by id and is required, and the result is cast to the field's type before it
    // is stored on the fragment.
    target.rvTransDemand = Utils.findRequiredViewAsType(source, R.id.rvTransDemand, "field 'rvTransDemand'", RecyclerView.class);
    target.nsvTransDem = Utils.findRequiredViewAsType(source, R.id.nsvTransDem, "field 'nsvTransDem'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLabTrans, "method 'tvLabTrans'");
    // Kept so that unbind can remove the click listener from this view.
    view7f090b69 = view;
    // A debounced listener, so rapid repeat taps are filtered before tvLabTrans opens an activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabTrans();
      }
    });
  }

  @Override
  public void unbind() {
    LabTransDemandFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransDemand = null;
    target.nsvTransDem = null;
    target.tvBottomTip = null;
    target.llNoResult = null;

    view7f090b69.setOnClickListener(null);
    view7f090b69 = null;
  }
}
