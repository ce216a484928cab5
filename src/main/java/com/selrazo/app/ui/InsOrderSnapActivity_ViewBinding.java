/*
 * Binds the views of InsOrderSnapActivity's layout, a product page with a Banner, a WebView and
 * many text rows, to that activity's fields, and wires click handlers on six views. The
 * constructor runs one required lookup per field in order. Lookups that also take a click keep
 * their view in a field here. unbind nulls every activity field it set and removes the six
 * listeners. Calls must go constructor, then at most one unbind; a second unbind throws because
 * target is already null.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.IconFontView;
import com.youth.banner.Banner;

public class InsOrderSnapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; cleared by unbind, and a null value here marks bindings as already
   * released.
   */
  public InsOrderSnapActivity target;

  /**
   * Views that got click listeners; stored so unbind can remove each one, and all are non-null
   * once the constructor returns because findRequiredView throws instead of returning null.
   */
  public View ifvSpecOpenView;
  public View rlAttrView;
  public View rlAttr1View;
  public View backView;
  public View viewGoodsDetailView;
  public View orgInfoView;

  public InsOrderSnapActivity_ViewBinding(InsOrderSnapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
    // missing under source or the view has another class. The first failure ends the constructor
    // with earlier activity fields already assigned and later ones untouched.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout must contain mBanInsDetail, and that view must be a Banner.
    target.mBanInsDetail = Utils.findRequiredViewAsType(source, R.id.mBanInsDetail, "field 'mBanInsDetail'", Banner.class);
    target.tvInsName = Utils.findRequiredViewAsType(source, R.id.tvInsName, "field 'tvInsName'", TextView.class);
    target.tvInsBrand = Utils.findRequiredViewAsType(source, R.id.tvInsBrand, "field 'tvInsBrand'", TextView.class);
    target.tvInsPrice = Utils.findRequiredViewAsType(source, R.id.tvInsPrice, "field 'tvInsPrice'", TextView.class);
    target.tvInsModel = Utils.findRequiredViewAsType(source, R.id.tvInsModel, "field 'tvInsModel'", TextView.class);
    target.tvAssure2 = Utils.findRequiredViewAsType(source, R.id.tvAssure2, "field 'tvAssure2'", TextView.class);
    target.tvAssure3 = Utils.findRequiredViewAsType(source, R.id.tvAssure3, "field 'tvAssure3'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvOrgAds = Utils.findRequiredViewAsType(source, R.id.tvOrgAds, "field 'tvOrgAds'", TextView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    target.llProAttr = Utils.findRequiredViewAsType(source, R.id.ll_pro_attr, "field 'llProAttr'", LinearLayout.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.llSpec, "field 'llSpec'", LinearLayout.class);
    // castView checks the found view against IconFontView, so a view of another class at this id
    // fails here with the field named in the message; the same view then also gets the ifvSpecOpen
    // click.
    view = Utils.findRequiredView(source, R.id.ifvSpecOpen, "field 'ifvSpecOpen' and method 'ifvSpecOpen'");
    target.ifvSpecOpen = Utils.castView(view, R.id.ifvSpecOpen, "field 'ifvSpecOpen'", IconFontView.class);
    ifvSpecOpenView = view;
    // The debouncing listener drops a click that comes before the previous one is re-enabled on
    // the main thread, so rapid taps call the handler once; it calls the constructor's target
    // parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvSpecOpen();
      }
    });
    target.llProIntro = Utils.findRequiredViewAsType(source, R.id.ll_pro_intro, "field 'llProIntro'", LinearLayout.class);
    // The WebView is only located and stored; nothing here loads content into it.
    target.wvInsIntro = Utils.findRequiredViewAsType(source, R.id.wvInsIntro, "field 'wvInsIntro'", WebView.class);
    target.llProList = Utils.findRequiredViewAsType(source, R.id.ll_pro_list, "field 'llProList'", LinearLayout.class);
    target.tvPackList = Utils.findRequiredViewAsType(source, R.id.tvPackList, "field 'tvPackList'", TextView.class);
    target.llW = Utils.findRequiredViewAsType(source, R.id.ll_w, "field 'llW'", LinearLayout.class);
    target.tvWarranty1 = Utils.findRequiredViewAsType(source, R.id.tvWarranty1, "field 'tvWarranty1'", TextView.class);
    target.tvWarranty2 = Utils.findRequiredViewAsType(source, R.id.tvWarranty2, "field 'tvWarranty2'", TextView.class);
    target.tvWarranty3 = Utils.findRequiredViewAsType(source, R.id.tvWarranty3, "field 'tvWarranty3'", TextView.class);
    target.tvWTip1 = Utils.findRequiredViewAsType(source, R.id.tvWTip1, "field 'tvWTip1'", TextView.class);
    target.tvWTip2 = Utils.findRequiredViewAsType(source, R.id.tvWTip2, "field 'tvWTip2'", TextView.class);
    target.tvWTip3 = Utils.findRequiredViewAsType(source, R.id.tvWTip3, "field 'tvWTip3'", TextView.class);
    target.tvDevAddress = Utils.findRequiredViewAsType(source, R.id.tvDevAddress, "field 'tvDevAddress'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.rlInsModel = Utils.findRequiredViewAsType(source, R.id.rl_ins_model, "field 'rlInsModel'", RelativeLayout.class);
    target.llStandIns = Utils.findRequiredViewAsType(source, R.id.ll_stand_ins, "field 'llStandIns'", LinearLayout.class);
    // rlAttr and rlAttr1 each follow the field-plus-click pattern with their own listener and
    // their own stored view, so each is detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.rl_attr, "field 'rlAttr' and method 'rlAttr'");
    target.rlAttr = Utils.castView(view, R.id.rl_attr, "field 'rlAttr'", RelativeLayout.class);
    rlAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAttr();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attr1, "field 'rlAttr1' and method 'rlAttr1'");
    target.rlAttr1 = Utils.castView(view, R.id.rl_attr1, "field 'rlAttr1'", RelativeLayout.class);
    rlAttr1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAttr1();
      }
    });
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tvGoodsAttr, "field 'tvGoodsAttr'", TextView.class);
    target.tvGoodsAttr1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsAttr1, "field 'tvGoodsAttr1'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvCasNum = Utils.findRequiredViewAsType(source, R.id.tvCasNum, "field 'tvCasNum'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvStandValue = Utils.findRequiredViewAsType(source, R.id.tvStandValue, "field 'tvStandValue'", TextView.class);
    target.tvDelTime = Utils.findRequiredViewAsType(source, R.id.tvDelTime, "field 'tvDelTime'", TextView.class);
    target.rlCasNum = Utils.findRequiredViewAsType(source, R.id.rl_cas_num, "field 'rlCasNum'", RelativeLayout.class);
    target.rlDelTime = Utils.findRequiredViewAsType(source, R.id.rl_del_time, "field 'rlDelTime'", RelativeLayout.class);
    // These three are click-only: the views are held only by this object, and the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewGoodsDetail, "method 'tvViewGoodsDetail'");
    viewGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvViewGoodsDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_org_info, "method 'rlOrgInfo'");
    orgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOrgInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the field is
    // cleared.
    InsOrderSnapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is reset to null; activity code that
    // touches them after unbind sees null.
    target.tvTitle = null;
    target.mBanInsDetail = null;
    target.tvInsName = null;
    target.tvInsBrand = null;
    target.tvInsPrice = null;
    target.tvInsModel = null;
    target.tvAssure2 = null;
    target.tvAssure3 = null;
    target.imgShopLogo = null;
    target.tvOrgName = null;
    target.tvOrgAds = null;
    target.tvShopCount = null;
    target.llProAttr = null;
    target.llSpec = null;
    target.ifvSpecOpen = null;
    target.llProIntro = null;
    target.wvInsIntro = null;
    target.llProList = null;
    target.tvPackList = null;
    target.llW = null;
    target.tvWarranty1 = null;
    target.tvWarranty2 = null;
    target.tvWarranty3 = null;
    target.tvWTip1 = null;
    target.tvWTip2 = null;
    target.tvWTip3 = null;
    target.tvDevAddress = null;
    target.tvYear = null;
    target.rlInsModel = null;
    target.llStandIns = null;
    target.rlAttr = null;
    target.rlAttr1 = null;
    target.tvGoodsAttr = null;
    target.tvGoodsAttr1 = null;
    target.tvGoodsNum = null;
    target.tvCasNum = null;
    target.tvGoodsSpec = null;
    target.tvStandValue = null;
    target.tvDelTime = null;
    target.rlCasNum = null;
    target.rlDelTime = null;

    // Removing each listener is what cuts the path from these views back to the activity, because
    // the listeners captured the activity directly rather than through this.target.
    ifvSpecOpenView.setOnClickListener(null);
    ifvSpecOpenView = null;
    rlAttrView.setOnClickListener(null);
    rlAttrView = null;
    rlAttr1View.setOnClickListener(null);
    rlAttr1View = null;
    backView.setOnClickListener(null);
    backView = null;
    viewGoodsDetailView.setOnClickListener(null);
    viewGoodsDetailView = null;
    orgInfoView.setOnClickListener(null);
    orgInfoView = null;
  }
}
