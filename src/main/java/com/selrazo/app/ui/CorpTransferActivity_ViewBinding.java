/*
 * Connects CorpTransferActivity to its layout. The constructor looks up seven text views by id and
 * stores them in the activity's fields. It also wires three clickable views to tvCorpDone,
 * tvOrderDetail and tvCopy through debouncing listeners. unbind reverses all of this and may run
 * only once per binding.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class CorpTransferActivity_ViewBinding implements Unbinder {
  public CorpTransferActivity target;

  public View tvCorpDoneView;
  public View tvOrderDetailView;
  public View tvCopyView;

  public CorpTransferActivity_ViewBinding(final CorpTransferActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type; the
    // quoted description names the field or method in that error.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tvAccountNum, "field 'tvAccountNum'", TextView.class);
    target.tvAccountBankNum = Utils.findRequiredViewAsType(source, R.id.tvAccountBankNum, "field 'tvAccountBankNum'", TextView.class);
    target.tvPayCode = Utils.findRequiredViewAsType(source, R.id.tvPayCode, "field 'tvPayCode'", TextView.class);
    target.tvCorpOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvCorpOrderPrice, "field 'tvCorpOrderPrice'", TextView.class);
    target.tvCorpOrderNum = Utils.findRequiredViewAsType(source, R.id.tvCorpOrderNum, "field 'tvCorpOrderNum'", TextView.class);
    target.tvCorpOrderTip = Utils.findRequiredViewAsType(source, R.id.tvCorpOrderTip, "field 'tvCorpOrderTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCorpDone, "method 'tvCorpDone'");
    tvCorpDoneView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCorpDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderDetail, "method 'tvOrderDetail'");
    tvOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'tvCopy'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCopy();
      }
    });
  }

  @Override
  public void unbind() {
    CorpTransferActivity target = this.target;
    // A second unbind finds target already null and throws, because the references below were
    // cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.tvAccountNum = null;
    target.tvAccountBankNum = null;
    target.tvPayCode = null;
    target.tvCorpOrderPrice = null;
    target.tvCorpOrderNum = null;
    target.tvCorpOrderTip = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvCorpDoneView.setOnClickListener(null);
    tvCorpDoneView = null;
    tvOrderDetailView.setOnClickListener(null);
    tvOrderDetailView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
