/*
 * Binds the shopping-cart screen's views to `ShoppingCartActivity` through Butter Knife. The
 * constructor fills nine activity fields from the layout and wires five views to handlers by
 * click. It stores those five views so that `unbind` can remove their listeners after it has
 * nulled the activity fields. Every lookup is required, so a layout without one of these ids fails
 * at bind time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Exists from binding until `unbind`. The `target` field being null means the binding is already
 * cleared.
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
  public ShoppingCartActivity target;

  /**
   * Each of these five views is bound by method only, so it appears only here and not as an
   * activity field.
   */
  public View tvSubmitView;
  public View tvBackView;
  public View tvSettlementView;
  public View tvCartClearView;
  public View tvCartDeleteView;

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // Layout ids here use snake_case, such as `tv_title`, while the field names are camelCase. The
    // two are matched only through these explicit `R.id` references.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvEdit (tv_edit) and the view that calls tv_submit() (tv_submit) are separate.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The description names only the handler, so an error for a missing `tv_submit` id mentions
    // `tv_submit` and no field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    // The next seven lookups cast straight to the declared widget type. A layout that changes, for
    // example, `rv_shop_cart` away from a `RecyclerView` fails with an `IllegalStateException` at
    // this point.
    target.rlShopCartClear = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_clear, "field 'rlShopCartClear'", RelativeLayout.class);
    target.rlShopCartBottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_bottom, "field 'rlShopCartBottom'", RelativeLayout.class);
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'rvShopCart'", RecyclerView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvShopCartTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total_num, "field 'tvShopCartTotalNum'", TextView.class);
    target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvNoGoods'", TextView.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    // The id `tv_settlement` triggers the camelCase method `tvSettlement()`. Handler names follow
    // the activity's methods, not the layout ids.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "method 'tvSettlement'");
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSettlement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart_clear, "method 'tvCartClear'");
    tvCartClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCartClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart_delete, "method 'tvCartDelete'");
    tvCartDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCartDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // Guards against a double `unbind`. Once `target` is null, the view references below may also
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field-bound views are cleared on the activity. Views that are bound by method only are
    // released through their own references.
    target.tvTitle = null;
    target.tvEdit = null;
    target.rlShopCartClear = null;
    target.rlShopCartBottom = null;
    target.rvShopCart = null;
    target.tvGoodsTotalPrice = null;
    target.tvShopCartTotalNum = null;
    target.tvNoGoods = null;
    target.rlGoodsInfo = null;

    // Clearing the listeners first and then the references stops clicks from reaching an activity
    // that has been unbound.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    tvCartClearView.setOnClickListener(null);
    tvCartClearView = null;
    tvCartDeleteView.setOnClickListener(null);
    tvCartDeleteView = null;
  }
}
