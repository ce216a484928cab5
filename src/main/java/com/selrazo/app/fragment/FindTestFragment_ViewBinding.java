/*
 * Binds views of the FindTestFragment layout into the fragment and routes taps on eight of them to
 * the fragment's handler methods. The constructor looks up each view under `source` by id. Ten
 * views are stored in fields on the target, cast to their declared types. Each clickable view gets
 * a debouncing listener that calls the matching target method, and the binding keeps its own
 * reference to that view. `unbind()` must follow the constructor exactly once: it nulls the
 * target's fields, removes every listener it added and then releases the views.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.OrgAutoPollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindTestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first `unbind()`; a null here is how a repeated
   * `unbind()` is detected.
   */
  public FindTestFragment target;

  /**
   * Each `*View` field holds a clicked view only so `unbind()` can remove its listener. For
   * imgOrgAuth, tvRMarket, imgInqHall and ifvBack, the target has no field, so these are the only
   * references to those views.
   */
  public View tvRequireRelView;

  public View tvToTopView;

  public View imgNoSerView;

  public View tvTopMenuView;

  public View imgOrgAuthView;

  public View tvRMarketView;

  public View imgInqHallView;

  public View ifvBackView;

  @UiThread
  public FindTestFragment_ViewBinding(final FindTestFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent under `source` or the view is not of the
    // given class. The quoted description is used in that error message.
    target.serHome = Utils.findRequiredViewAsType(source, R.id.ser_home, "field 'serHome'", SmartRefreshLayout.class);
    target.rvTopType = Utils.findRequiredViewAsType(source, R.id.rv_top_type, "field 'rvTopType'", RecyclerView.class);
    target.mRvOrg = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'mRvOrg'", OrgAutoPollRecyclerView.class);
    target.mRvDemDyn = Utils.findRequiredViewAsType(source, R.id.rv_dem_dyn, "field 'mRvDemDyn'", RecyclerView.class);
    target.imgSerDynamic = Utils.findRequiredViewAsType(source, R.id.img_ser_dynamic, "field 'imgSerDynamic'", ImageView.class);
    // The description names both the field and the handler, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_require_rel, "field 'tvRequireRel' and method 'tvRequireRel'");
    target.tvRequireRel = Utils.castView(view, R.id.tv_require_rel, "field 'tvRequireRel'", TextView.class);
    tvRequireRelView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // This keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRequireRel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_top, "field 'tvToTop' and method 'tvToTop'");
    target.tvToTop = Utils.castView(view, R.id.tv_to_top, "field 'tvToTop'", TextView.class);
    tvToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToTop();
      }
    });
    // Has no click handler, so, like the first five lookups, it keeps no separate View reference.
    target.ns_home = Utils.findRequiredViewAsType(source, R.id.ns_home, "field 'ns_home'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_no_ser, "field 'imgNoSer' and method 'imgNoSer'");
    target.imgNoSer = Utils.castView(view, R.id.img_no_ser, "field 'imgNoSer'", ImageView.class);
    imgNoSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNoSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_menu, "field 'tvTopMenu' and method 'tvTopMenu'");
    target.tvTopMenu = Utils.castView(view, R.id.tv_top_menu, "field 'tvTopMenu'", TextView.class);
    tvTopMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTopMenu();
      }
    });
    // Only a click handler is bound here; no cast is needed because the target has no field for
    // this view.
    view = Utils.findRequiredView(source, R.id.img_org_auth, "method 'imgOrgAuth'");
    imgOrgAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOrgAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r_market, "method 'tvRMarket'");
    tvRMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_inq_hall, "method 'imgInqHall'");
    imgInqHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgInqHall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifv_back, "method 'ifvBack'");
    ifvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a failure part-way through still makes a second
    // `unbind()` throw rather than run again.
    this.target = null;

    target.serHome = null;
    target.rvTopType = null;
    target.mRvOrg = null;
    target.mRvDemDyn = null;
    target.imgSerDynamic = null;
    target.tvRequireRel = null;
    target.tvToTop = null;
    target.ns_home = null;
    target.imgNoSer = null;
    target.tvTopMenu = null;

    // The anonymous listeners capture `target`. Detaching them lets the fragment be released even
    // if these views outlive the binding.
    tvRequireRelView.setOnClickListener(null);
    tvRequireRelView = null;
    tvToTopView.setOnClickListener(null);
    tvToTopView = null;
    imgNoSerView.setOnClickListener(null);
    imgNoSerView = null;
    tvTopMenuView.setOnClickListener(null);
    tvTopMenuView = null;
    imgOrgAuthView.setOnClickListener(null);
    imgOrgAuthView = null;
    tvRMarketView.setOnClickListener(null);
    tvRMarketView = null;
    imgInqHallView.setOnClickListener(null);
    imgInqHallView = null;
    ifvBackView.setOnClickListener(null);
    ifvBackView = null;
  }
}
