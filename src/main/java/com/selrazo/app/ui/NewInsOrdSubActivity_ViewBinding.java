/*
 * Connects NewInsOrdSubActivity to its layout. The constructor looks up nine views by id, casts
 * them and stores them on the activity, and gives the rl_online_pay and rl_corp_transfer rows
 * debounced click listeners that call rlOnlinePay() and rlCorpTransfer(). unbind() nulls those
 * fields, removes the two listeners, and throws if it is run a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewInsOrdSubActivity_ViewBinding implements Unbinder {
  public NewInsOrdSubActivity target;

  /**
   * These are kept so unbind() can detach the two click listeners; the activity also holds the
   * same views as rlOnlinePay and rlCorpTransfer.
   */
  public View rlOnlinePayView;
  public View rlCorpTransferView;

  public NewInsOrdSubActivity_ViewBinding(NewInsOrdSubActivity target, View source) {
    this.target = target;

    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvAdsUnSupport = Utils.findRequiredViewAsType(source, R.id.tv_ads_un_support, "field 'tvAdsUnSupport'", TextView.class);
    target.imgDefaultBg = Utils.findRequiredViewAsType(source, R.id.img_default_bg, "field 'imgDefaultBg'", ImageView.class);
    // findRequiredView throws if rl_online_pay is absent, and castView throws if it is not a
    // RelativeLayout, so both checks happen at bind time.
    View view = Utils.findRequiredView(source, R.id.rl_online_pay, "field 'rlOnlinePay' and method 'rlOnlinePay'");
    target.rlOnlinePay = Utils.castView(view, R.id.rl_online_pay, "field 'rlOnlinePay'", RelativeLayout.class);
    rlOnlinePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOnlinePay();
      }
    });
    target.imgOnlinePay = Utils.findRequiredViewAsType(source, R.id.img_online_pay, "field 'imgOnlinePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_corp_transfer, "field 'rlCorpTransfer' and method 'rlCorpTransfer'");
    target.rlCorpTransfer = Utils.castView(view, R.id.rl_corp_transfer, "field 'rlCorpTransfer'", RelativeLayout.class);
    rlCorpTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCorpTransfer();
      }
    });
    target.imgCorpTransfer = Utils.findRequiredViewAsType(source, R.id.img_corp_transfer, "field 'imgCorpTransfer'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewInsOrdSubActivity target = this.target;
    // A null target means unbind() already ran; clearing the field before the nulling below makes
    // a repeat call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderInfo = null;
    target.tvTotalCount = null;
    target.etRemark = null;
    target.tvAdsUnSupport = null;
    target.imgDefaultBg = null;
    target.rlOnlinePay = null;
    target.imgOnlinePay = null;
    target.rlCorpTransfer = null;
    target.imgCorpTransfer = null;

    // The listeners hold the activity they captured, and that reference is only dropped by
    // clearing them from the views here.
    rlOnlinePayView.setOnClickListener(null);
    rlOnlinePayView = null;
    rlCorpTransferView.setOnClickListener(null);
    rlCorpTransferView = null;
  }
}
