/*
 * Binds SerOrderFragment's refresh layout, search field, clear button, horizontal state strip,
 * order list, no-network panel, scroll view and bottom tip from the layout in the constructor.
 * Only the clear button gets a click listener, which calls img_order_search_clear. unbind nulls
 * every bound field and detaches that listener, and may run only once.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SerOrderFragment's views. Several field names differ from their view ids, e.g. mEtSearch
 * is bound from et_home_order_search, so renaming an id or a field means changing this class too.
 */
public class SerOrderFragment_ViewBinding implements Unbinder {
  public SerOrderFragment target;

  /**
   * Kept so unbind can remove the clear button's listener.
   */
  public View view7f090394;

  public SerOrderFragment_ViewBinding(final SerOrderFragment target, View source) {
    this.target = target;

    // Throws if srl_order is missing or is not a SmartRefreshLayout, so layout and field type must
    // stay in step.
    target.srlSerOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlSerOrder'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_home_order_search, "field 'mEtSearch'", EditText.class);
    View view;
    // The description names both the field and the click method, and it appears in the error if
    // the view is not found.
    view = Utils.findRequiredView(source, R.id.img_order_search_clear, "field 'mImgClear' and method 'img_order_search_clear'");
    target.mImgClear = Utils.castView(view, R.id.img_order_search_clear, "field 'mImgClear'", ImageView.class);
    view7f090394 = view;
    // Debounced, so quick repeated taps on the clear button run img_order_search_clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_order_search_clear();
      }
    });
    target.mHs = Utils.findRequiredViewAsType(source, R.id.hs_order_state_list, "field 'mHs'", HorizontalScrollView.class);
    target.mLiState = Utils.findRequiredViewAsType(source, R.id.ll_order_state_list, "field 'mLiState'", LinearLayout.class);
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order_info, "field 'mTvNoOrder'", TextView.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrder'", RecyclerView.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.nsvSerOrder = Utils.findRequiredViewAsType(source, R.id.nsv_order, "field 'nsvSerOrder'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SerOrderFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlSerOrder = null;
    target.mEtSearch = null;
    target.mImgClear = null;
    target.mHs = null;
    target.mLiState = null;
    target.mTvNoOrder = null;
    target.mRvOrder = null;
    target.llNoNetwork = null;
    target.nsvSerOrder = null;
    target.tvBottomTip = null;

    // Detaches the listener that refers to the fragment, then drops the view reference.
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
  }
}
