/*
 * Binds ConsumablesFragment's views by id and attaches debounced click listeners that call the
 * fragment's handler methods. Each clickable view is also kept in a field here, so unbind can
 * remove its listener after clearing the fragment's fields. The constructor must run on a root
 * containing every listed id, and unbind may be called only once.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumablesFragment_ViewBinding implements Unbinder {
  public ConsumablesFragment target;

  /**
   * Views that carry a click listener, stored so unbind can detach them; some are also assigned to
   * fragment fields, others exist only here.
   */
  public View tvMenuView;
  public View tvRequireRelView;
  public View tvHotTypeMoreView;
  public View imgShopCartView;
  public View ctsDynamicView;
  public View ifvBackView;
  public View llViewMoreView;
  public View tvToTopView;
  public View imgNoInsView;

  public ConsumablesFragment_ViewBinding(final ConsumablesFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being stored in its own field.
    View view;
    // The tvMenu field (tv_tip) and the tv_submit handler (tv_submit) are separate views.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvMenu'", TextView.class);
    // tvMenuView therefore holds the tv_submit view, and unbind removes the listener from that
    // view, not from tv_tip.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvMenuView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls tv_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.serConsumables = Utils.findRequiredViewAsType(source, R.id.sl_con_ins, "field 'serConsumables'", SmartRefreshLayout.class);
    target.llHotType = Utils.findRequiredViewAsType(source, R.id.ll_hot_type, "field 'llHotType'", LinearLayout.class);
    target.hsHotType = Utils.findRequiredViewAsType(source, R.id.hs_hot_type, "field 'hsHotType'", HorizontalScrollView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.main_line = Utils.findRequiredView(source, R.id.minstru_toptext, "field 'main_line'");
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.rvInsCon = Utils.findRequiredViewAsType(source, R.id.rv_ins_con, "field 'rvInsCon'", RecyclerView.class);
    // One view serves as both a field and a click target; castView checks that it is a
    // LinearLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.ll_view_more, "field 'llViewMore' and method 'llViewMore'");
    target.llViewMore = Utils.castView(view, R.id.ll_view_more, "field 'llViewMore'", LinearLayout.class);
    llViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llViewMore();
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
    target.ns_con = Utils.findRequiredViewAsType(source, R.id.ns_con, "field 'ns_con'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_no_ins, "field 'imgNoIns' and method 'imgNoIns'");
    target.imgNoIns = Utils.castView(view, R.id.img_no_ins, "field 'imgNoIns'", ImageView.class);
    imgNoInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNoIns();
      }
    });
    // Views bound only for clicks are reachable after binding only through these fields.
    view = Utils.findRequiredView(source, R.id.tvRequireRel, "method 'tvRequireRel'");
    tvRequireRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRequireRel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_type_more, "method 'tvHotTypeMore'");
    tvHotTypeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHotTypeMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shop_cart, "method 'imgShopCart'");
    imgShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctsDynamic, "method 'ctsDynamic'");
    ctsDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ctsDynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_con_back, "method 'ifvBack'");
    ifvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The guard makes a second unbind throw instead of calling setOnClickListener on already
    // nulled views.
    ConsumablesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the stored click views are then detached and dropped.
    target.tvMenu = null;
    target.serConsumables = null;
    target.llHotType = null;
    target.hsHotType = null;
    target.main_line = null;
    target.parent_layout = null;
    target.rvInsCon = null;
    target.llViewMore = null;
    target.tvToTop = null;
    target.ns_con = null;
    target.imgNoIns = null;

    // Removing each listener releases its reference to the fragment, since each listener calls
    // target.
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    llViewMoreView.setOnClickListener(null);
    llViewMoreView = null;
    tvToTopView.setOnClickListener(null);
    tvToTopView = null;
    imgNoInsView.setOnClickListener(null);
    imgNoInsView = null;
    tvRequireRelView.setOnClickListener(null);
    tvRequireRelView = null;
    tvHotTypeMoreView.setOnClickListener(null);
    tvHotTypeMoreView = null;
    imgShopCartView.setOnClickListener(null);
    imgShopCartView = null;
    ctsDynamicView.setOnClickListener(null);
    ctsDynamicView = null;
    ifvBackView.setOnClickListener(null);
    ifvBackView = null;
  }
}
