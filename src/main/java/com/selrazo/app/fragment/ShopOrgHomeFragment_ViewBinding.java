/*
 * Binds six views from an inflated layout into the fields of a ShopOrgHomeFragment, and clears
 * them again through the Unbinder interface. The constructor looks up each view by id and casts it
 * to the field's type. unbind may run only once per binding, because a second call finds target
 * null and throws.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.recycleview.PageIndicatorView;
import com.selrazo.app.view.AutoPollRecyclerView;

public class ShopOrgHomeFragment_ViewBinding implements Unbinder {
  public ShopOrgHomeFragment target;

  public ShopOrgHomeFragment_ViewBinding(ShopOrgHomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view has another class, so the
    // layout must contain all six views.
    target.rlShopRec = Utils.findRequiredViewAsType(source, R.id.rlShopRec, "field 'rlShopRec'", RelativeLayout.class);
    target.rvRecGoods = Utils.findRequiredViewAsType(source, R.id.rvRecGoods, "field 'rvRecGoods'", AutoPollRecyclerView.class);
    target.piv = Utils.findRequiredViewAsType(source, R.id.piv, "field 'piv'", PageIndicatorView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    target.llRec = Utils.findRequiredViewAsType(source, R.id.llRec, "field 'llRec'", LinearLayout.class);
    target.tvNoRec = Utils.findRequiredViewAsType(source, R.id.tvNoRec, "field 'tvNoRec'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopOrgHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind call fail the check
    // above.
    this.target = null;

    target.rlShopRec = null;
    target.rvRecGoods = null;
    target.piv = null;
    target.llPoint = null;
    target.llRec = null;
    target.tvNoRec = null;
  }
}
