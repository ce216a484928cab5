/*
 * Connects an OrgHomeActivity to the views of its inflated layout: the constructor looks up each
 * view by resource id under `source`, casts it to the declared type and stores it in the matching
 * activity field. For clickable views it also installs a debounced click listener that calls the
 * activity method of the same name, and it keeps each of those views in one of this class's own
 * view fields. unbind must run at most once after construction: it nulls the activity's view
 * fields, then detaches every listener it installed and drops its own view references.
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
import com.selrazo.app.view.AutoHeightViewPager;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.IconFontView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrgHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose click methods are called; unbind sets it to null
   * and uses that null to reject a second call.
   */
  public OrgHomeActivity target;

  /**
   * Each view field of this kind holds the view whose click listener the constructor installs,
   * assigned right after that view's lookup, so that unbind can later remove the listener from the
   * exact view it was set on.
   */
  public View view7f090c83;

  public View view7f090c8e;

  public View view7f090c8b;

  public View view7f090a5c;

  public View view7f09076c;

  public View view7f090cc9;

  public View view7f090c5a;

  public View view7f090cc5;

  public View view7f0902ed;

  public View view7f090365;

  public View view7f090c75;

  public View view7f090b37;

  public View view7f090c02;

  public View view7f09000b;

  public View view7f090a81;

  public View view7f0902ec;

  public View view7f090320;

  public View view7f090ae7;

  public View view7f090ae8;

  public View view7f090c98;

  public View view7f090585;

  public View view7f090c4e;

  public View view7f090b9f;

  public View view7f090587;

  public View view7f09057a;

  /**
   * Every lookup here is required: ButterKnife throws IllegalStateException, quoting the
   * description string, when the id is absent under `source` or the found view is not an instance
   * of the given class. A layout edit that removes or retypes any of these views therefore fails
   * as soon as the activity binds, not later when the field is used. `target` is final because
   * each anonymous listener below captures it.
   */
  public OrgHomeActivity_ViewBinding(final OrgHomeActivity target, View source) {
    this.target = target;

    // Reused for every click binding; it briefly holds the plain View before the cast, so the same
    // object can both fill the field and receive the listener.
    View view;
    // Plain field bindings find and cast in one call and get no listener, so they need no slot in
    // this class.
    target.nswShopHome = Utils.findRequiredViewAsType(source, R.id.nswShopHome, "field 'nswShopHome'", NestedScrollView.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.llCurrentTitle = Utils.findRequiredViewAsType(source, R.id.llCurrentTitle, "field 'llCurrentTitle'", LinearLayout.class);
    target.llCurContent = Utils.findRequiredViewAsType(source, R.id.llCurContent, "field 'llCurContent'", LinearLayout.class);
    target.rlHideSearch = Utils.findRequiredViewAsType(source, R.id.rlHideSearch, "field 'rlHideSearch'", RelativeLayout.class);
    // Click bindings are split into a find and a separate cast because the uncast view is also
    // stored and given a listener; the description names both field and method so a missing-view
    // error points at both. The id differs from the field name, so renaming either must be matched
    // here.
    view = Utils.findRequiredView(source, R.id.tv_al_left, "field 'tvShopBack' and method 'tvShopBack'");
    target.tvShopBack = Utils.castView(view, R.id.tv_al_left, "field 'tvShopBack'", IconFontView.class);
    view7f090c83 = view;
    // ButterKnife's debouncing listener disables all debounced clicks, on any view, until a
    // runnable posted to the view runs, so a fast double tap or taps on two buttons in the same
    // moment reach only the first target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so the listener keeps
        // a reference to the activity even after unbind nulls this.target; only removing the
        // listener releases it.
        target.tvShopBack();
      }
    });
    // Bound from the id tv_title_home while the nearby tv_title_top_home feeds tvShopHomeName, a
    // field with no click method.
    view = Utils.findRequiredView(source, R.id.tv_title_home, "field 'tvShopHome' and method 'tvShopHome'");
    target.tvShopHome = Utils.castView(view, R.id.tv_title_home, "field 'tvShopHome'", TextView.class);
    view7f090c8e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShopHome();
      }
    });
    target.tvShopCenter = Utils.findRequiredViewAsType(source, R.id.tvShopCenter, "field 'tvShopCenter'", TextView.class);
    target.rvMainShop = Utils.findRequiredViewAsType(source, R.id.rvMainShop, "field 'rvMainShop'", RecyclerView.class);
    target.tvMainShop = Utils.findRequiredViewAsType(source, R.id.tvMainShop, "field 'tvMainShop'", TextView.class);
    target.tvShopHomeName = Utils.findRequiredViewAsType(source, R.id.tv_title_top_home, "field 'tvShopHomeName'", TextView.class);
    // Same find, cast, store and listen sequence as above; the stored view is what unbind later
    // clears.
    view = Utils.findRequiredView(source, R.id.tvShopCol, "field 'tvShopCol' and method 'tvShopCol'");
    target.tvShopCol = Utils.castView(view, R.id.tvShopCol, "field 'tvShopCol'", TextView.class);
    view7f090c8b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShopCol();
      }
    });
    target.tvShopAds = Utils.findRequiredViewAsType(source, R.id.tvShopAds, "field 'tvShopAds'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
    target.llAuthStatus = Utils.findRequiredViewAsType(source, R.id.llAuthStatus, "field 'llAuthStatus'", LinearLayout.class);
    target.rvRecMan = Utils.findRequiredViewAsType(source, R.id.rvRecMan, "field 'rvRecMan'", RecyclerView.class);
    target.llShopHome = Utils.findRequiredViewAsType(source, R.id.llShopHome, "field 'llShopHome'", LinearLayout.class);
    target.llSecondIns = Utils.findRequiredViewAsType(source, R.id.llSecondIns, "field 'llSecondIns'", LinearLayout.class);
    target.llTypeView = Utils.findRequiredViewAsType(source, R.id.llTypeView, "field 'llTypeView'", LinearLayout.class);
    target.tvShopCom = Utils.findRequiredViewAsType(source, R.id.tvShopCom, "field 'tvShopCom'", TextView.class);
    target.tvNoShop = Utils.findRequiredViewAsType(source, R.id.tvNoShop, "field 'tvNoShop'", TextView.class);
    target.rvShopCenter = Utils.findRequiredViewAsType(source, R.id.rvShopCenter, "field 'rvShopCenter'", RecyclerView.class);
    // The layout id tv_fb_jc backs the field and method tvContactsUs, so the name here cannot be
    // derived from the id.
    view = Utils.findRequiredView(source, R.id.tv_fb_jc, "field 'tvContactsUs' and method 'tvContactsUs'");
    target.tvContactsUs = Utils.castView(view, R.id.tv_fb_jc, "field 'tvContactsUs'", TextView.class);
    view7f090a5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvContactsUs();
      }
    });
    // A RelativeLayout acts as the click target here, so the whole container responds, not a
    // single text view.
    view = Utils.findRequiredView(source, R.id.rlFile, "field 'rlFile' and method 'rlFile'");
    target.rlFile = Utils.castView(view, R.id.rlFile, "field 'rlFile'", RelativeLayout.class);
    view7f09076c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlFile();
      }
    });
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tvShopType, "field 'tvShopType'", TextView.class);
    target.rlShopRec = Utils.findRequiredViewAsType(source, R.id.rlShopRec, "field 'rlShopRec'", RelativeLayout.class);
    // Cast to the custom AutoPollRecyclerView; if the layout declares a plain RecyclerView at this
    // id, the cast fails at bind time.
    target.rvRecGoods = Utils.findRequiredViewAsType(source, R.id.rvRecGoods, "field 'rvRecGoods'", AutoPollRecyclerView.class);
    // PageIndicatorView comes from the app's recycleview package, so the layout must declare that
    // exact class for the cast to succeed.
    target.piv = Utils.findRequiredViewAsType(source, R.id.piv, "field 'piv'", PageIndicatorView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    target.llRec = Utils.findRequiredViewAsType(source, R.id.llRec, "field 'llRec'", LinearLayout.class);
    target.llRecMan = Utils.findRequiredViewAsType(source, R.id.llRecMan, "field 'llRecMan'", LinearLayout.class);
    target.tvNoRec = Utils.findRequiredViewAsType(source, R.id.tvNoRec, "field 'tvNoRec'", TextView.class);
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rlTopBg'", RelativeLayout.class);
    // tvTestSer, tvSecondIns and tvTalentRec are each bound to their own method, giving three
    // separate click handlers on the activity.
    view = Utils.findRequiredView(source, R.id.tvTestSer, "field 'tvTestSer' and method 'tvTestSer'");
    target.tvTestSer = Utils.castView(view, R.id.tvTestSer, "field 'tvTestSer'", TextView.class);
    view7f090cc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTestSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecondIns, "field 'tvSecondIns' and method 'tvSecondIns'");
    target.tvSecondIns = Utils.castView(view, R.id.tvSecondIns, "field 'tvSecondIns'", TextView.class);
    view7f090c5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSecondIns();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTalentRec, "field 'tvTalentRec' and method 'tvTalentRec'");
    target.tvTalentRec = Utils.castView(view, R.id.tvTalentRec, "field 'tvTalentRec'", TextView.class);
    view7f090cc5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTalentRec();
      }
    });
    target.rvSerInfo = Utils.findRequiredViewAsType(source, R.id.rvSerInfo, "field 'rvSerInfo'", RecyclerView.class);
    target.tvNoSer = Utils.findRequiredViewAsType(source, R.id.tvNoSer, "field 'tvNoSer'", TextView.class);
    target.llSerInfo = Utils.findRequiredViewAsType(source, R.id.llSerInfo, "field 'llSerInfo'", LinearLayout.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.llPosition, "field 'llPosition'", LinearLayout.class);
    target.rvPosition = Utils.findRequiredViewAsType(source, R.id.rvPosition, "field 'rvPosition'", RecyclerView.class);
    target.tvNoPosition = Utils.findRequiredViewAsType(source, R.id.tvNoPosition, "field 'tvNoPosition'", TextView.class);
    // Two search inputs exist, etShopSearch and etShopTopSearch, each paired with its own clear
    // button and method below.
    target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.etShopSearch, "field 'etShopSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClear();
      }
    });
    target.etShopTopSearch = Utils.findRequiredViewAsType(source, R.id.etShopTopSearch, "field 'etShopTopSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgTopClear, "field 'imgTopClear' and method 'imgTopClear'");
    target.imgTopClear = Utils.castView(view, R.id.imgTopClear, "field 'imgTopClear'", ImageView.class);
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgTopClear();
      }
    });
    target.tvSerCom = Utils.findRequiredViewAsType(source, R.id.tvSerCom, "field 'tvSerCom'", TextView.class);
    // tvSerSales and tvInsSales are both click bindings; tvSerCom, bound just above, has no
    // listener here.
    view = Utils.findRequiredView(source, R.id.tvSerSales, "field 'tvSerSales' and method 'tvSerSales'");
    target.tvSerSales = Utils.castView(view, R.id.tvSerSales, "field 'tvSerSales'", TextView.class);
    view7f090c75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSerSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsSales, "field 'tvInsSales' and method 'tvInsSales'");
    target.tvInsSales = Utils.castView(view, R.id.tvInsSales, "field 'tvInsSales'", TextView.class);
    view7f090b37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvInsSales();
      }
    });
    target.llSerTab = Utils.findRequiredViewAsType(source, R.id.llSerTab, "field 'llSerTab'", LinearLayout.class);
    target.imgIsAuth = Utils.findRequiredViewAsType(source, R.id.imgIsAuth, "field 'imgIsAuth'", ImageView.class);
    target.imgShopFile = Utils.findRequiredViewAsType(source, R.id.imgShopFile, "field 'imgShopFile'", ImageView.class);
    target.tvSerCenter = Utils.findRequiredViewAsType(source, R.id.tvSerCenter, "field 'tvSerCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrgAuth, "field 'tvOrgAuth' and method 'tvOrgAuth'");
    target.tvOrgAuth = Utils.castView(view, R.id.tvOrgAuth, "field 'tvOrgAuth'", TextView.class);
    view7f090c02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvOrgAuth();
      }
    });
    target.rvLiveOrNotice = Utils.findRequiredViewAsType(source, R.id.rvLiveOrNotice, "field 'rvLiveOrNotice'", RecyclerView.class);
    target.llLivePoint = Utils.findRequiredViewAsType(source, R.id.llLivePoint, "field 'llLivePoint'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    target.llShopBottom = Utils.findRequiredViewAsType(source, R.id.llShopBottom, "field 'llShopBottom'", LinearLayout.class);
    // iv_al_left is a second back control, distinct from tv_al_left bound to tvShopBack, and it
    // calls its own method IFVBack.
    view = Utils.findRequiredView(source, R.id.iv_al_left, "field 'IFVBack' and method 'IFVBack'");
    target.IFVBack = Utils.castView(view, R.id.iv_al_left, "field 'IFVBack'", IconFontView.class);
    view7f09000b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.IFVBack();
      }
    });
    // The id tv_im_customer_service feeds the field and method tvCustomer.
    view = Utils.findRequiredView(source, R.id.tv_im_customer_service, "field 'tvCustomer' and method 'tvCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tv_im_customer_service, "field 'tvCustomer'", TextView.class);
    view7f090a81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCustomer();
      }
    });
    target.rlContentView = Utils.findRequiredViewAsType(source, R.id.rlContentView, "field 'rlContentView'", RelativeLayout.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    // imgClaim and imgListClaim are separate views with separate handlers, so a click on one never
    // reaches the other's method.
    view = Utils.findRequiredView(source, R.id.imgClaim, "field 'imgClaim' and method 'imgClaim'");
    target.imgClaim = Utils.castView(view, R.id.imgClaim, "field 'imgClaim'", ImageView.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClaim();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgListClaim, "field 'imgListClaim' and method 'imgListClaim'");
    target.imgListClaim = Utils.castView(view, R.id.imgListClaim, "field 'imgListClaim'", ImageView.class);
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgListClaim();
      }
    });
    target.tvNoRecSer = Utils.findRequiredViewAsType(source, R.id.tvNoRecSer, "field 'tvNoRecSer'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvShopRec = Utils.findRequiredViewAsType(source, R.id.tvShopRec, "field 'tvShopRec'", TextView.class);
    // tv_al_right and tv_al_right_top go to two different fields and methods, so a menu change may
    // need to touch both.
    view = Utils.findRequiredView(source, R.id.tv_al_right, "field 'tvHomeMenu' and method 'tvHomeMenu'");
    target.tvHomeMenu = Utils.castView(view, R.id.tv_al_right, "field 'tvHomeMenu'", TextView.class);
    view7f090ae7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvHomeMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_al_right_top, "field 'tvHomeTopMenu' and method 'tvHomeTopMenu'");
    target.tvHomeTopMenu = Utils.castView(view, R.id.tv_al_right_top, "field 'tvHomeTopMenu'", TextView.class);
    view7f090ae8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvHomeTopMenu();
      }
    });
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    target.tvInsBottomTip = Utils.findRequiredViewAsType(source, R.id.tvInsBottomTip, "field 'tvInsBottomTip'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    // Two MagicIndicator instances are bound; both, like viewPager, are plain fields with no
    // listener here.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    // Cast to the custom AutoHeightViewPager, so the layout must use that class at this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoHeightViewPager.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.llTopTitle, "field 'llTopTitle'", LinearLayout.class);
    // From here on, bindings are method only: no activity field receives the view, so the view
    // fields in this class are the sole references used to detach these listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tv_al_white_left, "method 'tvShopWhiteBack'");
    view7f090c98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShopWhiteBack();
      }
    });
    // Method-only binding for llShopCom; the container view is not exposed to the activity.
    view = Utils.findRequiredView(source, R.id.llShopCom, "method 'llShopCom'");
    view7f090585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llShopCom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRequireRel, "method 'tvRequireRel'");
    view7f090c4e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRequireRel();
      }
    });
    // Same method-only pattern; the description mentions only the method, so a missing-view error
    // names just tvMegInq.
    view = Utils.findRequiredView(source, R.id.tvMegInq, "method 'tvMegInq'");
    view7f090b9f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvMegInq();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopScreen, "method 'llShopScreen'");
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llShopScreen();
      }
    });
    // Last binding; after the constructor returns, all 25 listeners are installed and their views
    // kept here.
    view = Utils.findRequiredView(source, R.id.llSerCom, "method 'llSerCom'");
    view7f09057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llSerCom();
      }
    });
  }

  /**
   * Releases the activity's views; intended to be paired one to one with the constructor.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field nulling below still has an
    // object to work on.
    OrgHomeActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any activity code that reads these fields, such as a late callback, gets a
    // NullPointerException unless it checks for null first.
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
    target.llSecondIns = null;
    target.llTypeView = null;
    target.tvShopCom = null;
    target.tvNoShop = null;
    target.rvShopCenter = null;
    target.tvContactsUs = null;
    target.rlFile = null;
    target.tvShopType = null;
    target.rlShopRec = null;
    target.rvRecGoods = null;
    target.piv = null;
    target.llPoint = null;
    target.llRec = null;
    target.llRecMan = null;
    target.tvNoRec = null;
    target.rlTopBg = null;
    target.tvTestSer = null;
    target.tvSecondIns = null;
    target.tvTalentRec = null;
    target.rvSerInfo = null;
    target.tvNoSer = null;
    target.llSerInfo = null;
    target.llPosition = null;
    target.rvPosition = null;
    target.tvNoPosition = null;
    target.etShopSearch = null;
    target.imgClear = null;
    target.etShopTopSearch = null;
    target.imgTopClear = null;
    target.tvSerCom = null;
    target.tvSerSales = null;
    target.tvInsSales = null;
    target.llSerTab = null;
    target.imgIsAuth = null;
    target.imgShopFile = null;
    target.tvSerCenter = null;
    target.tvOrgAuth = null;
    target.rvLiveOrNotice = null;
    target.llLivePoint = null;
    target.rlNotice = null;
    target.llShopBottom = null;
    target.IFVBack = null;
    target.tvCustomer = null;
    target.rlContentView = null;
    target.tvViewCount = null;
    target.imgClaim = null;
    target.imgListClaim = null;
    target.tvNoRecSer = null;
    target.tvYear = null;
    target.tvShopRec = null;
    target.tvHomeMenu = null;
    target.tvHomeTopMenu = null;
    target.tvBottomTip = null;
    target.tvInsBottomTip = null;
    target.tvHead = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    target.viewPager = null;
    target.llTopTitle = null;

    // Listeners are removed because each holds the activity through the captured constructor
    // parameter; nulling this.target alone does not free it. Each view field is nulled after its
    // listener is cleared, so this class also drops its view reference.
    view7f090c83.setOnClickListener(null);
    view7f090c83 = null;
    view7f090c8e.setOnClickListener(null);
    view7f090c8e = null;
    view7f090c8b.setOnClickListener(null);
    view7f090c8b = null;
    view7f090a5c.setOnClickListener(null);
    view7f090a5c = null;
    view7f09076c.setOnClickListener(null);
    view7f09076c = null;
    view7f090cc9.setOnClickListener(null);
    view7f090cc9 = null;
    view7f090c5a.setOnClickListener(null);
    view7f090c5a = null;
    view7f090cc5.setOnClickListener(null);
    view7f090cc5 = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
    view7f090c75.setOnClickListener(null);
    view7f090c75 = null;
    view7f090b37.setOnClickListener(null);
    view7f090b37 = null;
    view7f090c02.setOnClickListener(null);
    view7f090c02 = null;
    view7f09000b.setOnClickListener(null);
    view7f09000b = null;
    view7f090a81.setOnClickListener(null);
    view7f090a81 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f090ae7.setOnClickListener(null);
    view7f090ae7 = null;
    view7f090ae8.setOnClickListener(null);
    view7f090ae8 = null;
    // The method-only views are cleared the same way even though the activity never held them in a
    // field.
    view7f090c98.setOnClickListener(null);
    view7f090c98 = null;
    view7f090585.setOnClickListener(null);
    view7f090585 = null;
    view7f090c4e.setOnClickListener(null);
    view7f090c4e = null;
    view7f090b9f.setOnClickListener(null);
    view7f090b9f = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    // Final pair; after this line no view in the layout holds a listener installed by this class.
    view7f09057a.setOnClickListener(null);
    view7f09057a = null;
  }
}
