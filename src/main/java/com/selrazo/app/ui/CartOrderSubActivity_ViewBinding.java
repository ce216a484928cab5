/*
 * Connects CartOrderSubActivity's ButterKnife fields and click methods to the views in its layout.
 * The constructor looks up each required view in source, assigns it to the target and routes
 * clicks through DebouncingOnClickListener to target methods for the address, payment, back and
 * sub-back actions. Each clickable view is also kept in a field of this binding. unbind can then
 * detach those listeners after nulling the target's fields, and a second call throws
 * IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class CartOrderSubActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  public CartOrderSubActivity target;

  /**
   * Holds the tv_address_add view, which has a click handler but no field on the target, so unbind
   * can reach it.
   */
  public View view7f090d24;

  public View view7f0907db;

  /**
   * Keeps rlOnlinePay so unbind can detach its click listener; the target also holds this view as
   * a field.
   */
  public View view7f090795;

  public View view7f090766;

  public View view7f090d40;

  public View view7f090cbb;

  /**
   * Views are looked up in the order the fields and handlers are listed. A missing required id
   * fails at that lookup, so later fields are never assigned.
   */
  public CartOrderSubActivity_ViewBinding(final CartOrderSubActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCartOrderInfo = Utils.findRequiredViewAsType(source, R.id.llCartOrderInfo, "field 'llCartOrderInfo'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // Field and id names differ here: mTvTotal uses tv_total. Search by id when changing the
    // layout.
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    // The mTvAdd field (tv_add) and the tv_address_add handler (tv_address_add) are separate views.
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // Only the handler is bound for this id; the address text fields below use their own ids.
    view = Utils.findRequiredView(source, R.id.tv_address_add, "method 'tv_address_add'");
    view7f090d24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_address_add();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    // The rl_address_default row has no target field; only its click is routed to
    // rl_address_default.
    view = Utils.findRequiredView(source, R.id.rl_address_default, "method 'rl_address_default'");
    view7f0907db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_address_default();
      }
    });
    target.tvOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tvOrderSubmit, "field 'tvOrderSubmit'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvAdsUnSupport = Utils.findRequiredViewAsType(source, R.id.tvAdsUnSupport, "field 'tvAdsUnSupport'", TextView.class);
    target.llDefaultBg = Utils.findRequiredViewAsType(source, R.id.llDefaultBg, "field 'llDefaultBg'", LinearLayout.class);
    // One lookup provides both the rlOnlinePay field and its click handler, and castView checks
    // the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlOnlinePay, "field 'rlOnlinePay' and method 'rlOnlinePay'");
    target.rlOnlinePay = Utils.castView(view, R.id.rlOnlinePay, "field 'rlOnlinePay'", RelativeLayout.class);
    view7f090795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOnlinePay();
      }
    });
    target.imgOnlinePay = Utils.findRequiredViewAsType(source, R.id.img_onlinePay, "field 'imgOnlinePay'", ImageView.class);
    // Same as the online-pay row: rlCorpTransfer is one view acting as both field and click
    // target.
    view = Utils.findRequiredView(source, R.id.rlCorpTransfer, "field 'rlCorpTransfer' and method 'rlCorpTransfer'");
    target.rlCorpTransfer = Utils.castView(view, R.id.rlCorpTransfer, "field 'rlCorpTransfer'", RelativeLayout.class);
    view7f090766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCorpTransfer();
      }
    });
    target.imgCorpTransfer = Utils.findRequiredViewAsType(source, R.id.img_corpTransfer, "field 'imgCorpTransfer'", ImageView.class);
    // tv_back and tvSubBack are separate ids with separate handlers, and neither is stored as a
    // field on the target.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubBack, "method 'tvSubBack'");
    view7f090cbb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubBack();
      }
    });
  }

  @Override
  public void unbind() {
    CartOrderSubActivity target = this.target;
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
    target.llDefaultBg = null;
    target.rlOnlinePay = null;
    target.imgOnlinePay = null;
    target.rlCorpTransfer = null;
    target.imgCorpTransfer = null;

    // Each listener is detached before its view reference is dropped, so the clickable views no
    // longer call back into the released target.
    view7f090d24.setOnClickListener(null);
    view7f090d24 = null;
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f090795.setOnClickListener(null);
    view7f090795 = null;
    view7f090766.setOnClickListener(null);
    view7f090766 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f090cbb.setOnClickListener(null);
    view7f090cbb = null;
  }
}
