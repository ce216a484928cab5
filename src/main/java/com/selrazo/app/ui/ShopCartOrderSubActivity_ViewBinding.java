/*
 * Connects a ShopCartOrderSubActivity to the views of its order-submission layout and later
 * disconnects it. The constructor looks up each required view in the source view, stores it in a
 * field of the target, and attaches debounced click listeners to three views that forward to the
 * target's handler methods. The activity and those three clicked views are kept in fields so that
 * unbind can null every target field and detach each listener. unbind must be called at most once
 * per binding.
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

public class ShopCartOrderSubActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public ShopCartOrderSubActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  public View view7f090d24;

  public View view7f0907db;

  public View view7f090d40;

  /**
   * The source view must already contain every listed id. A missing id, or a view of the wrong
   * type, makes the Butterknife lookups throw, naming the quoted field or method.
   */
  public ShopCartOrderSubActivity_ViewBinding(final ShopCartOrderSubActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCartOrderInfo = Utils.findRequiredViewAsType(source, R.id.llCartOrderInfo, "field 'llCartOrderInfo'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    // One lookup feeds both the field and the click handler, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_address_add, "field 'mTvAdd' and method 'tv_address_add'");
    target.mTvAdd = Utils.castView(view, R.id.tv_address_add, "field 'mTvAdd'", TextView.class);
    view7f090d24 = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_address_add();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address_default, "field 'mRlAddress' and method 'rl_address_default'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address_default, "field 'mRlAddress'", RelativeLayout.class);
    view7f0907db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_address_default();
      }
    });
    target.tvOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tvOrderSubmit, "field 'tvOrderSubmit'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvAdsUnSupport = Utils.findRequiredViewAsType(source, R.id.tvAdsUnSupport, "field 'tvAdsUnSupport'", TextView.class);
    // The back image has no field on the target, so its view is looked up for the click listener
    // alone.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'tv_back'");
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
    ShopCartOrderSubActivity target = this.target;
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners drops the views' references to listeners that capture the activity.
    view7f090d24.setOnClickListener(null);
    view7f090d24 = null;
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
