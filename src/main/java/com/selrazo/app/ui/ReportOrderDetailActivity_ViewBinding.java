/*
 * Looks up six views of ReportOrderDetailActivity into its fields and attaches four click handlers
 * that forward to its tv_submit, rlOrderDetail, llCallCus and tv_order_num methods. Each lookup is
 * required, so a missing id fails binding at construction. unbind reverses all of it exactly once:
 * fields are nulled, listeners removed and target cleared, so any later call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds the order-detail views and click handlers. tv_menu fills the field tvMenu and tv_submit
 * is the click target. Views that have handlers are also kept here so that unbind can detach their listeners.
 */
public class ReportOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; null marks the bindings as cleared.
   */
  public ReportOrderDetailActivity target;

  public View tvSubmitView;
  public View llCallCusView;
  public View rlOrderDetailView;
  public View tvOrderNumView;

  public ReportOrderDetailActivity_ViewBinding(final ReportOrderDetailActivity target,
      View source) {
    this.target = target;

    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_report_order_tip1, "field 'mTvTip1'", TextView.class);
    // Reused for each handler view in turn; the handler views are kept in the fields above, not in
    // target.
    View view;
    // The tvMenu field (tv_menu) and the tv_submit handler (tv_submit) are separate views.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvSubmitView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, so a burst of taps calls tv_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.tvAreaTip = Utils.findRequiredViewAsType(source, R.id.tv_report_order_area_tip, "field 'tvAreaTip'", TextView.class);
    target.rlAdsInfo = Utils.findRequiredViewAsType(source, R.id.rl_rep_order_address_info, "field 'rlAdsInfo'", RelativeLayout.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_rep_price_tip, "field 'tvPriceTip'", TextView.class);
    target.llMedium = Utils.findRequiredViewAsType(source, R.id.li_medium, "field 'llMedium'", LinearLayout.class);
    // rl_order_detail, ll_order_call and tv_order_num are bound only for their clicks; no field of
    // target receives these views.
    view = Utils.findRequiredView(source, R.id.rl_order_detail, "method 'rlOrderDetail'");
    rlOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_call, "method 'llCallCus'");
    llCallCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCallCus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_num, "method 'tv_order_num'");
    tvOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_num();
      }
    });
  }

  @Override
  public void unbind() {
    ReportOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip1 = null;
    target.tvMenu = null;
    target.tvAreaTip = null;
    target.rlAdsInfo = null;
    target.tvPriceTip = null;
    target.llMedium = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity after unbind.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlOrderDetailView.setOnClickListener(null);
    rlOrderDetailView = null;
    llCallCusView.setOnClickListener(null);
    llCallCusView = null;
    tvOrderNumView.setOnClickListener(null);
    tvOrderNumView = null;
  }
}
