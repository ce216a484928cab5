/*
 * Binds the views of NewInsDetailActivity's layout to the activity's fields and wires its click
 * handlers, following ButterKnife's Unbinder contract. The constructor looks up each id under a
 * source view and casts it to the field's declared type. It then stores the view on the target.
 * For clickable ids it also attaches a DebouncingOnClickListener that forwards to the named method
 * on the activity. Every view that gets a listener is also kept in one of this object's View
 * fields so unbind can detach it. unbind may run only once, after the constructor; it nulls every
 * bound field on the activity and then removes each listener set here.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.AmountView;
import com.selrazo.app.view.IconFontView;
import com.youth.banner.Banner;

/**
 * Holds the activity reference plus one View per click binding and no other state, so an instance
 * has nothing left to do once unbind has run.
 */
public class NewInsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is what unbind checks to
   * reject a second call.
   */
  public NewInsDetailActivity target;

  /**
   * Each *View field keeps the exact view a click listener was set on, so unbind can call
   * setOnClickListener(null) on it without a fresh lookup. There are 25 such fields, one per
   * listener installed in the constructor.
   */
  public View tvInsBackView;

  public View ifvSpecOpenView;

  public View tvInsMenuView;

  public View tvShoppingCartView;

  public View tvBuyNowView;

  public View tvInsCollectionView;

  public View imgInsShopCartView;

  public View tvToTopView;

  public View tvBuyNowCGView;

  public View llLivingView;

  public View tvSerDetailCallView;

  public View tvOnlineShopView;

  public View tvCustomerView;

  public View tvContactShopView;

  public View rlGoodsAttrView;

  public View rlAttrView;

  public View tvSpecTipView;

  public View rlAdsChoseView;

  public View tvRemindMeView;

  /**
   * From here on the fields hold views that have a click handler but no matching field on the
   * activity; the activity gets no reference to them from this class.
   */
  public View rlOrgInfoView;

  public View rlShopCartView;

  public View tvShopHomeView;

  public View tvContactView;

  public View tvViewGoodsDetailView;

  public View tvShopCartView;

  /**
   * Requires that source already contains every id used below. A missing id or a view of the wrong
   * class throws from the Utils helpers, and because the steps run in order, bindings made before
   * the failing one stay set on the activity with their listeners attached.
   */
  public NewInsDetailActivity_ViewBinding(final NewInsDetailActivity target, View source) {
    // Assigned before any lookup so unbind can reach the activity; the click listeners below do
    // not read this field but capture the final target parameter instead.
    this.target = target;

    // Reused for every click binding: it carries the looked-up view from findRequiredView to
    // castView, to the matching *View holder and to setOnClickListener.
    View view;
    // The description string names both the field and the handler; it appears in the exception
    // message when the id is absent, so keep it in step with the real names for readable crash
    // reports.
    view = Utils.findRequiredView(source, R.id.tvInsBack, "field 'tvInsBack' and method 'tvInsBack'");
    // castView turns a type mismatch into an exception carrying the description, instead of a bare
    // cast failure later when the activity uses the field.
    target.tvInsBack = Utils.castView(view, R.id.tvInsBack, "field 'tvInsBack'", TextView.class);
    // Kept separately because unbind has already nulled target.tvInsBack by the time it removes
    // listeners, and this holder is what it uses then.
    tvInsBackView = view;
    // The debouncing base class suppresses rapid repeat clicks before calling doClick. Since the
    // anonymous class captures the activity directly, the listener keeps the activity reachable
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored and the handler takes no arguments, so the activity
        // cannot tell from this call which view was tapped.
        target.tvInsBack();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call and is used for views
    // that only need a field. Note that the layout id bInsIcon differs from the field name
    // mBanInsDetail.
    target.mBanInsDetail = Utils.findRequiredViewAsType(source, R.id.bInsIcon, "field 'mBanInsDetail'", Banner.class);
    target.tvInsName = Utils.findRequiredViewAsType(source, R.id.tvInsName, "field 'tvInsName'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tvActivityPrice, "field 'tvActivityPrice'", TextView.class);
    target.llActivityPrice = Utils.findRequiredViewAsType(source, R.id.llActivityPrice, "field 'llActivityPrice'", LinearLayout.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tvPriceTip, "field 'tvPriceTip'", TextView.class);
    target.tvInsBrand = Utils.findRequiredViewAsType(source, R.id.tvInsBrand, "field 'tvInsBrand'", TextView.class);
    target.tvDevAddress = Utils.findRequiredViewAsType(source, R.id.tvDevAddress, "field 'tvDevAddress'", TextView.class);
    target.tvDelAds = Utils.findRequiredViewAsType(source, R.id.tvDelAds, "field 'tvDelAds'", TextView.class);
    target.tvInsPrice = Utils.findRequiredViewAsType(source, R.id.tvInsPrice, "field 'tvInsPrice'", TextView.class);
    target.tvInsModel = Utils.findRequiredViewAsType(source, R.id.tvInsModel, "field 'tvInsModel'", TextView.class);
    target.tvInsRecAds = Utils.findRequiredViewAsType(source, R.id.tvInsRecAds, "field 'tvInsRecAds'", TextView.class);
    target.tvFareTip = Utils.findRequiredViewAsType(source, R.id.tvFareTip, "field 'tvFareTip'", TextView.class);
    target.tvAssure2 = Utils.findRequiredViewAsType(source, R.id.tvAssure2, "field 'tvAssure2'", TextView.class);
    target.tvAssure3 = Utils.findRequiredViewAsType(source, R.id.tvAssure3, "field 'tvAssure3'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvOrgAds = Utils.findRequiredViewAsType(source, R.id.tvOrgAds, "field 'tvOrgAds'", TextView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
    target.rvInsDetailRec = Utils.findRequiredViewAsType(source, R.id.rvInsDetailRec, "field 'rvInsDetailRec'", RecyclerView.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.llSpec, "field 'llSpec'", LinearLayout.class);
    // IconFontView is the app's own view type; castView checks it exactly like the platform types
    // above.
    view = Utils.findRequiredView(source, R.id.ifvSpecOpen, "field 'ifvSpecOpen' and method 'ifvSpecOpen'");
    target.ifvSpecOpen = Utils.castView(view, R.id.ifvSpecOpen, "field 'ifvSpecOpen'", IconFontView.class);
    ifvSpecOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvSpecOpen();
      }
    });
    // The WebView is bound like any other view; unbind below only nulls the field and does nothing
    // else with it.
    target.wvInsIntro = Utils.findRequiredViewAsType(source, R.id.wvInsIntro, "field 'wvInsIntro'", WebView.class);
    target.tvPackList = Utils.findRequiredViewAsType(source, R.id.tvPackList, "field 'tvPackList'", TextView.class);
    target.tvWarranty1 = Utils.findRequiredViewAsType(source, R.id.tvWarranty1, "field 'tvWarranty1'", TextView.class);
    target.tvWarranty2 = Utils.findRequiredViewAsType(source, R.id.tvWarranty2, "field 'tvWarranty2'", TextView.class);
    target.tvWarranty3 = Utils.findRequiredViewAsType(source, R.id.tvWarranty3, "field 'tvWarranty3'", TextView.class);
    target.tvWTip1 = Utils.findRequiredViewAsType(source, R.id.tvWTip1, "field 'tvWTip1'", TextView.class);
    target.tvWTip2 = Utils.findRequiredViewAsType(source, R.id.tvWTip2, "field 'tvWTip2'", TextView.class);
    target.tvWTip3 = Utils.findRequiredViewAsType(source, R.id.tvWTip3, "field 'tvWTip3'", TextView.class);
    target.llW = Utils.findRequiredViewAsType(source, R.id.llW, "field 'llW'", LinearLayout.class);
    target.tvHotTip = Utils.findRequiredViewAsType(source, R.id.tvHotTip, "field 'tvHotTip'", TextView.class);
    target.rvHotIns = Utils.findRequiredViewAsType(source, R.id.rvHotIns, "field 'rvHotIns'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvInsMenu, "field 'tvInsMenu' and method 'tvInsMenu'");
    target.tvInsMenu = Utils.castView(view, R.id.tvInsMenu, "field 'tvInsMenu'", TextView.class);
    tvInsMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsMenu();
      }
    });
    // tvShoppingCart, imgInsShopCart, rlShopCart and tvShopCart are four distinct ids, each with
    // its own handler; a tap on one of them calls only its own method.
    view = Utils.findRequiredView(source, R.id.tvShoppingCart, "field 'tvShoppingCart' and method 'tvShoppingCart'");
    target.tvShoppingCart = Utils.castView(view, R.id.tvShoppingCart, "field 'tvShoppingCart'", TextView.class);
    tvShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShoppingCart();
      }
    });
    // tvBuyNow and tvBuyNowCG further down are separate ids bound to separate methods.
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "field 'tvBuyNow' and method 'tvBuyNow'");
    target.tvBuyNow = Utils.castView(view, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBuyNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsCollection, "field 'tvInsCollection' and method 'tvInsCollection'");
    target.tvInsCollection = Utils.castView(view, R.id.tvInsCollection, "field 'tvInsCollection'", TextView.class);
    tvInsCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsCollection();
      }
    });
    target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tvOutOfStock, "field 'tvOutOfStock'", TextView.class);
    target.tvSelfIns = Utils.findRequiredViewAsType(source, R.id.tvSelfIns, "field 'tvSelfIns'", TextView.class);
    target.tvOffShelf = Utils.findRequiredViewAsType(source, R.id.tvOffShelf, "field 'tvOffShelf'", TextView.class);
    target.tvNoInsGoods = Utils.findRequiredViewAsType(source, R.id.tvNoInsGoods, "field 'tvNoInsGoods'", TextView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.llGoodsInfo, "field 'llGoodsInfo'", LinearLayout.class);
    target.llInsDetailBottom = Utils.findRequiredViewAsType(source, R.id.llInsDetailBottom, "field 'llInsDetailBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgInsShopCart, "field 'imgInsShopCart' and method 'imgInsShopCart'");
    target.imgInsShopCart = Utils.castView(view, R.id.imgInsShopCart, "field 'imgInsShopCart'", ImageView.class);
    imgInsShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgInsShopCart();
      }
    });
    // nsvContentView gets a field only; it carries no listener from this class.
    target.nsvContentView = Utils.findRequiredViewAsType(source, R.id.nsvContentView, "field 'nsvContentView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvToTop, "field 'tvToTop' and method 'tvToTop'");
    target.tvToTop = Utils.castView(view, R.id.tvToTop, "field 'tvToTop'", TextView.class);
    tvToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToTop();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvNotSupport = Utils.findRequiredViewAsType(source, R.id.tvNotSupport, "field 'tvNotSupport'", TextView.class);
    target.imgSecondHand = Utils.findRequiredViewAsType(source, R.id.imgSecondHand, "field 'imgSecondHand'", ImageView.class);
    target.imgBuyOut = Utils.findRequiredViewAsType(source, R.id.imgBuyOut, "field 'imgBuyOut'", ImageView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBuyNowCG, "field 'tvBuyNowCG' and method 'tvBuyNowCG'");
    target.tvBuyNowCG = Utils.castView(view, R.id.tvBuyNowCG, "field 'tvBuyNowCG'", TextView.class);
    tvBuyNowCGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBuyNowCG();
      }
    });
    target.tvInsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvInsDetailTitle, "field 'tvInsDetailTitle'", TextView.class);
    target.rlChoseModel = Utils.findRequiredViewAsType(source, R.id.rlChoseModel, "field 'rlChoseModel'", RelativeLayout.class);
    target.llGoodsDetails = Utils.findRequiredViewAsType(source, R.id.llGoodsDetails, "field 'llGoodsDetails'", LinearLayout.class);
    target.llHotIns = Utils.findRequiredViewAsType(source, R.id.llHotIns, "field 'llHotIns'", LinearLayout.class);
    target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.llNoGoods, "field 'llNoGoods'", LinearLayout.class);
    target.tvChoseModel = Utils.findRequiredViewAsType(source, R.id.tvChoseModel, "field 'tvChoseModel'", TextView.class);
    target.llProAttr = Utils.findRequiredViewAsType(source, R.id.llProAttr, "field 'llProAttr'", LinearLayout.class);
    target.llProIntro = Utils.findRequiredViewAsType(source, R.id.llProIntro, "field 'llProIntro'", LinearLayout.class);
    target.llProList = Utils.findRequiredViewAsType(source, R.id.llProList, "field 'llProList'", LinearLayout.class);
    // The click target here is a LinearLayout, which castView accepts because the field is
    // declared LinearLayout; the listener sits on the whole layout rather than on a child.
    view = Utils.findRequiredView(source, R.id.llLiving, "field 'llLiving' and method 'llLiving'");
    target.llLiving = Utils.castView(view, R.id.llLiving, "field 'llLiving'", LinearLayout.class);
    llLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llLiving();
      }
    });
    target.imgLiving = Utils.findRequiredViewAsType(source, R.id.imgLiving, "field 'imgLiving'", ImageView.class);
    target.tvShopCartCount = Utils.findRequiredViewAsType(source, R.id.tvShopCartCount, "field 'tvShopCartCount'", TextView.class);
    // Id, field and handler names all differ here: id tv_ser_detail_call, field tvCallShop, method
    // tv_ser_detail_call(), holder tvSerDetailCallView. Search for all four when renaming any of
    // them.
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_call, "field 'tvCallShop' and method 'tv_ser_detail_call'");
    target.tvCallShop = Utils.castView(view, R.id.tv_ser_detail_call, "field 'tvCallShop'", TextView.class);
    tvSerDetailCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnlineShop, "field 'tvOnlineShop' and method 'tvOnlineShop'");
    target.tvOnlineShop = Utils.castView(view, R.id.tvOnlineShop, "field 'tvOnlineShop'", TextView.class);
    tvOnlineShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnlineShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'tvCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCustomer();
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.llGuarantee = Utils.findRequiredViewAsType(source, R.id.llGuarantee, "field 'llGuarantee'", LinearLayout.class);
    // tvContactShop, tvContact (handler only, further down) and tv_ser_detail_call are three
    // separate ids with three handlers.
    view = Utils.findRequiredView(source, R.id.tvContactShop, "field 'tvContactShop' and method 'tvContactShop'");
    target.tvContactShop = Utils.castView(view, R.id.tvContactShop, "field 'tvContactShop'", TextView.class);
    tvContactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContactShop();
      }
    });
    target.rlBottomRight = Utils.findRequiredViewAsType(source, R.id.rlBottomRight, "field 'rlBottomRight'", RelativeLayout.class);
    target.llBottomLeft = Utils.findRequiredViewAsType(source, R.id.llBottomLeft, "field 'llBottomLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlGoodsAttr, "field 'rlGoodsAttr' and method 'rlGoodsAttr'");
    target.rlGoodsAttr = Utils.castView(view, R.id.rlGoodsAttr, "field 'rlGoodsAttr'", RelativeLayout.class);
    rlGoodsAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlGoodsAttr();
      }
    });
    // rlGoodsAttr and rlAttr are two separate ids routed to two separate methods.
    view = Utils.findRequiredView(source, R.id.rlAttr, "field 'rlAttr' and method 'rlAttr'");
    target.rlAttr = Utils.castView(view, R.id.rlAttr, "field 'rlAttr'", RelativeLayout.class);
    rlAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAttr();
      }
    });
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tvAttr, "field 'tvAttr'", TextView.class);
    target.tvMinCount = Utils.findRequiredViewAsType(source, R.id.tvMinCount, "field 'tvMinCount'", TextView.class);
    // tvSpecTip is bound as a clickable TextView, unlike tvGoodsSpec and tvStandValue below, which
    // are fields only.
    view = Utils.findRequiredView(source, R.id.tvSpecTip, "field 'tvSpecTip' and method 'tvSpecTip'");
    target.tvSpecTip = Utils.castView(view, R.id.tvSpecTip, "field 'tvSpecTip'", TextView.class);
    tvSpecTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSpecTip();
      }
    });
    target.llBuyType1 = Utils.findRequiredViewAsType(source, R.id.llBuyType1, "field 'llBuyType1'", LinearLayout.class);
    target.llBuyType2 = Utils.findRequiredViewAsType(source, R.id.llBuyType2, "field 'llBuyType2'", LinearLayout.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.rlCasNum = Utils.findRequiredViewAsType(source, R.id.rlCasNum, "field 'rlCasNum'", RelativeLayout.class);
    target.rlDelTime = Utils.findRequiredViewAsType(source, R.id.rlDelTime, "field 'rlDelTime'", RelativeLayout.class);
    target.rlTerm = Utils.findRequiredViewAsType(source, R.id.rlTerm, "field 'rlTerm'", RelativeLayout.class);
    target.tvCasNum = Utils.findRequiredViewAsType(source, R.id.tvCasNum, "field 'tvCasNum'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvStandValue = Utils.findRequiredViewAsType(source, R.id.tvStandValue, "field 'tvStandValue'", TextView.class);
    target.tvDelTime = Utils.findRequiredViewAsType(source, R.id.tvDelTime, "field 'tvDelTime'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    // AmountView is the app's own view type, bound as a field only.
    target.avGoodsCount = Utils.findRequiredViewAsType(source, R.id.avGoodsCount, "field 'avGoodsCount'", AmountView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tvGoodsAttr, "field 'tvGoodsAttr'", TextView.class);
    target.llStandIns = Utils.findRequiredViewAsType(source, R.id.llStandIns, "field 'llStandIns'", LinearLayout.class);
    target.rlSpec = Utils.findRequiredViewAsType(source, R.id.rlSpec, "field 'rlSpec'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAdsChose, "field 'rlAdsChose' and method 'rlAdsChose'");
    target.rlAdsChose = Utils.castView(view, R.id.rlAdsChose, "field 'rlAdsChose'", RelativeLayout.class);
    rlAdsChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAdsChose();
      }
    });
    target.rlStaStock = Utils.findRequiredViewAsType(source, R.id.rlStaStock, "field 'rlStaStock'", RelativeLayout.class);
    target.rlStanNum = Utils.findRequiredViewAsType(source, R.id.rlStanNum, "field 'rlStanNum'", RelativeLayout.class);
    target.rlFare = Utils.findRequiredViewAsType(source, R.id.rlFare, "field 'rlFare'", RelativeLayout.class);
    target.rlFreeShip = Utils.findRequiredViewAsType(source, R.id.rlFreeShip, "field 'rlFreeShip'", RelativeLayout.class);
    target.tvFreeShip = Utils.findRequiredViewAsType(source, R.id.tvFreeShip, "field 'tvFreeShip'", TextView.class);
    target.tvAcReadyTime = Utils.findRequiredViewAsType(source, R.id.tvAcReadyTime, "field 'tvAcReadyTime'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvAcPrice = Utils.findRequiredViewAsType(source, R.id.tvAcPrice, "field 'tvAcPrice'", TextView.class);
    target.tvAcPriceTip1 = Utils.findRequiredViewAsType(source, R.id.tvAcPriceTip1, "field 'tvAcPriceTip1'", TextView.class);
    target.tvAcPriceTip2 = Utils.findRequiredViewAsType(source, R.id.tvAcPriceTip2, "field 'tvAcPriceTip2'", TextView.class);
    target.tvAcLeftTime = Utils.findRequiredViewAsType(source, R.id.tvAcLeftTime, "field 'tvAcLeftTime'", TextView.class);
    // The field and the handler are both named tvRemindMe. The click goes to whatever
    // method the activity has under that exact name. Renaming either member alone breaks the build
    // here.
    view = Utils.findRequiredView(source, R.id.tvRemindMe, "field 'tvRemindMe' and method 'tvRemindMe'");
    target.tvRemindMe = Utils.castView(view, R.id.tvRemindMe, "field 'tvRemindMe'", TextView.class);
    tvRemindMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRemindMe();
      }
    });
    target.tvAcMinCount = Utils.findRequiredViewAsType(source, R.id.tvAcMinCount, "field 'tvAcMinCount'", TextView.class);
    // rlAcBg and rlActivityTime are the last field-only bindings; every lookup after
    // rlActivityTime binds a handler only.
    target.rlAcBg = Utils.findRequiredViewAsType(source, R.id.rlAcBg, "field 'rlAcBg'", RelativeLayout.class);
    target.rlActivityTime = Utils.findRequiredViewAsType(source, R.id.rlActivityTime, "field 'rlActivityTime'", RelativeLayout.class);
    // The description now names only a method. These ids must exist in the layout, but the
    // activity gets no field for them, so findRequiredView's result goes only to the listener and
    // the holder field.
    view = Utils.findRequiredView(source, R.id.rlOrgInfo, "method 'rlOrgInfo'");
    rlOrgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOrgInfo();
      }
    });
    // rlShopCart is separate from tvShopCart, which is bound last; both must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rlShopCart, "method 'rlShopCart'");
    rlShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopHome, "method 'tvShopHome'");
    tvShopHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'tvContact'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewGoodsDetail, "method 'tvViewGoodsDetail'");
    tvViewGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvViewGoodsDetail();
      }
    });
    // Final lookup; once it succeeds the constructor returns with all 25 listeners attached.
    view = Utils.findRequiredView(source, R.id.tvShopCart, "method 'tvShopCart'");
    tvShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopCart();
      }
    });
  }

  /**
   * Not idempotent: a second call throws IllegalStateException, so the owner must call it exactly
   * once and only after the constructor.
   */
  @Override
  public void unbind() {
    // Read into a local first so the instance field can be cleared before any other work; a
    // failure partway through still leaves this object marked as unbound.
    NewInsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields in the order they were bound; the six handler-only views have no
    // field to clear. After this, activity code that reads these fields gets null.
    target.tvInsBack = null;
    target.mBanInsDetail = null;
    target.tvInsName = null;
    target.tvActivityPrice = null;
    target.llActivityPrice = null;
    target.tvPriceTip = null;
    target.tvInsBrand = null;
    target.tvDevAddress = null;
    target.tvDelAds = null;
    target.tvInsPrice = null;
    target.tvInsModel = null;
    target.tvInsRecAds = null;
    target.tvFareTip = null;
    target.tvAssure2 = null;
    target.tvAssure3 = null;
    target.imgShopLogo = null;
    target.tvOrgName = null;
    target.tvOrgAds = null;
    target.tvShopCount = null;
    target.rvInsDetailRec = null;
    target.llSpec = null;
    target.ifvSpecOpen = null;
    target.wvInsIntro = null;
    target.tvPackList = null;
    target.tvWarranty1 = null;
    target.tvWarranty2 = null;
    target.tvWarranty3 = null;
    target.tvWTip1 = null;
    target.tvWTip2 = null;
    target.tvWTip3 = null;
    target.llW = null;
    target.tvHotTip = null;
    target.rvHotIns = null;
    target.tvInsMenu = null;
    target.tvShoppingCart = null;
    target.tvBuyNow = null;
    target.tvInsCollection = null;
    target.tvOutOfStock = null;
    target.tvSelfIns = null;
    target.tvOffShelf = null;
    target.tvNoInsGoods = null;
    target.llGoodsInfo = null;
    target.llInsDetailBottom = null;
    target.imgInsShopCart = null;
    target.nsvContentView = null;
    target.tvToTop = null;
    target.llContent = null;
    target.tvNotSupport = null;
    target.imgSecondHand = null;
    target.imgBuyOut = null;
    target.ll_right = null;
    target.tvBuyNowCG = null;
    target.tvInsDetailTitle = null;
    target.rlChoseModel = null;
    target.llGoodsDetails = null;
    target.llHotIns = null;
    target.llNoGoods = null;
    target.tvChoseModel = null;
    target.llProAttr = null;
    target.llProIntro = null;
    target.llProList = null;
    target.llLiving = null;
    target.imgLiving = null;
    target.tvShopCartCount = null;
    // tvCallShop is the field for id tv_ser_detail_call; its listener is removed below through
    // tvSerDetailCallView.
    target.tvCallShop = null;
    target.tvOnlineShop = null;
    target.tvCustomer = null;
    target.tvYear = null;
    target.tvHead = null;
    target.llGuarantee = null;
    target.tvContactShop = null;
    target.rlBottomRight = null;
    target.llBottomLeft = null;
    target.rlGoodsAttr = null;
    target.rlAttr = null;
    target.tvAttr = null;
    target.tvMinCount = null;
    target.tvSpecTip = null;
    target.llBuyType1 = null;
    target.llBuyType2 = null;
    target.tvGoodsNum = null;
    target.rlCasNum = null;
    target.rlDelTime = null;
    target.rlTerm = null;
    target.tvCasNum = null;
    target.tvGoodsSpec = null;
    target.tvStandValue = null;
    target.tvDelTime = null;
    target.tvStock = null;
    target.avGoodsCount = null;
    target.tvTerm = null;
    target.tvGoodsAttr = null;
    target.llStandIns = null;
    target.rlSpec = null;
    target.rlAdsChose = null;
    target.rlStaStock = null;
    target.rlStanNum = null;
    target.rlFare = null;
    target.rlFreeShip = null;
    target.tvFreeShip = null;
    target.tvAcReadyTime = null;
    target.tvOldPrice = null;
    target.tvAcPrice = null;
    target.tvAcPriceTip1 = null;
    target.tvAcPriceTip2 = null;
    target.tvAcLeftTime = null;
    target.tvRemindMe = null;
    target.tvAcMinCount = null;
    target.rlAcBg = null;
    target.rlActivityTime = null;

    // Detaching each listener drops the anonymous class's hold on the activity. The views stay in
    // the hierarchy and only lose the click handling set here. Each holder is nulled right after,
    // so this object keeps no view references.
    tvInsBackView.setOnClickListener(null);
    tvInsBackView = null;
    ifvSpecOpenView.setOnClickListener(null);
    ifvSpecOpenView = null;
    tvInsMenuView.setOnClickListener(null);
    tvInsMenuView = null;
    tvShoppingCartView.setOnClickListener(null);
    tvShoppingCartView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvInsCollectionView.setOnClickListener(null);
    tvInsCollectionView = null;
    imgInsShopCartView.setOnClickListener(null);
    imgInsShopCartView = null;
    tvToTopView.setOnClickListener(null);
    tvToTopView = null;
    tvBuyNowCGView.setOnClickListener(null);
    tvBuyNowCGView = null;
    llLivingView.setOnClickListener(null);
    llLivingView = null;
    tvSerDetailCallView.setOnClickListener(null);
    tvSerDetailCallView = null;
    tvOnlineShopView.setOnClickListener(null);
    tvOnlineShopView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvContactShopView.setOnClickListener(null);
    tvContactShopView = null;
    rlGoodsAttrView.setOnClickListener(null);
    rlGoodsAttrView = null;
    rlAttrView.setOnClickListener(null);
    rlAttrView = null;
    tvSpecTipView.setOnClickListener(null);
    tvSpecTipView = null;
    rlAdsChoseView.setOnClickListener(null);
    rlAdsChoseView = null;
    // tvRemindMe's listener is detached here like the rest; its field on the activity was already
    // nulled above.
    tvRemindMeView.setOnClickListener(null);
    tvRemindMeView = null;
    // These six views have no activity field, so their holders here are this class's only route to
    // detaching them.
    rlOrgInfoView.setOnClickListener(null);
    rlOrgInfoView = null;
    rlShopCartView.setOnClickListener(null);
    rlShopCartView = null;
    tvShopHomeView.setOnClickListener(null);
    tvShopHomeView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvViewGoodsDetailView.setOnClickListener(null);
    tvViewGoodsDetailView = null;
    // Last listener removed; the object now holds no references, and any further unbind call fails
    // at the target check.
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
  }
}
