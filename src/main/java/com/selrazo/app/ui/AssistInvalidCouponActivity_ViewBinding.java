/*
 * Connects AssistInvalidCouponActivity's title, coupon list and no-coupon text to views in its
 * layout, and sends taps on the back view to tv_back. Unlike the detail screen's binding, this one
 * does not store the back view in an activity field. unbind therefore clears three fields and the
 * listener.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AssistInvalidCouponActivity_ViewBinding implements Unbinder {
  public AssistInvalidCouponActivity target;

  public View tvBackView;

  public AssistInvalidCouponActivity_ViewBinding(final AssistInvalidCouponActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCouponHistory = Utils.findRequiredViewAsType(source, R.id.rvCouponHistory, "field 'rvCouponHistory'", RecyclerView.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tvNoCoupon, "field 'tvNoCoupon'", TextView.class);
    // Only the click is bound here, so a missing back view throws an error that names just the
    // tv_back method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    AssistInvalidCouponActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCouponHistory = null;
    target.tvNoCoupon = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
