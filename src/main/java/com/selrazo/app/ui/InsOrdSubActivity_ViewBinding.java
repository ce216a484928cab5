/*
 * Binds InsOrdSubActivity's order summary, remark input and two payment-option rows through
 * ButterKnife, and releases them on unbind. The constructor fills the activity's fields from
 * source. It wires the rlOnlinePay and rlCorpTransfer rows to the activity methods of the same
 * names through debouncing click listeners, and keeps those two rows here for unbind. unbind may
 * be called once; it nulls the fields and detaches both listeners.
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

public class InsOrdSubActivity_ViewBinding implements Unbinder {
  public InsOrdSubActivity target;

  public View rlOnlinePayClickView;
  public View rlCorpTransferClickView;

  public InsOrdSubActivity_ViewBinding(InsOrdSubActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type. After the constructor returns, every bound field on the activity is
    // therefore non-null.
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.llOrderInfo, "field 'llOrderInfo'", LinearLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.imgDefaultBg = Utils.findRequiredViewAsType(source, R.id.imgDefaultBg, "field 'imgDefaultBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlOnlinePay, "field 'rlOnlinePay' and method 'rlOnlinePay'");
    target.rlOnlinePay = Utils.castView(view, R.id.rlOnlinePay, "field 'rlOnlinePay'", RelativeLayout.class);
    rlOnlinePayClickView = view;
    // The listener captures the constructor parameter target, so the activity stays reachable
    // through rlOnlinePay until unbind clears the listener. Rapid repeated taps are collapsed by
    // the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOnlinePay();
      }
    });
    target.imgOnlinePay = Utils.findRequiredViewAsType(source, R.id.imgOnlinePay, "field 'imgOnlinePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCorpTransfer, "field 'rlCorpTransfer' and method 'rlCorpTransfer'");
    target.rlCorpTransfer = Utils.castView(view, R.id.rlCorpTransfer, "field 'rlCorpTransfer'", RelativeLayout.class);
    rlCorpTransferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCorpTransfer();
      }
    });
    target.imgCorpTransfer = Utils.findRequiredViewAsType(source, R.id.imgCorpTransfer, "field 'imgCorpTransfer'", ImageView.class);
  }

  @Override
  public void unbind() {
    InsOrdSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above,
    // instead of running again over fields that are already null.
    this.target = null;

    target.llOrderInfo = null;
    target.tvTotalCount = null;
    target.etRemark = null;
    target.imgDefaultBg = null;
    target.rlOnlinePay = null;
    target.imgOnlinePay = null;
    target.rlCorpTransfer = null;
    target.imgCorpTransfer = null;

    // Listeners are removed before the row references are dropped, because they still hold the
    // activity through the captured target.
    rlOnlinePayClickView.setOnClickListener(null);
    rlOnlinePayClickView = null;
    rlCorpTransferClickView.setOnClickListener(null);
    rlCorpTransferClickView = null;
  }
}
