/*
 * Binds BusOppCusActivity's eight tip and winner text views and its area EditText to views in the
 * given layout. No click handlers are bound, so unbind only nulls the nine fields and throws on a
 * second call.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BusOppCusActivity_ViewBinding implements Unbinder {
  public BusOppCusActivity target;

  public BusOppCusActivity_ViewBinding(BusOppCusActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field, so a layout change shows up at bind time.
    target.tvKeywordsTip = Utils.findRequiredViewAsType(source, R.id.tv_keywords_tip, "field 'tvKeywordsTip'", TextView.class);
    target.tvFieldTip = Utils.findRequiredViewAsType(source, R.id.tv_field_tip, "field 'tvFieldTip'", TextView.class);
    target.tvPurchaserTip = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_tip, "field 'tvPurchaserTip'", TextView.class);
    target.tvBudgetTip = Utils.findRequiredViewAsType(source, R.id.tv_budget_tip, "field 'tvBudgetTip'", TextView.class);
    target.tvAdsTip = Utils.findRequiredViewAsType(source, R.id.tv_ads_tip, "field 'tvAdsTip'", TextView.class);
    // The area field is the only EditText and comes from et_bus_dz_area, whose id does not follow
    // the field name.
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_bus_dz_area, "field 'mEtArea'", EditText.class);
    target.tvBidWinner = Utils.findRequiredViewAsType(source, R.id.tv_bid_winner, "field 'tvBidWinner'", TextView.class);
    target.tvBidWinTip = Utils.findRequiredViewAsType(source, R.id.tv_bid_win_tip, "field 'tvBidWinTip'", TextView.class);
    target.tvBiddingTip = Utils.findRequiredViewAsType(source, R.id.tv_bidding_tip, "field 'tvBiddingTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BusOppCusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvKeywordsTip = null;
    target.tvFieldTip = null;
    target.tvPurchaserTip = null;
    target.tvBudgetTip = null;
    target.tvAdsTip = null;
    target.mEtArea = null;
    target.tvBidWinner = null;
    target.tvBidWinTip = null;
    target.tvBiddingTip = null;
  }
}
