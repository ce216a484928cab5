/*
 * Connects BiddingActivity's view fields and click methods to a layout under source. Thirteen
 * views get a DebouncingOnClickListener that calls the activity method of the same name. Five of
 * these are also stored into activity fields and eight are click-only. Twelve activity fields are
 * set in all, seven of them as plain lookups with no listener. unbind() reverses both steps: it
 * nulls the activity fields, then removes each listener and drops the held view.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.CustomTextSwitcher;
import com.youth.banner.Banner;

/**
 * Binds BiddingActivity's views and click handlers. Each clickable view is kept so unbind() can
 * detach its listener; unbind() may run only once.
 */
public class BiddingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); once it is null, a further unbind() call throws.
   */
  public BiddingActivity target;

  public View tvAddressView;

  public View tvBidInfoView;

  public View tvBidWinView;

  public View tvBackToTopView;

  public View ctsNewsView;

  public View tvSubmitView;

  public View tvNewsTitleView;

  public View rlBusSetView;

  public View tvVipBuyView;

  public View tvBidHeatMapView;

  public View tvWinHeatMapView;

  public View tvPurRankView;

  public View tvWinRankView;

  /**
   * Field names and view ids differ in some bindings; for example, R.id.tv_address feeds
   * mTvAddress and R.id.cts_news feeds mCTSNews. Renaming either the layout id or the field
   * therefore means changing this class too.
   */
  public BiddingActivity_ViewBinding(final BiddingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the description naming the field and method, if tv_address is
    // absent; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'tv_address'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    // Each listener calls the activity passed to the constructor, captured as the final parameter
    // rather than read from this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_address();
      }
    });
    target.llBidWords = Utils.findRequiredViewAsType(source, R.id.ll_bid_words, "field 'llBidWords'", LinearLayout.class);
    target.tvNoBid = Utils.findRequiredViewAsType(source, R.id.tv_no_bid, "field 'tvNoBid'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBidInfo, "field 'tvBidInfo' and method 'tvBidInfo'");
    target.tvBidInfo = Utils.castView(view, R.id.tvBidInfo, "field 'tvBidInfo'", TextView.class);
    tvBidInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBidInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBidWin, "field 'tvBidWin' and method 'tvBidWin'");
    target.tvBidWin = Utils.castView(view, R.id.tvBidWin, "field 'tvBidWin'", TextView.class);
    tvBidWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBidWin();
      }
    });
    // Only the Banner reference is bound here; no listener or data is set on it.
    target.mBanBid = Utils.findRequiredViewAsType(source, R.id.ban_bid, "field 'mBanBid'", Banner.class);
    target.tvBidTip = Utils.findRequiredViewAsType(source, R.id.tv_bid_tip, "field 'tvBidTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_top, "field 'tvBackToTop' and method 'tvBackToTop'");
    target.tvBackToTop = Utils.castView(view, R.id.tv_back_to_top, "field 'tvBackToTop'", TextView.class);
    tvBackToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackToTop();
      }
    });
    target.nsvBid = Utils.findRequiredViewAsType(source, R.id.nsv_bid, "field 'nsvBid'", NestedScrollView.class);
    // The cast is to CustomTextSwitcher, so the layout must declare that view class at cts_news or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.cts_news, "field 'mCTSNews' and method 'cts_news'");
    target.mCTSNews = Utils.castView(view, R.id.cts_news, "field 'mCTSNews'", CustomTextSwitcher.class);
    ctsNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cts_news();
      }
    });
    // tv_submit and the views after it are click targets only. No activity field is written, and
    // the view is held only in this class's *View field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_title, "method 'tv_news_title'");
    tvNewsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_news_title();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBusSet, "method 'rlBusSet'");
    rlBusSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlBusSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVipBuy, "method 'tvVipBuy'");
    tvVipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvVipBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBidHeatMap, "method 'tvBidHeatMap'");
    tvBidHeatMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBidHeatMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWinHeatMap, "method 'tvWinHeatMap'");
    tvWinHeatMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWinHeatMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPurRank, "method 'tvPurRank'");
    tvPurRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPurRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWinRank, "method 'tvWinRank'");
    tvWinRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWinRank();
      }
    });
  }

  @Override
  public void unbind() {
    BiddingActivity target = this.target;
    // A second unbind() throws here, because the first call sets this.target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twelve activity fields that the constructor set; the eight click-only views never
    // had fields on the activity.
    target.mTvAddress = null;
    target.llBidWords = null;
    target.tvNoBid = null;
    target.tvLine = null;
    target.tvMenu = null;
    target.tvBidInfo = null;
    target.tvBidWin = null;
    target.mBanBid = null;
    target.tvBidTip = null;
    target.tvBackToTop = null;
    target.nsvBid = null;
    target.mCTSNews = null;

    // Removing each listener matters because the listener holds the activity directly. Without
    // this, a click after unbind would still run a handler on an activity whose view fields are
    // now null.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvBidInfoView.setOnClickListener(null);
    tvBidInfoView = null;
    tvBidWinView.setOnClickListener(null);
    tvBidWinView = null;
    tvBackToTopView.setOnClickListener(null);
    tvBackToTopView = null;
    ctsNewsView.setOnClickListener(null);
    ctsNewsView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvNewsTitleView.setOnClickListener(null);
    tvNewsTitleView = null;
    rlBusSetView.setOnClickListener(null);
    rlBusSetView = null;
    tvVipBuyView.setOnClickListener(null);
    tvVipBuyView = null;
    tvBidHeatMapView.setOnClickListener(null);
    tvBidHeatMapView = null;
    tvWinHeatMapView.setOnClickListener(null);
    tvWinHeatMapView = null;
    tvPurRankView.setOnClickListener(null);
    tvPurRankView = null;
    tvWinRankView.setOnClickListener(null);
    tvWinRankView = null;
  }
}
