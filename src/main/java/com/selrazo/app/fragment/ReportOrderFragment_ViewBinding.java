/*
 * Binds three ReportOrderFragment views, a no-network text, a NestedScrollView and a bottom tip,
 * with no click handlers. unbind nulls them and throws if called twice.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class ReportOrderFragment_ViewBinding implements Unbinder {
  public ReportOrderFragment target;

  @UiThread
  public ReportOrderFragment_ViewBinding(ReportOrderFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids throws during binding.
    target.tvNoNetWork = Utils.findRequiredViewAsType(source, R.id.tv_no_net_work, "field 'tvNoNetWork'", TextView.class);
    target.nsvReportOrder = Utils.findRequiredViewAsType(source, R.id.nsv_report_order, "field 'nsvReportOrder'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind is caught by the null check above.
    this.target = null;

    target.tvNoNetWork = null;
    target.nsvReportOrder = null;
    target.tvBottomTip = null;
  }
}
