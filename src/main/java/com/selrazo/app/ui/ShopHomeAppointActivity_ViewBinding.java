/*
 * Connects the shop-appointment screen's layout to its activity using Butter Knife. The
 * constructor looks up each required view by id, stores it in the matching field of the target
 * activity, and attaches a click listener to five views that calls the activity's handler of the
 * same name. References to the clickable views are kept here so that `unbind` can detach their
 * listeners later. `unbind` clears the activity's view fields and every listener. It may run only
 * once per binding instance.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Created with the activity and its root view. The activity's view fields are usable from the end
 * of the constructor until `unbind` is called.
 */
public class ShopHomeAppointActivity_ViewBinding implements Unbinder {
  /**
   * This is the only link back to the activity. It is set to null in `unbind`, and that null is
   * what marks the binding as already cleared.
   */
  public ShopHomeAppointActivity target;

  /**
   * These are kept separately from the activity fields because `tvNToShop`, `tvToShop` and
   * `imgBack` have no activity field at all, yet their listeners must still be removed in
   * `unbind`.
   */
  public View tvLiveAppointView;
  public View rlAnchorInfoView;
  public View tvNToShopView;
  public View tvToShopView;
  public View imgBackView;

  public ShopHomeAppointActivity_ViewBinding(final ShopHomeAppointActivity target, View source) {
    this.target = target;

    View view;
    // Throws an `IllegalStateException` if the id is missing from the layout. The description
    // string only shapes that error message, which is why it names both the field and the handler
    // that use this view.
    view = Utils.findRequiredView(source, R.id.tvLiveAppoint, "field 'tvLiveAppoint' and method 'tvLiveAppoint'");
    // Fails if the view found for `tvLiveAppoint` is not a `TextView`. The same view object then
    // also receives the click listener below.
    target.tvLiveAppoint = Utils.castView(view, R.id.tvLiveAppoint, "field 'tvLiveAppoint'", TextView.class);
    tvLiveAppointView = view;
    // The debouncing listener suppresses a rapid second click. It calls the activity's
    // `tvLiveAppoint()` method directly, so a renamed handler must be renamed here as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLiveAppoint();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tvLiveTime, "field 'tvLiveTime'", TextView.class);
    target.tvLiveSubject = Utils.findRequiredViewAsType(source, R.id.tvLiveSubject, "field 'tvLiveSubject'", TextView.class);
    target.tvLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tvLiveIntroduce, "field 'tvLiveIntroduce'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    // This view is bound both as the `RelativeLayout` field `rlAnchorInfo` and as the trigger for
    // the `rlAnchorInfo()` handler.
    view = Utils.findRequiredView(source, R.id.rlAnchorInfo, "field 'rlAnchorInfo' and method 'rlAnchorInfo'");
    target.rlAnchorInfo = Utils.castView(view, R.id.rlAnchorInfo, "field 'rlAnchorInfo'", RelativeLayout.class);
    rlAnchorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAnchorInfo();
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
    target.tvOrgLogo = Utils.findRequiredViewAsType(source, R.id.tvOrgLogo, "field 'tvOrgLogo'", TextView.class);
    target.rvLiveGoods = Utils.findRequiredViewAsType(source, R.id.rvLiveGoods, "field 'rvLiveGoods'", RecyclerView.class);
    target.rlNoticeGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlNoticeGoodsInfo, "field 'rlNoticeGoodsInfo'", RelativeLayout.class);
    target.llNoGoodsInfo = Utils.findRequiredViewAsType(source, R.id.llNoGoodsInfo, "field 'llNoGoodsInfo'", LinearLayout.class);
    target.rlNoticeBg = Utils.findRequiredViewAsType(source, R.id.rlNoticeBg, "field 'rlNoticeBg'", RelativeLayout.class);
    target.imgDefaultBg = Utils.findRequiredViewAsType(source, R.id.imgDefaultBg, "field 'imgDefaultBg'", ImageView.class);
    // This view is bound by method only: the activity gets no field for it, so the `tvNToShopView`
    // reference here is the only handle `unbind` has on it.
    view = Utils.findRequiredView(source, R.id.tvNToShop, "method 'tvNToShop'");
    tvNToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNToShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToShop, "method 'tvToShop'");
    tvToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShopHomeAppointActivity target = this.target;
    // A second call to `unbind` fails here instead of dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding. Any code in the
    // activity that reads these fields later will find null.
    target.tvLiveAppoint = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvViewCount = null;
    target.tvLiveTime = null;
    target.tvLiveSubject = null;
    target.tvLiveIntroduce = null;
    target.imgBg = null;
    target.rlAnchorInfo = null;
    target.rlBg = null;
    target.tvOrgLogo = null;
    target.rvLiveGoods = null;
    target.rlNoticeGoodsInfo = null;
    target.llNoGoodsInfo = null;
    target.rlNoticeBg = null;
    target.imgDefaultBg = null;

    // Removing the listeners drops the anonymous classes, which capture `target`. The views are
    // released in the same order in which they were bound.
    tvLiveAppointView.setOnClickListener(null);
    tvLiveAppointView = null;
    rlAnchorInfoView.setOnClickListener(null);
    rlAnchorInfoView = null;
    tvNToShopView.setOnClickListener(null);
    tvNToShopView = null;
    tvToShopView.setOnClickListener(null);
    tvToShopView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
