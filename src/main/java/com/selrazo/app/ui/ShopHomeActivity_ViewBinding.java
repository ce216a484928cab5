/*
 * Connects a shop home screen's layout to a ShopHomeActivity and later disconnects it. The
 * constructor looks up each view by resource id under a source view, checks its type, and stores
 * it in a field of the target activity. For clickable views it also attaches a
 * DebouncingOnClickListener that calls the target method of the same name. It keeps its own
 * reference to each clickable view so that unbind can clear every target field and detach every
 * listener. The constructor must run once on an inflated layout that has all these ids. unbind
 * must then run at most once, because the first call sets target to null and any later call
 * throws.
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
 * Implements ButterKnife's Unbinder, so the activity can hold this object as an Unbinder and
 * release every binding through one unbind call without knowing which views were bound.
 */
public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It is non-null from construction until unbind,
   * and unbind uses null here as its sign that the bindings were already released.
   */
  public ShopHomeActivity target;

  /**
   * Holds the clickable view as a plain View, separate from the typed field on the target, so
   * unbind can still remove its listener after the target's fields are cleared. Each of the other
   * View fields below serves the same purpose for one clickable id.
   */
  public View tvShopBackView;

  public View tvShopHomeView;

  public View tvShopCenterView;

  public View tvShopColView;

  public View rlFileView;

  public View llShopScreenView;

  public View imgClearView;

  public View imgTopClearView;

  public View IFVBackView;

  public View tvCustomerView;

  public View tvHomeMenuView;

  public View tvHomeTopMenuView;

  public View tvInsSalesView;

  public View imgClaimView;

  public View imgListClaimView;

  public View tvActivityNameView;

  public View tvShopBrandView;

  /**
   * One of five clickable views that have no matching target field, so this field is the only
   * reference to it. Only the listener lifecycle needs it.
   */
  public View tvShopWhiteBackView;

  public View llShopComView;

  public View tvRequireRelView;

  public View tvContactsUsView;

  public View tvMegInqView;

  /**
   * Every lookup uses a Required variant, so a missing id or a view of the wrong class throws
   * IllegalStateException. That exception stops the constructor partway, leaving some target
   * fields set and others not. The message includes the quoted description string, for example
   * "field 'nswShopHome'", so the failing binding can be found.
   */
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view. The view is fetched as a plain View first,
    // so the same instance can be cast for the target field and also stored uncast for unbind.
    View view;
    // Combines lookup and cast in one call. If the layout declares nswShopHome as something other
    // than a NestedScrollView, the cast check fails here and the constructor throws.
    target.nswShopHome = Utils.findRequiredViewAsType(source, R.id.nswShopHome, "field 'nswShopHome'", NestedScrollView.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.llCurrentTitle = Utils.findRequiredViewAsType(source, R.id.llCurrentTitle, "field 'llCurrentTitle'", LinearLayout.class);
    target.llCurContent = Utils.findRequiredViewAsType(source, R.id.llCurContent, "field 'llCurContent'", LinearLayout.class);
    target.rlHideSearch = Utils.findRequiredViewAsType(source, R.id.rlHideSearch, "field 'rlHideSearch'", RelativeLayout.class);
    // Clickable views take two steps. findRequiredView returns the raw view, and castView then
    // checks it against TextView. The description names both the field and the method, so a
    // failure message covers both bindings.
    view = Utils.findRequiredView(source, R.id.tvShopBack, "field 'tvShopBack' and method 'tvShopBack'");
    target.tvShopBack = Utils.castView(view, R.id.tvShopBack, "field 'tvShopBack'", TextView.class);
    tvShopBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on back reaches tvShopBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the constructor parameter, not this.target. Nulling this.target in
        // unbind therefore does not stop this listener, and detaching the listener in unbind is
        // what breaks the link.
        target.tvShopBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopHome, "field 'tvShopHome' and method 'tvShopHome'");
    target.tvShopHome = Utils.castView(view, R.id.tvShopHome, "field 'tvShopHome'", TextView.class);
    tvShopHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopCenter, "field 'tvShopCenter' and method 'tvShopCenter'");
    target.tvShopCenter = Utils.castView(view, R.id.tvShopCenter, "field 'tvShopCenter'", TextView.class);
    tvShopCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopCenter();
      }
    });
    // Only the RecyclerView reference is stored. Adapters and layout managers are not set here and
    // must be supplied by the activity after binding.
    target.rvMainShop = Utils.findRequiredViewAsType(source, R.id.rvMainShop, "field 'rvMainShop'", RecyclerView.class);
    target.tvMainShop = Utils.findRequiredViewAsType(source, R.id.tvMainShop, "field 'tvMainShop'", TextView.class);
    target.tvShopHomeName = Utils.findRequiredViewAsType(source, R.id.tvShopHomeName, "field 'tvShopHomeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShopCol, "field 'tvShopCol' and method 'tvShopCol'");
    target.tvShopCol = Utils.castView(view, R.id.tvShopCol, "field 'tvShopCol'", TextView.class);
    tvShopColView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopCol();
      }
    });
    target.tvShopAds = Utils.findRequiredViewAsType(source, R.id.tvShopAds, "field 'tvShopAds'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
    target.llAuthStatus = Utils.findRequiredViewAsType(source, R.id.llAuthStatus, "field 'llAuthStatus'", LinearLayout.class);
    target.rvRecMan = Utils.findRequiredViewAsType(source, R.id.rvRecMan, "field 'rvRecMan'", RecyclerView.class);
    target.llShopHome = Utils.findRequiredViewAsType(source, R.id.llShopHome, "field 'llShopHome'", LinearLayout.class);
    target.llShopCenter = Utils.findRequiredViewAsType(source, R.id.llShopCenter, "field 'llShopCenter'", LinearLayout.class);
    target.llTypeView = Utils.findRequiredViewAsType(source, R.id.llTypeView, "field 'llTypeView'", LinearLayout.class);
    target.tvShopCom = Utils.findRequiredViewAsType(source, R.id.tvShopCom, "field 'tvShopCom'", TextView.class);
    target.tvNoShop = Utils.findRequiredViewAsType(source, R.id.tvNoShop, "field 'tvNoShop'", TextView.class);
    target.rvShopCenter = Utils.findRequiredViewAsType(source, R.id.rvShopCenter, "field 'rvShopCenter'", RecyclerView.class);
    // A RelativeLayout can take click handlers like any View, so the whole container acts as one
    // tap target forwarding to rlFile.
    view = Utils.findRequiredView(source, R.id.rlFile, "field 'rlFile' and method 'rlFile'");
    target.rlFile = Utils.castView(view, R.id.rlFile, "field 'rlFile'", RelativeLayout.class);
    rlFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopScreen, "field 'llShopScreen' and method 'llShopScreen'");
    target.llShopScreen = Utils.castView(view, R.id.llShopScreen, "field 'llShopScreen'", LinearLayout.class);
    llShopScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llShopScreen();
      }
    });
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tvShopType, "field 'tvShopType'", TextView.class);
    // The cast checks against the app's own classes AutoPollRecyclerView and PageIndicatorView.
    // The layout must therefore declare these exact view types (or subclasses), not plain
    // RecyclerView or View.
    target.rvRecGoods = Utils.findRequiredViewAsType(source, R.id.rvRecGoods, "field 'rvRecGoods'", AutoPollRecyclerView.class);
    target.piv = Utils.findRequiredViewAsType(source, R.id.piv, "field 'piv'", PageIndicatorView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    target.llRec = Utils.findRequiredViewAsType(source, R.id.llRec, "field 'llRec'", LinearLayout.class);
    target.llRecMan = Utils.findRequiredViewAsType(source, R.id.llRecMan, "field 'llRecMan'", LinearLayout.class);
    target.tvNoRec = Utils.findRequiredViewAsType(source, R.id.tvNoRec, "field 'tvNoRec'", TextView.class);
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rlTopBg, "field 'rlTopBg'", RelativeLayout.class);
    // The two search fields, etShopSearch and etShopTopSearch, are bound separately, each with its
    // own clear button wired further down to a different target method.
    target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.etShopSearch, "field 'etShopSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClear();
      }
    });
    target.etShopTopSearch = Utils.findRequiredViewAsType(source, R.id.etShopTopSearch, "field 'etShopTopSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgTopClear, "field 'imgTopClear' and method 'imgTopClear'");
    target.imgTopClear = Utils.castView(view, R.id.imgTopClear, "field 'imgTopClear'", ImageView.class);
    imgTopClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTopClear();
      }
    });
    target.rvLiveOrNotice = Utils.findRequiredViewAsType(source, R.id.rvLiveOrNotice, "field 'rvLiveOrNotice'", RecyclerView.class);
    target.llLivePoint = Utils.findRequiredViewAsType(source, R.id.llLivePoint, "field 'llLivePoint'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    target.llShopBottom = Utils.findRequiredViewAsType(source, R.id.llShopBottom, "field 'llShopBottom'", LinearLayout.class);
    // The cast targets IconFontView, so the layout element with id IFVBack must be that class or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.IFVBack, "field 'IFVBack' and method 'IFVBack'");
    target.IFVBack = Utils.castView(view, R.id.IFVBack, "field 'IFVBack'", IconFontView.class);
    IFVBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IFVBack();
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
    // The field name ends in View but it holds a RelativeLayout stored directly on the target. It
    // has no click handler and no entry among this class's View fields.
    target.rlContentView = Utils.findRequiredViewAsType(source, R.id.rlContentView, "field 'rlContentView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHomeMenu, "field 'tvHomeMenu' and method 'tvHomeMenu'");
    target.tvHomeMenu = Utils.castView(view, R.id.tvHomeMenu, "field 'tvHomeMenu'", TextView.class);
    tvHomeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHomeMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeTopMenu, "field 'tvHomeTopMenu' and method 'tvHomeTopMenu'");
    target.tvHomeTopMenu = Utils.castView(view, R.id.tvHomeTopMenu, "field 'tvHomeTopMenu'", TextView.class);
    tvHomeTopMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHomeTopMenu();
      }
    });
    // Bound as display-only fields. The activity fills them itself, and this class never writes
    // text or images to them.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.imgShopBf = Utils.findRequiredViewAsType(source, R.id.imgShopBf, "field 'imgShopBf'", ImageView.class);
    target.tvShopRec = Utils.findRequiredViewAsType(source, R.id.tvShopRec, "field 'tvShopRec'", TextView.class);
    target.rlShopRec = Utils.findRequiredViewAsType(source, R.id.rlShopRec, "field 'rlShopRec'", RelativeLayout.class);
    target.imgIsAuth = Utils.findRequiredViewAsType(source, R.id.imgIsAuth, "field 'imgIsAuth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvInsSales, "field 'tvInsSales' and method 'tvInsSales'");
    target.tvInsSales = Utils.castView(view, R.id.tvInsSales, "field 'tvInsSales'", TextView.class);
    tvInsSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInsSales();
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvInsBottomTip = Utils.findRequiredViewAsType(source, R.id.tvInsBottomTip, "field 'tvInsBottomTip'", TextView.class);
    target.tvShopBroCount = Utils.findRequiredViewAsType(source, R.id.tvShopBroCount, "field 'tvShopBroCount'", TextView.class);
    // imgClaim and imgListClaim are separate ids with separate handlers. Changing one leaves the
    // other's click path untouched.
    view = Utils.findRequiredView(source, R.id.imgClaim, "field 'imgClaim' and method 'imgClaim'");
    target.imgClaim = Utils.castView(view, R.id.imgClaim, "field 'imgClaim'", ImageView.class);
    imgClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClaim();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgListClaim, "field 'imgListClaim' and method 'imgListClaim'");
    target.imgListClaim = Utils.castView(view, R.id.imgListClaim, "field 'imgListClaim'", ImageView.class);
    imgListClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgListClaim();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivityName, "field 'tvActivityName' and method 'tvActivityName'");
    target.tvActivityName = Utils.castView(view, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    tvActivityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvActivityName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopBrand, "field 'tvShopBrand' and method 'tvShopBrand'");
    target.tvShopBrand = Utils.castView(view, R.id.tvShopBrand, "field 'tvShopBrand'", TextView.class);
    tvShopBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopBrand();
      }
    });
    // Method-only binding: the view is looked up just to attach the click handler, and the target
    // gets no field for it. The description mentions only the method, and a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.tvShopWhiteBack, "method 'tvShopWhiteBack'");
    tvShopWhiteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopWhiteBack();
      }
    });
    // Like the previous binding, llShopCom exists only as a click source. Any field on the target
    // with a similar name, such as tvShopCom, is a different view bound earlier.
    view = Utils.findRequiredView(source, R.id.llShopCom, "method 'llShopCom'");
    llShopComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llShopCom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRequireRel, "method 'tvRequireRel'");
    tvRequireRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRequireRel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContactsUs, "method 'tvContactsUs'");
    tvContactsUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContactsUs();
      }
    });
    // This is the last binding. After it, the target holds all typed fields and every one of the
    // twenty-two clickable views has a listener.
    view = Utils.findRequiredView(source, R.id.tvMegInq, "method 'tvMegInq'");
    tvMegInqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMegInq();
      }
    });
  }

  /**
   * Releases everything the constructor set up. A second call is refused rather than ignored, so
   * callers must track whether they have already unbound.
   */
  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below, even though
    // this.target is cleared immediately after.
    ShopHomeActivity target = this.target;
    // this.target is null after a completed unbind, so this check turns a repeated call into an
    // IllegalStateException with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so if anything below throws, the binding is still marked as
    // released and will not be attempted again.
    this.target = null;

    // Setting each typed field to null means the activity no longer references views of a layout
    // it has let go. Code in the activity that reads these fields after unbind will see null.
    target.nswShopHome = null;
    target.rlTopTitle = null;
    target.llCurrentTitle = null;
    target.llCurContent = null;
    target.rlHideSearch = null;
    target.tvShopBack = null;
    target.tvShopHome = null;
    target.tvShopCenter = null;
    target.rvMainShop = null;
    target.tvMainShop = null;
    target.tvShopHomeName = null;
    target.tvShopCol = null;
    target.tvShopAds = null;
    target.imgShopLogo = null;
    target.llAuthStatus = null;
    target.rvRecMan = null;
    target.llShopHome = null;
    target.llShopCenter = null;
    target.llTypeView = null;
    target.tvShopCom = null;
    target.tvNoShop = null;
    target.rvShopCenter = null;
    target.rlFile = null;
    target.llShopScreen = null;
    target.tvShopType = null;
    target.rvRecGoods = null;
    target.piv = null;
    target.llPoint = null;
    target.llRec = null;
    target.llRecMan = null;
    target.tvNoRec = null;
    target.rlTopBg = null;
    target.etShopSearch = null;
    target.imgClear = null;
    target.etShopTopSearch = null;
    target.imgTopClear = null;
    target.rvLiveOrNotice = null;
    target.llLivePoint = null;
    target.rlNotice = null;
    target.llShopBottom = null;
    // Views bound only for a method, such as tvShopWhiteBack, have no target field to clear. They
    // appear only in the listener section below.
    target.IFVBack = null;
    target.tvCustomer = null;
    target.rlContentView = null;
    target.tvHomeMenu = null;
    target.tvHomeTopMenu = null;
    target.tvYear = null;
    target.imgShopBf = null;
    target.tvShopRec = null;
    target.rlShopRec = null;
    target.imgIsAuth = null;
    target.tvInsSales = null;
    target.tvHead = null;
    target.tvInsBottomTip = null;
    target.tvShopBroCount = null;
    target.imgClaim = null;
    target.imgListClaim = null;
    target.tvActivityName = null;
    target.tvShopBrand = null;

    // Each listener holds the activity through the constructor parameter, so removing it is what
    // stops a surviving view from reaching the activity. The local field is then nulled so this
    // object no longer holds the view either.
    tvShopBackView.setOnClickListener(null);
    tvShopBackView = null;
    tvShopHomeView.setOnClickListener(null);
    tvShopHomeView = null;
    tvShopCenterView.setOnClickListener(null);
    tvShopCenterView = null;
    tvShopColView.setOnClickListener(null);
    tvShopColView = null;
    rlFileView.setOnClickListener(null);
    rlFileView = null;
    llShopScreenView.setOnClickListener(null);
    llShopScreenView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgTopClearView.setOnClickListener(null);
    imgTopClearView = null;
    IFVBackView.setOnClickListener(null);
    IFVBackView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvHomeMenuView.setOnClickListener(null);
    tvHomeMenuView = null;
    tvHomeTopMenuView.setOnClickListener(null);
    tvHomeTopMenuView = null;
    tvInsSalesView.setOnClickListener(null);
    tvInsSalesView = null;
    imgClaimView.setOnClickListener(null);
    imgClaimView = null;
    imgListClaimView.setOnClickListener(null);
    imgListClaimView = null;
    tvActivityNameView.setOnClickListener(null);
    tvActivityNameView = null;
    tvShopBrandView.setOnClickListener(null);
    tvShopBrandView = null;
    // The five method-only views are detached the same way as the others, because their listeners
    // also forward to the activity.
    tvShopWhiteBackView.setOnClickListener(null);
    tvShopWhiteBackView = null;
    llShopComView.setOnClickListener(null);
    llShopComView = null;
    tvRequireRelView.setOnClickListener(null);
    tvRequireRelView = null;
    tvContactsUsView.setOnClickListener(null);
    tvContactsUsView = null;
    // After this step every View field of this object is null and target is null, so the binding
    // object retains no references.
    tvMegInqView.setOnClickListener(null);
    tvMegInqView = null;
  }
}
