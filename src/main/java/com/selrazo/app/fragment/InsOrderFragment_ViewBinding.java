/*
 * Looks up three of InsOrderFragment's views by id and assigns them; unbind nulls those fields and
 * throws if called a second time.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InsOrderFragment_ViewBinding implements Unbinder {
  public InsOrderFragment target;

  /**
   * A missing id or wrong view type fails here, with the quoted field name in the error.
   */
  public InsOrderFragment_ViewBinding(InsOrderFragment target, View source) {
    this.target = target;

    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.nsvInsOrder = Utils.findRequiredViewAsType(source, R.id.nsv_ins_order, "field 'nsvInsOrder'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    InsOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws instead of nulling fields again.
    this.target = null;

    target.llNoNetwork = null;
    target.nsvInsOrder = null;
    target.tvBottomTip = null;
  }
}
