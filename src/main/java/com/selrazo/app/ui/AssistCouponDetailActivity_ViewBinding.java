/*
 * Wires the views of a coupon detail screen into the fields of an AssistCouponDetailActivity and
 * sends taps on the back view to its tv_back method. The constructor finds each view in the source
 * layout and throws if one is missing or has the wrong type. unbind later nulls those fields and
 * removes the listener, and it may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AssistCouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  public AssistCouponDetailActivity target;

  /**
   * Kept separately from the activity's tvBack field so that unbind can still remove the click
   * listener after that field has been nulled.
   */
  public View tvBackView;

  public AssistCouponDetailActivity_ViewBinding(final AssistCouponDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlComTop = Utils.findRequiredViewAsType(source, R.id.rl_com_top, "field 'rlComTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is looked up once and used both as the tvBack field and as the click target,
    // so the error description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'tv_back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // does not call tv_back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_back();
      }
    });
    target.tvLeftAmount = Utils.findRequiredViewAsType(source, R.id.tvLeftAmount, "field 'tvLeftAmount'", TextView.class);
    target.tvCouponTip = Utils.findRequiredViewAsType(source, R.id.tvCouponTip, "field 'tvCouponTip'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvInitialDen = Utils.findRequiredViewAsType(source, R.id.tvInitialDen, "field 'tvInitialDen'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvUserRules = Utils.findRequiredViewAsType(source, R.id.tvUserRules, "field 'tvUserRules'", TextView.class);
    target.rvCouponDetailHis = Utils.findRequiredViewAsType(source, R.id.rvCouponDetailHis, "field 'rvCouponDetailHis'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssistCouponDetailActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlComTop = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvLeftAmount = null;
    target.tvCouponTip = null;
    target.tvCouponName = null;
    target.tvCouponNum = null;
    target.tvInitialDen = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvUserRules = null;
    target.rvCouponDetailHis = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
