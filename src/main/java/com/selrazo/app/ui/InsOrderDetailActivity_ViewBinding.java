/*
 * Binds the views of InsOrderDetailActivity's layout to that activity's fields and sends clicks on
 * eight views to its handler methods, using Butter Knife. The constructor looks up each view by id
 * under source and stores it on the activity. For each clickable view it also keeps the view in a
 * field of this object. unbind then clears the activity's fields and detaches every stored
 * listener. unbind may run only once after a completed constructor; a second call finds target
 * null and throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public InsOrderDetailActivity target;

  /**
   * Each holds a view that got a click listener in the constructor, so unbind can remove it; after
   * the constructor completes none is null, because findRequiredView throws rather than returning
   * null.
   */
  public View orderOrgNameView;
  public View submitView;
  public View corpNoticeView;
  public View contactCusView;
  public View orderNumView;
  public View snapShotView;
  public View customerSerView;
  public View rlSnapShotView;

  public InsOrderDetailActivity_ViewBinding(InsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order and each throws IllegalStateException naming the field when the id is
    // absent from source or the view is not the stated class. On a failure, fields set before it
    // stay set on the activity and later ones stay unset.
    target.rlOrderDoneTime = Utils.findRequiredViewAsType(source, R.id.rl_order_done_time, "field 'rlOrderDoneTime'", RelativeLayout.class);
    target.rlOrderUTime = Utils.findRequiredViewAsType(source, R.id.rl_order_u_time, "field 'rlOrderUTime'", RelativeLayout.class);
    target.rlOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.rl_order_close_time, "field 'rlOrderCloseTime'", RelativeLayout.class);
    target.rlOrderPayType = Utils.findRequiredViewAsType(source, R.id.rl_order_pay_type, "field 'rlOrderPayType'", RelativeLayout.class);
    target.rlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.rl_order_pay_time, "field 'rlOrderPayTime'", RelativeLayout.class);
    target.rlOrderCTime = Utils.findRequiredViewAsType(source, R.id.rl_order_c_time, "field 'rlOrderCTime'", RelativeLayout.class);
    target.rlOrderMsg = Utils.findRequiredViewAsType(source, R.id.rl_order_msg, "field 'rlOrderMsg'", RelativeLayout.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    // One lookup serves both the field and the click: the view is cast to TextView for the field
    // and then given the listener, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv__ins_order_org_name, "field 'tvOrderOrgName' and method 'tvOrderOrgName'");
    target.tvOrderOrgName = Utils.castView(view, R.id.tv__ins_order_org_name, "field 'tvOrderOrgName'", TextView.class);
    orderOrgNameView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a fast double tap calls the handler once; it calls the
    // constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrderOrgName();
      }
    });
    target.tvOrderMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_tip, "field 'tvOrderMsgTip'", TextView.class);
    target.tvOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_msg, "field 'tvOrderMsg'", TextView.class);
    target.tvPayTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_tip, "field 'tvPayTypeTip'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // The field tvMenu and the handler tv_submit share the view R.id.tv_menu.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    // llCorpTran is bound to R.id.ll_contact_cus, the same view the llContactCus click handler is
    // attached to below, so showing or hiding llCorpTran also shows or hides that click target.
    target.llCorpTran = Utils.findRequiredViewAsType(source, R.id.ll_contact_cus, "field 'llCorpTran'", LinearLayout.class);
    target.tvCorpTranName = Utils.findRequiredViewAsType(source, R.id.tv_corp_tran_name, "field 'tvCorpTranName'", TextView.class);
    target.tvCorpTranNum = Utils.findRequiredViewAsType(source, R.id.tv_corp_tran_num, "field 'tvCorpTranNum'", TextView.class);
    target.tvCorpTranBank = Utils.findRequiredViewAsType(source, R.id.tv_corp_tran_bank, "field 'tvCorpTranBank'", TextView.class);
    target.tvPayCode = Utils.findRequiredViewAsType(source, R.id.tv_pay_code, "field 'tvPayCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_corp_notice, "field 'tvCorpNotice' and method 'tvCorpNotice'");
    target.tvCorpNotice = Utils.castView(view, R.id.tv_corp_notice, "field 'tvCorpNotice'", TextView.class);
    corpNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCorpNotice();
      }
    });
    // Click-only binding: the view is kept only here for unbind, not on the activity.
    view = Utils.findRequiredView(source, R.id.ll_contact_cus, "method 'llContactCus'");
    contactCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llContactCus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_num, "method 'tv_order_num'");
    orderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_num();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_snap_shot, "method 'tvSnapShot'");
    snapShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSnapShot();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_ser, "method 'llCustomerSer'");
    customerSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCustomerSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_snapshot, "method 'rlSnapShot'");
    rlSnapShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSnapShot();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the rest of the method reach the activity after the field is
    // cleared.
    InsOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code on the activity that reads these fields gets null.
    target.rlOrderDoneTime = null;
    target.rlOrderUTime = null;
    target.rlOrderCloseTime = null;
    target.rlOrderPayType = null;
    target.rlOrderPayTime = null;
    target.rlOrderCTime = null;
    target.rlOrderMsg = null;
    target.llOrderInfo = null;
    target.tvOrderOrgName = null;
    target.tvOrderMsgTip = null;
    target.tvOrderMsg = null;
    target.tvPayTypeTip = null;
    target.tvPayType = null;
    target.tvMenu = null;
    target.llCorpTran = null;
    target.tvCorpTranName = null;
    target.tvCorpTranNum = null;
    target.tvCorpTranBank = null;
    target.tvPayCode = null;
    target.tvCorpNotice = null;

    // Detaching is what stops clicks reaching the activity, since each listener holds its own
    // reference to it that nulling this.target does not touch.
    orderOrgNameView.setOnClickListener(null);
    orderOrgNameView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    corpNoticeView.setOnClickListener(null);
    corpNoticeView = null;
    contactCusView.setOnClickListener(null);
    contactCusView = null;
    orderNumView.setOnClickListener(null);
    orderNumView = null;
    snapShotView.setOnClickListener(null);
    snapShotView = null;
    customerSerView.setOnClickListener(null);
    customerSerView = null;
    rlSnapShotView.setOnClickListener(null);
    rlSnapShotView = null;
  }
}
