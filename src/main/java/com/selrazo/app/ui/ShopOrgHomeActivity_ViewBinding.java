/*
 * Connects ShopOrgHomeActivity to its layout. The constructor looks up views under source, stores
 * them in the activity's fields, and gives clickable ones a DebouncingOnClickListener that calls
 * the matching handler on the activity. Views that carry a listener are also kept in this object's
 * ViewRef fields, which unbind uses to detach the listeners after nulling the activity's fields.
 * The constructor must run against a fully inflated layout, and unbind may run only once
 * afterwards. Three views, tvShopHomeName, tvHead and tvShopHome, share the tvShopHome handler.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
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
import com.selrazo.app.recycleview.PageIndicatorView;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.IconFontView;

/**
 * Binds the views of ShopOrgHomeActivity's layout to its fields and routes their clicks to its
 * handler methods. unbind() undoes both.
 */
public class ShopOrgHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value is how unbind knows
   * the binding was already released.
   */
  public ShopOrgHomeActivity target;

  /**
   * Each ViewRef field holds a view that has a click listener. It is kept here as well as in the
   * activity because unbind nulls the activity's fields before it detaches the listeners, and
   * because some click-only views have no activity field at all.
   */
  public View tvShopBackViewRef;

  /**
   * IFVBack gets its own reference and its own handler, separate from tvShopBack, even though both
   * are IconFontView views.
   */
  public View IFVBackViewRef;

  public View tvOrgAuthViewRef;

  public View tvShopHomeNameViewRef;

  public View tvHeadViewRef;

  public View tvInsSalesViewRef;

  public View tvSecondInsViewRef;

  public View tvTalentRecViewRef;

  public View rlFileViewRef;

  public View imgClaimViewRef;

  public View imgListClaimViewRef;

  /**
   * imgClear and imgTopClear are kept as separate references with separate handlers, imgClear()
   * and imgTopClear().
   */
  public View imgClearViewRef;

  public View tvCustomerViewRef;

  public View tvContactsUsViewRef;

  public View tvShopColViewRef;

  public View tvTestSerViewRef;

  public View tvShopBrandViewRef;

  public View imgTopClearViewRef;

  /**
   * tvShopHome's reference is kept apart from tvShopHomeName's and tvHead's, even though all three
   * listeners call the same tvShopHome() handler.
   */
  public View tvShopHomeViewRef;

  public View llSerAllTypeViewRef;

  public View tvSerSalesViewRef;

  public View tvHomeMenuViewRef;

  public View tvHomeTopMenuViewRef;

  /**
   * The references from tvShopWhiteBack down to tv_back belong to views bound only for clicks.
   * This object is their only holder, so unbind can still reach them.
   */
  public View tvShopWhiteBackViewRef;

  public View tvRequireRelViewRef;

  public View tvMegInqViewRef;

  public View llShopScreenViewRef;

  public View llShopComViewRef;

  public View llSerComViewRef;

  public View tv_backViewRef;

  /**
   * source must already contain every id used here. findRequiredView throws IllegalStateException
   * when an id is missing, and castView throws when a view has a different class, and both
   * messages quote the description string. A missing or changed view in the layout therefore fails
   * binding at screen start rather than later.
   */
  public ShopOrgHomeActivity_ViewBinding(final ShopOrgHomeActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field and a listener, so it is
    // stored into its ViewRef field before being overwritten.
    View view;
    // Field-only views are found and cast in one call and get no listener. Changing one of them to
    // a clickable view needs the three-step pattern used below.
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rlTopBg, "field 'rlTopBg'", RelativeLayout.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.llCurrentTitle = Utils.findRequiredViewAsType(source, R.id.llCurrentTitle, "field 'llCurrentTitle'", LinearLayout.class);
    target.llLivePoint = Utils.findRequiredViewAsType(source, R.id.llLivePoint, "field 'llLivePoint'", LinearLayout.class);
    // The description names both the field and the method so a failure message points at both uses
    // of the id.
    view = Utils.findRequiredView(source, R.id.tvShopBack, "field 'tvShopBack' and method 'tvShopBack'");
    target.tvShopBack = Utils.castView(view, R.id.tvShopBack, "field 'tvShopBack'", IconFontView.class);
    tvShopBackViewRef = view;
    // DebouncingOnClickListener ignores any further click on any debounced view until a runnable
    // it posts to the view has run. A rapid double tap therefore reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not the field, so it keeps calling the
        // activity even after unbind nulls this.target, unless it has been detached.
        target.tvShopBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.IFVBack, "field 'IFVBack' and method 'IFVBack'");
    target.IFVBack = Utils.castView(view, R.id.IFVBack, "field 'IFVBack'", IconFontView.class);
    IFVBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IFVBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrgAuth, "field 'tvOrgAuth' and method 'tvOrgAuth'");
    target.tvOrgAuth = Utils.castView(view, R.id.tvOrgAuth, "field 'tvOrgAuth'", TextView.class);
    tvOrgAuthViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrgAuth();
      }
    });
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    target.imgIsAuth = Utils.findRequiredViewAsType(source, R.id.imgIsAuth, "field 'imgIsAuth'", ImageView.class);
    // tvShopHomeName, tvHead and tvShopHome all call tvShopHome(), so a change to that handler
    // affects all three taps.
    view = Utils.findRequiredView(source, R.id.tvShopHomeName, "field 'tvShopHomeName' and method 'tvShopHome'");
    target.tvShopHomeName = Utils.castView(view, R.id.tvShopHomeName, "field 'tvShopHomeName'", TextView.class);
    tvShopHomeNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHead, "field 'tvHead' and method 'tvShopHome'");
    target.tvHead = Utils.castView(view, R.id.tvHead, "field 'tvHead'", TextView.class);
    tvHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopHome();
      }
    });
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
    target.imgShopBf = Utils.findRequiredViewAsType(source, R.id.imgShopBf, "field 'imgShopBf'", ImageView.class);
    target.imgShopFile = Utils.findRequiredViewAsType(source, R.id.imgShopFile, "field 'imgShopFile'", ImageView.class);
    target.tvShopAds = Utils.findRequiredViewAsType(source, R.id.tvShopAds, "field 'tvShopAds'", TextView.class);
    // Both search fields, etShopSearch and etShopTopSearch below, are bound as plain EditText
    // fields here and get no listener.
    target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.etShopSearch, "field 'etShopSearch'", EditText.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInsSales, "field 'tvInsSales' and method 'tvInsSales'");
    target.tvInsSales = Utils.castView(view, R.id.tvInsSales, "field 'tvInsSales'", TextView.class);
    tvInsSalesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecondIns, "field 'tvSecondIns' and method 'tvSecondIns'");
    target.tvSecondIns = Utils.castView(view, R.id.tvSecondIns, "field 'tvSecondIns'", TextView.class);
    tvSecondInsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSecondIns();
      }
    });
    target.llSecondIns = Utils.findRequiredViewAsType(source, R.id.llSecondIns, "field 'llSecondIns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTalentRec, "field 'tvTalentRec' and method 'tvTalentRec'");
    target.tvTalentRec = Utils.castView(view, R.id.tvTalentRec, "field 'tvTalentRec'", TextView.class);
    tvTalentRecViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTalentRec();
      }
    });
    // rlFile is a RelativeLayout whose whole area is the tap target for rlFile().
    view = Utils.findRequiredView(source, R.id.rlFile, "field 'rlFile' and method 'rlFile'");
    target.rlFile = Utils.castView(view, R.id.rlFile, "field 'rlFile'", RelativeLayout.class);
    rlFileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFile();
      }
    });
    target.llRecMan = Utils.findRequiredViewAsType(source, R.id.llRecMan, "field 'llRecMan'", LinearLayout.class);
    target.llTypeView = Utils.findRequiredViewAsType(source, R.id.llTypeView, "field 'llTypeView'", LinearLayout.class);
    target.tvMainShop = Utils.findRequiredViewAsType(source, R.id.tvMainShop, "field 'tvMainShop'", TextView.class);
    target.rvMainShop = Utils.findRequiredViewAsType(source, R.id.rvMainShop, "field 'rvMainShop'", RecyclerView.class);
    target.llNoShop = Utils.findRequiredViewAsType(source, R.id.llNoShop, "field 'llNoShop'", LinearLayout.class);
    target.tvNoShop = Utils.findRequiredViewAsType(source, R.id.tvNoShop, "field 'tvNoShop'", TextView.class);
    target.tvNoSer = Utils.findRequiredViewAsType(source, R.id.tvNoSer, "field 'tvNoSer'", TextView.class);
    // imgClaim and imgListClaim are separate images with separate handlers.
    view = Utils.findRequiredView(source, R.id.imgClaim, "field 'imgClaim' and method 'imgClaim'");
    target.imgClaim = Utils.castView(view, R.id.imgClaim, "field 'imgClaim'", ImageView.class);
    imgClaimViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClaim();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgListClaim, "field 'imgListClaim' and method 'imgListClaim'");
    target.imgListClaim = Utils.castView(view, R.id.imgListClaim, "field 'imgListClaim'", ImageView.class);
    imgListClaimViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgListClaim();
      }
    });
    target.tvNoRec = Utils.findRequiredViewAsType(source, R.id.tvNoRec, "field 'tvNoRec'", TextView.class);
    // imgClear is bound with a listener here, unlike the plain image fields above it.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClear();
      }
    });
    target.tvShopCenter = Utils.findRequiredViewAsType(source, R.id.tvShopCenter, "field 'tvShopCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'tvCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    tvCustomerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContactsUs, "field 'tvContactsUs' and method 'tvContactsUs'");
    target.tvContactsUs = Utils.castView(view, R.id.tvContactsUs, "field 'tvContactsUs'", TextView.class);
    tvContactsUsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContactsUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopCol, "field 'tvShopCol' and method 'tvShopCol'");
    target.tvShopCol = Utils.castView(view, R.id.tvShopCol, "field 'tvShopCol'", TextView.class);
    tvShopColViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopCol();
      }
    });
    target.tvShopRec = Utils.findRequiredViewAsType(source, R.id.tvShopRec, "field 'tvShopRec'", TextView.class);
    target.tvSerCenter = Utils.findRequiredViewAsType(source, R.id.tvSerCenter, "field 'tvSerCenter'", TextView.class);
    target.tvInsBottomTip = Utils.findRequiredViewAsType(source, R.id.tvInsBottomTip, "field 'tvInsBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTestSer, "field 'tvTestSer' and method 'tvTestSer'");
    target.tvTestSer = Utils.castView(view, R.id.tvTestSer, "field 'tvTestSer'", TextView.class);
    tvTestSerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTestSer();
      }
    });
    target.rlHideSearch = Utils.findRequiredViewAsType(source, R.id.rlHideSearch, "field 'rlHideSearch'", RelativeLayout.class);
    target.rlShopRec = Utils.findRequiredViewAsType(source, R.id.rlShopRec, "field 'rlShopRec'", RelativeLayout.class);
    // rvRecGoods must be an AutoPollRecyclerView in the layout, since castView rejects a plain
    // RecyclerView for this field.
    target.rvRecGoods = Utils.findRequiredViewAsType(source, R.id.rvRecGoods, "field 'rvRecGoods'", AutoPollRecyclerView.class);
    target.llSerInfo = Utils.findRequiredViewAsType(source, R.id.llSerInfo, "field 'llSerInfo'", LinearLayout.class);
    target.rvSerInfo = Utils.findRequiredViewAsType(source, R.id.rvSerInfo, "field 'rvSerInfo'", RecyclerView.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.llPosition, "field 'llPosition'", LinearLayout.class);
    target.rvPosition = Utils.findRequiredViewAsType(source, R.id.rvPosition, "field 'rvPosition'", RecyclerView.class);
    target.tvNoPosition = Utils.findRequiredViewAsType(source, R.id.tvNoPosition, "field 'tvNoPosition'", TextView.class);
    target.llAdsBf = Utils.findRequiredViewAsType(source, R.id.llAdsBf, "field 'llAdsBf'", LinearLayout.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tvShopType, "field 'tvShopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShopBrand, "field 'tvShopBrand' and method 'tvShopBrand'");
    target.tvShopBrand = Utils.castView(view, R.id.tvShopBrand, "field 'tvShopBrand'", TextView.class);
    tvShopBrandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTopClear, "field 'imgTopClear' and method 'imgTopClear'");
    target.imgTopClear = Utils.castView(view, R.id.imgTopClear, "field 'imgTopClear'", ImageView.class);
    imgTopClearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTopClear();
      }
    });
    target.etShopTopSearch = Utils.findRequiredViewAsType(source, R.id.etShopTopSearch, "field 'etShopTopSearch'", EditText.class);
    target.tvSerShopType = Utils.findRequiredViewAsType(source, R.id.tvSerShopType, "field 'tvSerShopType'", TextView.class);
    target.tvNoRecSer = Utils.findRequiredViewAsType(source, R.id.tvNoRecSer, "field 'tvNoRecSer'", TextView.class);
    target.llCurContent = Utils.findRequiredViewAsType(source, R.id.llCurContent, "field 'llCurContent'", LinearLayout.class);
    target.llShopHome = Utils.findRequiredViewAsType(source, R.id.llShopHome, "field 'llShopHome'", LinearLayout.class);
    // This is the third view routed to tvShopHome(), after tvShopHomeName and tvHead.
    view = Utils.findRequiredView(source, R.id.tvShopHome, "field 'tvShopHome' and method 'tvShopHome'");
    target.tvShopHome = Utils.castView(view, R.id.tvShopHome, "field 'tvShopHome'", TextView.class);
    tvShopHomeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopHome();
      }
    });
    target.llShopBottom = Utils.findRequiredViewAsType(source, R.id.llShopBottom, "field 'llShopBottom'", LinearLayout.class);
    target.llSerTab = Utils.findRequiredViewAsType(source, R.id.llSerTab, "field 'llSerTab'", LinearLayout.class);
    // llSerAllType is a LinearLayout container that acts as a single tap target.
    view = Utils.findRequiredView(source, R.id.llSerAllType, "field 'llSerAllType' and method 'llSerAllType'");
    target.llSerAllType = Utils.castView(view, R.id.llSerAllType, "field 'llSerAllType'", LinearLayout.class);
    llSerAllTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSerAllType();
      }
    });
    target.rlContentView = Utils.findRequiredViewAsType(source, R.id.rlContentView, "field 'rlContentView'", RelativeLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    target.llAuthStatus = Utils.findRequiredViewAsType(source, R.id.llAuthStatus, "field 'llAuthStatus'", LinearLayout.class);
    target.rvRecMan = Utils.findRequiredViewAsType(source, R.id.rvRecMan, "field 'rvRecMan'", RecyclerView.class);
    target.tvShopCom = Utils.findRequiredViewAsType(source, R.id.tvShopCom, "field 'tvShopCom'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSerSales, "field 'tvSerSales' and method 'tvSerSales'");
    target.tvSerSales = Utils.castView(view, R.id.tvSerSales, "field 'tvSerSales'", TextView.class);
    tvSerSalesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSerSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeMenu, "field 'tvHomeMenu' and method 'tvHomeMenu'");
    target.tvHomeMenu = Utils.castView(view, R.id.tvHomeMenu, "field 'tvHomeMenu'", TextView.class);
    tvHomeMenuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHomeMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeTopMenu, "field 'tvHomeTopMenu' and method 'tvHomeTopMenu'");
    target.tvHomeTopMenu = Utils.castView(view, R.id.tvHomeTopMenu, "field 'tvHomeTopMenu'", TextView.class);
    tvHomeTopMenuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHomeTopMenu();
      }
    });
    // piv is cast to PageIndicatorView, so the layout must declare that class for this id.
    target.piv = Utils.findRequiredViewAsType(source, R.id.piv, "field 'piv'", PageIndicatorView.class);
    target.rvLiveOrNotice = Utils.findRequiredViewAsType(source, R.id.rvLiveOrNotice, "field 'rvLiveOrNotice'", RecyclerView.class);
    target.rvShopCenter = Utils.findRequiredViewAsType(source, R.id.rvShopCenter, "field 'rvShopCenter'", RecyclerView.class);
    target.tvSerCom = Utils.findRequiredViewAsType(source, R.id.tvSerCom, "field 'tvSerCom'", TextView.class);
    target.llRec = Utils.findRequiredViewAsType(source, R.id.llRec, "field 'llRec'", LinearLayout.class);
    // nswShopHome is the last field-only view. The bindings after it are click-only.
    target.nswShopHome = Utils.findRequiredViewAsType(source, R.id.nswShopHome, "field 'nswShopHome'", NestedScrollView.class);
    // Click-only bindings describe just the method, assign no activity field, and leave the
    // ViewRef field as the only reference to the view.
    view = Utils.findRequiredView(source, R.id.tvShopWhiteBack, "method 'tvShopWhiteBack'");
    tvShopWhiteBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopWhiteBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRequireRel, "method 'tvRequireRel'");
    tvRequireRelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRequireRel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMegInq, "method 'tvMegInq'");
    tvMegInqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMegInq();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopScreen, "method 'llShopScreen'");
    llShopScreenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llShopScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopCom, "method 'llShopCom'");
    llShopComViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llShopCom();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSerCom, "method 'llSerCom'");
    llSerComViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSerCom();
      }
    });
    // tv_back has its own tv_back() handler, separate from tvShopBack, IFVBack and
    // tvShopWhiteBack.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tv_backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  /**
   * Releases the binding in two passes: first the activity's view fields, then the click listeners
   * through the ViewRef fields. A second call throws.
   */
  @Override
  public void unbind() {
    ShopOrgHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even if a later step fails, a repeat call is
    // still rejected by the check above.
    this.target = null;

    // Nulling the fields leaves the activity with no references to the views. Activity code that
    // runs after this will find these fields null.
    target.rlTopBg = null;
    target.rlTopTitle = null;
    target.llCurrentTitle = null;
    target.llLivePoint = null;
    target.tvShopBack = null;
    target.IFVBack = null;
    target.tvOrgAuth = null;
    target.tvActivityName = null;
    target.imgIsAuth = null;
    target.tvShopHomeName = null;
    target.tvHead = null;
    target.imgShopLogo = null;
    target.imgShopBf = null;
    target.imgShopFile = null;
    target.tvShopAds = null;
    target.etShopSearch = null;
    target.rlNotice = null;
    target.tvYear = null;
    target.tvViewCount = null;
    target.tvInsSales = null;
    target.tvSecondIns = null;
    target.llSecondIns = null;
    target.tvTalentRec = null;
    target.rlFile = null;
    target.llRecMan = null;
    target.llTypeView = null;
    target.tvMainShop = null;
    target.rvMainShop = null;
    target.llNoShop = null;
    target.tvNoShop = null;
    target.tvNoSer = null;
    target.imgClaim = null;
    target.imgListClaim = null;
    target.tvNoRec = null;
    target.imgClear = null;
    target.tvShopCenter = null;
    target.tvCustomer = null;
    target.tvContactsUs = null;
    target.tvShopCol = null;
    target.tvShopRec = null;
    target.tvSerCenter = null;
    target.tvInsBottomTip = null;
    target.tvTestSer = null;
    target.rlHideSearch = null;
    target.rlShopRec = null;
    target.rvRecGoods = null;
    target.llSerInfo = null;
    target.rvSerInfo = null;
    target.llPosition = null;
    target.rvPosition = null;
    target.tvNoPosition = null;
    target.llAdsBf = null;
    target.tvShopType = null;
    target.tvShopBrand = null;
    target.imgTopClear = null;
    target.etShopTopSearch = null;
    target.tvSerShopType = null;
    target.tvNoRecSer = null;
    target.llCurContent = null;
    target.llShopHome = null;
    target.tvShopHome = null;
    target.llShopBottom = null;
    target.llSerTab = null;
    target.llSerAllType = null;
    target.rlContentView = null;
    target.llPoint = null;
    target.llAuthStatus = null;
    target.rvRecMan = null;
    target.tvShopCom = null;
    target.tvBottomTip = null;
    target.tvSerSales = null;
    target.tvHomeMenu = null;
    target.tvHomeTopMenu = null;
    target.piv = null;
    target.rvLiveOrNotice = null;
    target.rvShopCenter = null;
    target.tvSerCom = null;
    target.llRec = null;
    target.nswShopHome = null;

    // Each listener holds the activity through its captured target. Removing the listeners means
    // these views no longer keep the activity reachable, and the ViewRef fields are then dropped
    // too.
    tvShopBackViewRef.setOnClickListener(null);
    tvShopBackViewRef = null;
    IFVBackViewRef.setOnClickListener(null);
    IFVBackViewRef = null;
    tvOrgAuthViewRef.setOnClickListener(null);
    tvOrgAuthViewRef = null;
    tvShopHomeNameViewRef.setOnClickListener(null);
    tvShopHomeNameViewRef = null;
    tvHeadViewRef.setOnClickListener(null);
    tvHeadViewRef = null;
    tvInsSalesViewRef.setOnClickListener(null);
    tvInsSalesViewRef = null;
    tvSecondInsViewRef.setOnClickListener(null);
    tvSecondInsViewRef = null;
    tvTalentRecViewRef.setOnClickListener(null);
    tvTalentRecViewRef = null;
    rlFileViewRef.setOnClickListener(null);
    rlFileViewRef = null;
    imgClaimViewRef.setOnClickListener(null);
    imgClaimViewRef = null;
    imgListClaimViewRef.setOnClickListener(null);
    imgListClaimViewRef = null;
    imgClearViewRef.setOnClickListener(null);
    imgClearViewRef = null;
    tvCustomerViewRef.setOnClickListener(null);
    tvCustomerViewRef = null;
    tvContactsUsViewRef.setOnClickListener(null);
    tvContactsUsViewRef = null;
    tvShopColViewRef.setOnClickListener(null);
    tvShopColViewRef = null;
    tvTestSerViewRef.setOnClickListener(null);
    tvTestSerViewRef = null;
    tvShopBrandViewRef.setOnClickListener(null);
    tvShopBrandViewRef = null;
    imgTopClearViewRef.setOnClickListener(null);
    imgTopClearViewRef = null;
    tvShopHomeViewRef.setOnClickListener(null);
    tvShopHomeViewRef = null;
    llSerAllTypeViewRef.setOnClickListener(null);
    llSerAllTypeViewRef = null;
    tvSerSalesViewRef.setOnClickListener(null);
    tvSerSalesViewRef = null;
    tvHomeMenuViewRef.setOnClickListener(null);
    tvHomeMenuViewRef = null;
    tvHomeTopMenuViewRef.setOnClickListener(null);
    tvHomeTopMenuViewRef = null;
    tvShopWhiteBackViewRef.setOnClickListener(null);
    tvShopWhiteBackViewRef = null;
    tvRequireRelViewRef.setOnClickListener(null);
    tvRequireRelViewRef = null;
    tvMegInqViewRef.setOnClickListener(null);
    tvMegInqViewRef = null;
    llShopScreenViewRef.setOnClickListener(null);
    llShopScreenViewRef = null;
    llShopComViewRef.setOnClickListener(null);
    llShopComViewRef = null;
    llSerComViewRef.setOnClickListener(null);
    llSerComViewRef = null;
    // tv_back is the last click-only view. Once its reference is cleared, this object holds no
    // views or activity.
    tv_backViewRef.setOnClickListener(null);
    tv_backViewRef = null;
  }
}
