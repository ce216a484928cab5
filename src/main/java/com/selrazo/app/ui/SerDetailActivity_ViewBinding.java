/*
 * Connects the views of a service detail layout to fields of a SerDetailActivity, sends their
 * clicks to that activity's methods, and later undoes the connection. The constructor searches the
 * given root view for each resource id and casts the match to the type of the field it fills. For
 * each clickable view it also keeps the view in a field of this class and installs a debouncing
 * listener that calls the matching method on the activity. A single call to unbind then nulls
 * every activity field the constructor set and removes every listener it installed; a second call
 * throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.AutoHeightViewPager;
import com.selrazo.app.view.JudgeNestedScrollView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Unbinder, so code that keeps only the interface can release every binding with one
 * unbind call and needs no knowledge of the individual views.
 */
public class SerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first real step of unbind, so a null value here means
   * the bindings have already been cleared.
   */
  public SerDetailActivity target;

  /**
   * This field and each View field after it hold a view that received a click listener. The
   * listeners capture the activity, so unbind needs these references to detach them; otherwise
   * each view would keep the activity reachable through its listener.
   */
  public View backViewRef;

  public View shareViewRef;

  public View toTopViewRef;

  public View testItemsViewRef;

  public View serIntroViewRef;

  public View callViewRef;

  public View collectionViewRef;

  public View contactViewRef;

  public View bannerBackViewRef;

  public View bannerShareViewRef;

  public View livingViewRef;

  public View topCallViewRef;

  public View customerViewRef;

  public View toCustomerViewRef;

  public View insCollectionViewRef;

  public View serSpecViewRef;

  public View serAttrViewRef;

  public View upperAreaViewRef;

  public View areaChoseViewRef;

  public View activityProViewRef;

  /**
   * Like orgInfoViewRef below, this view has only a click method bound and no activity field, so
   * this reference is the only handle unbind has on it.
   */
  public View serBackViewRef;

  public View orgInfoViewRef;

  /**
   * source is the root view searched for every id. Each required lookup throws
   * IllegalStateException when an id is absent, and castView throws when the view has the wrong
   * type. The layout must therefore contain every id below with a compatible type; otherwise
   * construction stops partway and the fields assigned before the failure stay set.
   */
  public SerDetailActivity_ViewBinding(final SerDetailActivity target, View source) {
    this.target = target;

    // Scratch holder reused by every view that needs both a field and a listener, so the same
    // lookup serves the cast, the stored reference and setOnClickListener.
    View view;
    // The description text names both the field and the method because one view serves both. The
    // text only appears in the exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_back, "field 'mTvBack' and method 'tv_ser_detail_back'");
    // Casting the already found view avoids a second search of the hierarchy for the same id.
    target.mTvBack = Utils.castView(view, R.id.tv_ser_detail_back, "field 'mTvBack'", TextView.class);
    backViewRef = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until it is
    // re-enabled on a later main-thread message. A rapid double tap on back therefore reaches
    // tv_ser_detail_back once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target. The listener keeps
        // calling the activity even after unbind nulls the field, which is why unbind also
        // detaches the listener.
        target.tv_ser_detail_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_share, "field 'mTvShare' and method 'tv_ser_detail_share'");
    target.mTvShare = Utils.castView(view, R.id.tv_ser_detail_share, "field 'mTvShare'", TextView.class);
    shareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_share();
      }
    });
    // findRequiredViewAsType performs the lookup and the cast in one step. It is used for views
    // that only fill a field and get no listener, so no reference is kept here for them.
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", JudgeNestedScrollView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_ser_detail_top, "field 'mRlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_to_top, "field 'mTvToTop' and method 'tv_detail_to_top'");
    target.mTvToTop = Utils.castView(view, R.id.tv_detail_to_top, "field 'mTvToTop'", TextView.class);
    toTopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_detail_to_top();
      }
    });
    // The WebView and Banner are only assigned here. Their content, settings and callbacks are not
    // configured in this class.
    target.mWvSerDetail = Utils.findRequiredViewAsType(source, R.id.wv_ser_detail, "field 'mWvSerDetail'", WebView.class);
    target.mBanSerDetail = Utils.findRequiredViewAsType(source, R.id.banner_ser_detail_good, "field 'mBanSerDetail'", Banner.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_ser_detail_name, "field 'mTvProName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_ser_detail_price, "field 'mTvPrice'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_set_detail_model, "field 'mTvModel'", TextView.class);
    target.mImgOrgLogo = Utils.findRequiredViewAsType(source, R.id.img_ser_org_logo, "field 'mImgOrgLogo'", ImageView.class);
    target.mImgOrgRz = Utils.findRequiredViewAsType(source, R.id.img_rz, "field 'mImgOrgRz'", ImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_ser_detail_org_name, "field 'mTvOrgName'", TextView.class);
    // The tab-like text views for test items and the service introduction each get a field and a
    // click method. The RecyclerView bound after them only gets a field.
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_test_items, "field 'mTvTestItems' and method 'tv_ser_detail_test_items'");
    target.mTvTestItems = Utils.castView(view, R.id.tv_ser_detail_test_items, "field 'mTvTestItems'", TextView.class);
    testItemsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_test_items();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_ser_intro, "field 'mTvSerIntro' and method 'tv_ser_detail_ser_intro'");
    target.mTvSerIntro = Utils.castView(view, R.id.tv_ser_detail_ser_intro, "field 'mTvSerIntro'", TextView.class);
    serIntroViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_ser_intro();
      }
    });
    target.mRvTestItems = Utils.findRequiredViewAsType(source, R.id.rv_ser_detail_test_items, "field 'mRvTestItems'", RecyclerView.class);
    // The view with id tv_commission_test_or_call fills mTvCall. This is a different view from
    // tv_ser_detail_call, which fills tvTopCall further down, and each calls its own method.
    view = Utils.findRequiredView(source, R.id.tv_commission_test_or_call, "field 'mTvCall' and method 'tv_commission_test_or_call'");
    target.mTvCall = Utils.castView(view, R.id.tv_commission_test_or_call, "field 'mTvCall'", TextView.class);
    callViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commission_test_or_call();
      }
    });
    target.mTvNoIntro = Utils.findRequiredViewAsType(source, R.id.tv_no_ser_int_tip, "field 'mTvNoIntro'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_ser_detail_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlNoSer = Utils.findRequiredViewAsType(source, R.id.ll_detail_no_ser, "field 'mLlNoSer'", LinearLayout.class);
    target.mTvSerOffShelf = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_xj, "field 'mTvSerOffShelf'", TextView.class);
    target.mTvSerSelf = Utils.findRequiredViewAsType(source, R.id.tv_detail_self, "field 'mTvSerSelf'", TextView.class);
    // The description strings name the fields mTvCol and mTvCus, so a failed lookup reports those
    // names rather than the ids tv_ser_detail_collection and tv_ser_detail_contact.
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_collection, "field 'mTvCol' and method 'tv_ser_detail_collection'");
    target.mTvCol = Utils.castView(view, R.id.tv_ser_detail_collection, "field 'mTvCol'", TextView.class);
    collectionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_contact, "field 'mTvCus' and method 'tv_ser_detail_contact'");
    target.mTvCus = Utils.castView(view, R.id.tv_ser_detail_contact, "field 'mTvCus'", TextView.class);
    contactViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_contact();
      }
    });
    target.mRvRecSer = Utils.findRequiredViewAsType(source, R.id.rv_ser_detail_recommend_list, "field 'mRvRecSer'", RecyclerView.class);
    target.mRvSimilar = Utils.findRequiredViewAsType(source, R.id.rv_ser_detail_relative_list, "field 'mRvSimilar'", RecyclerView.class);
    target.mLlModel = Utils.findRequiredViewAsType(source, R.id.ll_ser_info, "field 'mLlModel'", LinearLayout.class);
    // The banner back and share views are bound separately from the header back and share views
    // above. The two pairs call different activity methods even though their roles look alike.
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_banner_back, "field 'mTvBanBack' and method 'tv_ser_detail_banner_back'");
    target.mTvBanBack = Utils.castView(view, R.id.tv_ser_detail_banner_back, "field 'mTvBanBack'", TextView.class);
    bannerBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_banner_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_banner_share, "field 'mTvBanShare' and method 'tv_ser_detail_banner_share'");
    target.mTvBanShare = Utils.castView(view, R.id.tv_ser_detail_banner_share, "field 'mTvBanShare'", TextView.class);
    bannerShareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_banner_share();
      }
    });
    // The binding assigns fields by name only. Fields with and without the m prefix are treated
    // the same, so renaming a field in the activity requires the same change here and in unbind.
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsAds = Utils.findRequiredViewAsType(source, R.id.tvGoodsAds, "field 'tvGoodsAds'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.rvSerDetailRec = Utils.findRequiredViewAsType(source, R.id.rvSerDetailRec, "field 'rvSerDetailRec'", RecyclerView.class);
    // The field and the method are both named llLiving. Java keeps fields and methods in separate
    // namespaces, so the call inside the listener resolves to the method.
    view = Utils.findRequiredView(source, R.id.llLiving, "field 'llLiving' and method 'llLiving'");
    target.llLiving = Utils.castView(view, R.id.llLiving, "field 'llLiving'", LinearLayout.class);
    livingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llLiving();
      }
    });
    target.imgLiving = Utils.findRequiredViewAsType(source, R.id.imgLiving, "field 'imgLiving'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_call, "field 'tvTopCall' and method 'tv_ser_detail_call'");
    target.tvTopCall = Utils.castView(view, R.id.tv_ser_detail_call, "field 'tvTopCall'", TextView.class);
    topCallViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'tvCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    customerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToCustomer, "field 'tvToCustomer' and method 'tvToCustomer'");
    target.tvToCustomer = Utils.castView(view, R.id.tvToCustomer, "field 'tvToCustomer'", TextView.class);
    toCustomerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToCustomer();
      }
    });
    target.rlGuarantee = Utils.findRequiredViewAsType(source, R.id.rlGuarantee, "field 'rlGuarantee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInsCollection, "field 'tvInsCollection' and method 'tvInsCollection'");
    target.tvInsCollection = Utils.castView(view, R.id.tvInsCollection, "field 'tvInsCollection'", TextView.class);
    insCollectionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsCollection();
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    // Two MagicIndicator views come from different ids and are assigned independently. Nothing
    // here links either of them to the ViewPager bound on the next lines.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    // The view with id view_pager must be an AutoHeightViewPager or a subclass of it. A plain
    // ViewPager in the layout makes castView throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoHeightViewPager.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_ser_detailBottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvSerArea = Utils.findRequiredViewAsType(source, R.id.tvSerArea, "field 'tvSerArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSerSpec, "field 'tvSerSpec' and method 'tvSerSpec'");
    target.tvSerSpec = Utils.castView(view, R.id.tvSerSpec, "field 'tvSerSpec'", TextView.class);
    serSpecViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSerSpec();
      }
    });
    // tvSerAttr only fills a field, while the enclosing rlSerAttr bound next receives the clicks,
    // so the whole row is the touch target.
    target.tvSerAttr = Utils.findRequiredViewAsType(source, R.id.tvSerAttr, "field 'tvSerAttr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSerAttr, "field 'rlSerAttr' and method 'rlSerAttr'");
    target.rlSerAttr = Utils.castView(view, R.id.rlSerAttr, "field 'rlSerAttr'", RelativeLayout.class);
    serAttrViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSerAttr();
      }
    });
    // rlUpperArea and rlAreaChose are clickable containers. The text views around them,
    // tvUpperArea, tvSetAdsTip and tvNotSupport, are only assigned to fields.
    view = Utils.findRequiredView(source, R.id.rlUpperArea, "field 'rlUpperArea' and method 'rlUpperArea'");
    target.rlUpperArea = Utils.castView(view, R.id.rlUpperArea, "field 'rlUpperArea'", RelativeLayout.class);
    upperAreaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlUpperArea();
      }
    });
    target.llSerArea = Utils.findRequiredViewAsType(source, R.id.llSerArea, "field 'llSerArea'", LinearLayout.class);
    target.tvUpperArea = Utils.findRequiredViewAsType(source, R.id.tvUpperArea, "field 'tvUpperArea'", TextView.class);
    target.tvSetAdsTip = Utils.findRequiredViewAsType(source, R.id.tvSetAdsTip, "field 'tvSetAdsTip'", TextView.class);
    target.tvNotSupport = Utils.findRequiredViewAsType(source, R.id.tvNotSupport, "field 'tvNotSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAreaChose, "field 'rlAreaChose' and method 'rlAreaChose'");
    target.rlAreaChose = Utils.castView(view, R.id.rlAreaChose, "field 'rlAreaChose'", RelativeLayout.class);
    areaChoseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAreaChose();
      }
    });
    target.llSerDetail = Utils.findRequiredViewAsType(source, R.id.llSerDetail, "field 'llSerDetail'", LinearLayout.class);
    target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tvOutOfStock, "field 'tvOutOfStock'", TextView.class);
    target.rlSerStock = Utils.findRequiredViewAsType(source, R.id.rlSerStock, "field 'rlSerStock'", RelativeLayout.class);
    target.tvSerStock = Utils.findRequiredViewAsType(source, R.id.tvSerStock, "field 'tvSerStock'", TextView.class);
    target.rlAssistBg = Utils.findRequiredViewAsType(source, R.id.rlAssistBg, "field 'rlAssistBg'", RelativeLayout.class);
    target.tvAssistPrice = Utils.findRequiredViewAsType(source, R.id.tvAssistPrice, "field 'tvAssistPrice'", TextView.class);
    target.llAcPro = Utils.findRequiredViewAsType(source, R.id.llAcPro, "field 'llAcPro'", LinearLayout.class);
    // rlActivityPro is the clickable row, while llAcPro and the assist-price views bound before it
    // only fill fields.
    view = Utils.findRequiredView(source, R.id.rlActivityPro, "field 'rlActivityPro' and method 'rlActivityPro'");
    target.rlActivityPro = Utils.castView(view, R.id.rlActivityPro, "field 'rlActivityPro'", RelativeLayout.class);
    activityProViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlActivityPro();
      }
    });
    target.llSerSpec = Utils.findRequiredViewAsType(source, R.id.llSerSpec, "field 'llSerSpec'", LinearLayout.class);
    // The description names only a method, so no activity field is set for this id. unbind has
    // nothing to null for it and only detaches the listener.
    view = Utils.findRequiredView(source, R.id.tvSerBack, "method 'tvSerBack'");
    serBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSerBack();
      }
    });
    // Like tvSerBack, rl_org_info is bound for its click alone. A failed lookup reports the method
    // name rl_org_info in the exception message.
    view = Utils.findRequiredView(source, R.id.rl_org_info, "method 'rl_org_info'");
    orgInfoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_org_info();
      }
    });
  }

  /**
   * Must be called at most once, after the constructor returned. Because the constructor either
   * finishes or throws without returning an object, every view reference below is non-null on the
   * first call.
   */
  @Override
  public void unbind() {
    // Copied into a local so the activity fields can still be reached after this.target is nulled
    // on the next lines.
    SerDetailActivity target = this.target;
    // After a first unbind this.target is null, so a second call fails here before touching any
    // field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any clearing marks the binding as released, so any later unbind
    // call fails at the check above.
    this.target = null;

    // Nulls each activity field the constructor assigned, in the same order. Activity code that
    // uses one of these views after unbind gets a NullPointerException instead of a detached view.
    target.mTvBack = null;
    target.mTvShare = null;
    target.mSvDetail = null;
    target.mRlTop = null;
    target.mTvToTop = null;
    target.mWvSerDetail = null;
    target.mBanSerDetail = null;
    target.mTvProName = null;
    target.mTvPrice = null;
    target.mTvModel = null;
    target.mImgOrgLogo = null;
    target.mImgOrgRz = null;
    target.mTvOrgName = null;
    target.mTvTestItems = null;
    target.mTvSerIntro = null;
    target.mRvTestItems = null;
    target.mTvCall = null;
    target.mTvNoIntro = null;
    target.mLlBottom = null;
    target.mLlNoSer = null;
    target.mTvSerOffShelf = null;
    target.mTvSerSelf = null;
    target.mTvCol = null;
    target.mTvCus = null;
    target.mRvRecSer = null;
    target.mRvSimilar = null;
    target.mLlModel = null;
    target.mTvBanBack = null;
    target.mTvBanShare = null;
    target.tvGoodsCount = null;
    target.tvGoodsAds = null;
    target.tv_line = null;
    target.rvSerDetailRec = null;
    target.llLiving = null;
    target.imgLiving = null;
    target.tvTopCall = null;
    target.tvCustomer = null;
    target.tvToCustomer = null;
    target.rlGuarantee = null;
    target.tvInsCollection = null;
    target.tvYear = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    target.viewPager = null;
    target.tvHead = null;
    target.rlBottom = null;
    target.tvSerArea = null;
    target.tvSerSpec = null;
    target.tvSerAttr = null;
    target.rlSerAttr = null;
    target.rlUpperArea = null;
    target.llSerArea = null;
    target.tvUpperArea = null;
    target.tvSetAdsTip = null;
    target.tvNotSupport = null;
    target.rlAreaChose = null;
    target.llSerDetail = null;
    target.tvOutOfStock = null;
    target.rlSerStock = null;
    target.tvSerStock = null;
    target.rlAssistBg = null;
    target.tvAssistPrice = null;
    target.llAcPro = null;
    target.rlActivityPro = null;
    target.llSerSpec = null;

    // Detaches each listener and drops each stored view, in the same order the constructor
    // attached them. This removes the path from a view back to the activity through the listener's
    // captured target.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    shareViewRef.setOnClickListener(null);
    shareViewRef = null;
    toTopViewRef.setOnClickListener(null);
    toTopViewRef = null;
    testItemsViewRef.setOnClickListener(null);
    testItemsViewRef = null;
    serIntroViewRef.setOnClickListener(null);
    serIntroViewRef = null;
    callViewRef.setOnClickListener(null);
    callViewRef = null;
    collectionViewRef.setOnClickListener(null);
    collectionViewRef = null;
    contactViewRef.setOnClickListener(null);
    contactViewRef = null;
    bannerBackViewRef.setOnClickListener(null);
    bannerBackViewRef = null;
    bannerShareViewRef.setOnClickListener(null);
    bannerShareViewRef = null;
    livingViewRef.setOnClickListener(null);
    livingViewRef = null;
    topCallViewRef.setOnClickListener(null);
    topCallViewRef = null;
    customerViewRef.setOnClickListener(null);
    customerViewRef = null;
    toCustomerViewRef.setOnClickListener(null);
    toCustomerViewRef = null;
    insCollectionViewRef.setOnClickListener(null);
    insCollectionViewRef = null;
    serSpecViewRef.setOnClickListener(null);
    serSpecViewRef = null;
    serAttrViewRef.setOnClickListener(null);
    serAttrViewRef = null;
    upperAreaViewRef.setOnClickListener(null);
    upperAreaViewRef = null;
    areaChoseViewRef.setOnClickListener(null);
    areaChoseViewRef = null;
    activityProViewRef.setOnClickListener(null);
    activityProViewRef = null;
    // The last two views have no activity field, so detaching their listeners here is the only
    // cleanup they receive.
    serBackViewRef.setOnClickListener(null);
    serBackViewRef = null;
    orgInfoViewRef.setOnClickListener(null);
    orgInfoViewRef = null;
  }
}
