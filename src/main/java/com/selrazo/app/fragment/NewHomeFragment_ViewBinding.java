/*
 * Wires the home fragment's views and click handlers once its layout is inflated. The constructor
 * looks up each view under source by id and stores it in a field of target. It gives six views
 * debouncing click listeners that forward to target's handler methods. The six View fields keep
 * those clicked views so that unbind can later remove their listeners. The constructor must run on
 * the inflated view before target touches its view fields, and unbind runs once, when that view is
 * torn down.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrazo.app.R;
import com.selrazo.app.home.MatchViewPager;
import com.selrazo.app.view.JudgeNestedScrollView;
import com.selrazo.app.view.OrgAutoPollRecyclerView;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds NewHomeFragment's views and click handlers from the inflated home view. unbind() clears
 * the fields and detaches the listeners, and may run only once.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  public NewHomeFragment target;

  /**
   * Kept so unbind can clear this view's listener even though target.tvToTop is nulled before the
   * listeners are detached.
   */
  public View tvToTopView;

  public View imgLocationCloseView;

  /**
   * Has no matching field on the fragment, so this reference is the only handle unbind has on the
   * view that calls llHomeInq.
   */
  public View llHomeInqView;

  public View tvOrgMoreView;

  public View llVideoView;

  public View tcLocationSetView;

  /**
   * Each lookup is required. Butterknife's Utils throws IllegalStateException, naming the quoted
   * field or method, when an id is absent from source. findRequiredViewAsType and castView also
   * throw it when the view is not of the requested class.
   */
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsv_home, "field 'nsvHome'", JudgeNestedScrollView.class);
    target.rlBannerBg = Utils.findRequiredViewAsType(source, R.id.rl_banner_bg, "field 'rlBannerBg'", RelativeLayout.class);
    target.mBanLive = Utils.findRequiredViewAsType(source, R.id.ban_live, "field 'mBanLive'", Banner.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.imgReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'imgReport'", ImageView.class);
    target.tvInqHall = Utils.findRequiredViewAsType(source, R.id.tv_inq_hall, "field 'tvInqHall'", TextView.class);
    target.mBanHome = Utils.findRequiredViewAsType(source, R.id.ban_home, "field 'mBanHome'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MatchViewPager.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_to_top, "field 'tvToTop' and method 'tvToTop'");
    target.tvToTop = Utils.castView(view, R.id.tv_to_top, "field 'tvToTop'", TextView.class);
    tvToTopView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its re-enable
    // step, so a fast double tap calls tvToTop once. The flag is shared by every such listener, so
    // a tap on another bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToTop();
      }
    });
    target.re_search = Utils.findRequiredViewAsType(source, R.id.re_search, "field 're_search'", RelativeLayout.class);
    target.rlTopTab = Utils.findRequiredViewAsType(source, R.id.rl_top_tab, "field 'rlTopTab'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgLivingIcon = Utils.findRequiredViewAsType(source, R.id.iv_living_icon, "field 'imgLivingIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_location_close, "field 'imgLocationClose' and method 'imgLocationClose'");
    target.imgLocationClose = Utils.castView(view, R.id.img_location_close, "field 'imgLocationClose'", ImageView.class);
    imgLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLocationClose();
      }
    });
    target.rvOrg = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'rvOrg'", OrgAutoPollRecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'mEtSearch'", EditText.class);
    target.rlLocApply = Utils.findRequiredViewAsType(source, R.id.rl_loc_apply, "field 'rlLocApply'", RelativeLayout.class);
    // Method-only binding: the fragment has no field for this view, so it is found with
    // findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.ll_home_inq, "method 'llHomeInq'");
    llHomeInqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llHomeInq();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_org_more, "method 'tvOrgMore'");
    tvOrgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrgMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'llVideo'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_location_set, "method 'tcLocationSet'");
    tcLocationSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tcLocationSet();
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the cleanup below, so a second call finds null and throws
    // instead of clearing twice.
    this.target = null;

    target.srlHome = null;
    target.nsvHome = null;
    target.rlBannerBg = null;
    target.mBanLive = null;
    target.mRvType = null;
    target.imgReport = null;
    target.tvInqHall = null;
    target.mBanHome = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    target.viewPager = null;
    target.tvToTop = null;
    target.re_search = null;
    target.rlTopTab = null;
    target.tvAddress = null;
    target.imgLivingIcon = null;
    target.imgLocationClose = null;
    target.rvOrg = null;
    target.mEtSearch = null;
    target.rlLocApply = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable; the stored view reference is then released too.
    tvToTopView.setOnClickListener(null);
    tvToTopView = null;
    imgLocationCloseView.setOnClickListener(null);
    imgLocationCloseView = null;
    llHomeInqView.setOnClickListener(null);
    llHomeInqView = null;
    tvOrgMoreView.setOnClickListener(null);
    tvOrgMoreView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    tcLocationSetView.setOnClickListener(null);
    tcLocationSetView = null;
  }
}
