/*
 * Binds the views of HeatMapActivity and routes clicks on the two tab rows and the back button to
 * its llBidCount, llWinCount and tv_back methods. The constructor fills the target's fields from
 * source and installs the listeners. unbind reverses both and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.chinamap.ChinaMapView;

public class HeatMapActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as released.
   */
  public HeatMapActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * have been nulled.
   */
  public View llBidCountView;

  public View llWinCountView;

  public View tvBackView;

  public HeatMapActivity_ViewBinding(final HeatMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the layout lacks the id or the view
    // has another type. A layout change therefore fails at bind time, not later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.cmvBid = Utils.findRequiredViewAsType(source, R.id.cmvBid, "field 'cmvBid'", ChinaMapView.class);
    target.tvMapType = Utils.findRequiredViewAsType(source, R.id.tvMapType, "field 'tvMapType'", TextView.class);
    target.tvCountName = Utils.findRequiredViewAsType(source, R.id.tvCountName, "field 'tvCountName'", TextView.class);
    // llBidCount is both a bound field and a click source, so it is looked up once, cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.llBidCount, "field 'llBidCount' and method 'llBidCount'");
    target.llBidCount = Utils.castView(view, R.id.llBidCount, "field 'llBidCount'", LinearLayout.class);
    llBidCountView = view;
    // The debouncing listener suppresses repeat clicks delivered in quick succession, so a double
    // tap calls llBidCount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBidCount();
      }
    });
    target.tvBidCountTip = Utils.findRequiredViewAsType(source, R.id.tvBidCountTip, "field 'tvBidCountTip'", TextView.class);
    target.tvBidCount = Utils.findRequiredViewAsType(source, R.id.tvBidCount, "field 'tvBidCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWinCount, "field 'llWinCount' and method 'llWinCount'");
    target.llWinCount = Utils.castView(view, R.id.llWinCount, "field 'llWinCount'", LinearLayout.class);
    llWinCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llWinCount();
      }
    });
    target.tvWinCountTip = Utils.findRequiredViewAsType(source, R.id.tvWinCountTip, "field 'tvWinCountTip'", TextView.class);
    target.tvWinCount = Utils.findRequiredViewAsType(source, R.id.tvWinCount, "field 'tvWinCount'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.llCount, "field 'llCount'", LinearLayout.class);
    target.wvMap = Utils.findRequiredViewAsType(source, R.id.wvMap, "field 'wvMap'", WebView.class);
    // The back button has no field, only a click binding.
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
    HeatMapActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.cmvBid = null;
    target.tvMapType = null;
    target.tvCountName = null;
    target.llBidCount = null;
    target.tvBidCountTip = null;
    target.tvBidCount = null;
    target.llWinCount = null;
    target.tvWinCountTip = null;
    target.tvWinCount = null;
    target.llCount = null;
    target.wvMap = null;

    // Removing the listeners drops their references to the activity.
    llBidCountView.setOnClickListener(null);
    llBidCountView = null;
    llWinCountView.setOnClickListener(null);
    llWinCountView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
