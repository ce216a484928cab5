/*
 * Connects the views of NewShopCartOrderSubActivity's layout to its fields and click methods, in
 * the ButterKnife style. The constructor finds each view by id in source and assigns it to target.
 * It also wires three views to target's tv_address_add, rl_address_default and tv_back methods.
 * unbind reverses all of this and may run only once per binding.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewShopCartOrderSubActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  public NewShopCartOrderSubActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two view fields
   * below.
   */
  public View mTvAddView;

  public View mRlAddressView;

  public View tvBackView;

  public NewShopCartOrderSubActivity_ViewBinding(final NewShopCartOrderSubActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view has another type, so the layout and the field types must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCartOrderInfo = Utils.findRequiredViewAsType(source, R.id.llCartOrderInfo, "field 'llCartOrderInfo'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.mTvTotal, "field 'mTvTotal'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    View view;
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.mTvAdd, "field 'mTvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_add, "method 'tv_address_add'");
    mTvAddView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a double tap calls tv_address_add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_address_add();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.mRlAddress, "field 'mRlAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address_default, "method 'rl_address_default'");
    mRlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_address_default();
      }
    });
    target.tvOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tvOrderSubmit, "field 'tvOrderSubmit'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvAdsUnSupport = Utils.findRequiredViewAsType(source, R.id.tvAdsUnSupport, "field 'tvAdsUnSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    NewShopCartOrderSubActivity target = this.target;
    // A second call throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity stops holding views; code that reads these fields
    // after unbind gets null.
    target.tvTitle = null;
    target.llCartOrderInfo = null;
    target.tvShopName = null;
    target.tvSubtotal = null;
    target.mTvTotal = null;
    target.tvTotalCount = null;
    target.mTvAdd = null;
    target.mTvAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRlAddress = null;
    target.tvOrderSubmit = null;
    target.etRemark = null;
    target.tvAdsUnSupport = null;

    // The anonymous listeners hold target, so removing them stops the views from calling into the
    // activity after unbind.
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
    mRlAddressView.setOnClickListener(null);
    mRlAddressView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
