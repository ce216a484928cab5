/*
 * Connects AssistCouponActivity's annotated fields to views inside a given source view. It also
 * wires the click listeners for the history link, the apply banner and the back control to the
 * matching activity methods. The constructor does every lookup at once, so a required id missing
 * from the layout fails there. unbind reverses each step and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AssistCouponActivity_ViewBinding implements Unbinder {
  public AssistCouponActivity target;

  /**
   * These three fields keep the clicked views so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  public View view7f090ff3;

  public View view7f0902f2;

  public View view7f090d40;

  public AssistCouponActivity_ViewBinding(final AssistCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvHistory' and method 'tv_submit'");
    target.tvHistory = Utils.castView(view, R.id.tv_submit, "field 'tvHistory'", TextView.class);
    view7f090ff3 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a double tap opens the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCouponApply, "field 'imgCouponApply' and method 'imgCouponApply'");
    target.imgCouponApply = Utils.castView(view, R.id.imgCouponApply, "field 'imgCouponApply'", ImageView.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCouponApply();
      }
    });
    target.rvValidCoupon = Utils.findRequiredViewAsType(source, R.id.rvValidCoupon, "field 'rvValidCoupon'", RecyclerView.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tvNoCoupon, "field 'tvNoCoupon'", TextView.class);
    // tv_back has no bound field, only a click method, so only its listener is attached.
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
    AssistCouponActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of detaching anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHistory = null;
    target.imgCouponApply = null;
    target.rvValidCoupon = null;
    target.tvNoCoupon = null;

    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
