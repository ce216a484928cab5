/*
 * Looks up CommunicationActivity's views in the inflated source view and writes seven of them into
 * the activity's fields. It attaches debounced click listeners that forward to the activity's
 * handler methods, and keeps the six clicked views in this object's fields for later. The binding
 * must be built after the layout is inflated, because every lookup is required. unbind() undoes
 * the work by nulling the activity's view fields and then detaching the stored listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds CommunicationActivity's title bar, goods card and customer-service views and their click
 * handlers. unbind() may run only once.
 */
public class CommunicationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(), which treats a null value here as the
   * sign that the bindings were already cleared.
   */
  public CommunicationActivity target;

  public View llGoodsInfoView;

  public View imgCustomerView;

  public View tvBackView;

  public View tvSubmitView;

  public View imgGoodsCloseView;

  public View tvSendView;

  /**
   * Each required lookup throws if source has no view with that id, or if the view is not of the
   * requested class, so a mismatched layout fails here rather than later with a null field.
   */
  public CommunicationActivity_ViewBinding(final CommunicationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvShopDetail = Utils.findRequiredViewAsType(source, R.id.tvShopDetail, "field 'tvShopDetail'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodPrice, "field 'tvGoodPrice'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, kept
    // in llGoodsInfoView for unbind() and then given its listener.
    view = Utils.findRequiredView(source, R.id.llGoodsInfo, "field 'llGoodsInfo' and method 'llGoodsInfo'");
    target.llGoodsInfo = Utils.castView(view, R.id.llGoodsInfo, "field 'llGoodsInfo'", LinearLayout.class);
    llGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llGoodsInfo();
      }
    });
    target.imgGoodsIcon = Utils.findRequiredViewAsType(source, R.id.imgGoodsIcon, "field 'imgGoodsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgCustomer, "field 'imgCustomer' and method 'imgCustomer'");
    target.imgCustomer = Utils.castView(view, R.id.imgCustomer, "field 'imgCustomer'", ImageView.class);
    imgCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCustomer();
      }
    });
    // tv_back, tv_submit, imgGoodsClose and tvSend are click targets only, so they are kept here
    // but never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGoodsClose, "method 'imgGoodsClose'");
    imgGoodsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgGoodsClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'tvSend'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSend();
      }
    });
  }

  @Override
  public void unbind() {
    CommunicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call fail at the check above instead of
    // running the nulling again.
    this.target = null;

    target.tvTitle = null;
    target.tvShopDetail = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.llGoodsInfo = null;
    target.imgGoodsIcon = null;
    target.imgCustomer = null;

    // Each anonymous listener captures the activity, so removing them means the views no longer
    // reach the activity through their click listeners.
    llGoodsInfoView.setOnClickListener(null);
    llGoodsInfoView = null;
    imgCustomerView.setOnClickListener(null);
    imgCustomerView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgGoodsCloseView.setOnClickListener(null);
    imgGoodsCloseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
