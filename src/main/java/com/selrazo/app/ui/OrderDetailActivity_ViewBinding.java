/*
 * Binds views from an order-detail layout into fields of an OrderDetailActivity and routes clicks
 * on chosen views to that activity's handler methods, using Butter Knife's runtime helpers. The
 * constructor does all lookups and listener wiring at once. It keeps each clickable view in its
 * own field so that unbind can detach the listeners later. unbind must run at most once, after
 * which both the activity's view fields and this object's view references are null.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.IconFontView;

/**
 * Each instance serves a single activity and a single inflated view tree, and it stays live until
 * unbind is called.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public OrderDetailActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove the listener even where the
   * activity has no field for that view.
   */
  public View orderCancelView;
  public View orderPayView;
  public View orderFormDownloadView;
  public View orderSubOrgNameView;
  public View orderNumView;
  public View orderConfirmView;
  public View orderViewReportView;
  public View testTemOpenView;
  public View snDetailView;
  public View submitView;
  public View corpNoticeView;
  public View backView;
  public View contactCusView;
  public View serOrderSnapshotView;
  public View sdView;
  public View customerSerView;
  public View snapShotView;

  /**
   * Runs every lookup in order against the source tree. The first id that is missing or has the
   * wrong type throws from Utils, so construction either binds everything or fails. On a failure,
   * any fields assigned before the throw stay set on the target.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it to the class given. The
    // quoted text only names the member in the error raised if the view is absent or of another
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mTvFk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'mTvFk'", TextView.class);
    target.mTvFkTip = Utils.findRequiredViewAsType(source, R.id.tv_fk_tip, "field 'mTvFkTip'", TextView.class);
    target.mTvFkTime = Utils.findRequiredViewAsType(source, R.id.tv_fk_time, "field 'mTvFkTime'", TextView.class);
    // One scratch variable is reused for every view that needs both a lookup and a listener; each
    // block copies it into its own field before it is overwritten.
    View view;
    // This view is both stored on the activity and made clickable, so it is looked up once as a
    // plain View and then cast separately. Both uses then share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'tv_order_cancel'");
    target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
    // Kept here as the plain View so unbind can clear its listener after the activity's field is
    // nulled.
    orderCancelView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still within its re-enable window. This keeps a quick double tap from running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'mTvOrderPay' and method 'tv_order_pay'");
    target.mTvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_pay();
      }
    });
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    // Only a click handler is bound here; the activity gets no field for this view, so
    // orderFormDownloadView is the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_order_form_download, "method 'tv_order_form_download'");
    orderFormDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_form_download();
      }
    });
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    // Click-only binding, like the download row; the activity still receives the org name text
    // through mTvOrgName, a separate view.
    view = Utils.findRequiredView(source, R.id.tv_order_sub_org_name, "method 'tv_order_sub_org_name'");
    orderSubOrgNameView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_sub_org_name();
      }
    });
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvTestCount = Utils.findRequiredViewAsType(source, R.id.tv_test_count, "field 'mTvTestCount'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    target.mTvAccountsP = Utils.findRequiredViewAsType(source, R.id.tv_accounts_ps, "field 'mTvAccountsP'", TextView.class);
    target.mTvTotalA = Utils.findRequiredViewAsType(source, R.id.tv_total_a, "field 'mTvTotalA'", TextView.class);
    // The order number view is both shown and clickable, so the same instance ends up in
    // mTvOrderNum and in orderNumView.
    view = Utils.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum' and method 'tv_order_num'");
    target.mTvOrderNum = Utils.castView(view, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    orderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_num();
      }
    });
    target.mTvUpLoadTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_up_time_tip, "field 'mTvUpLoadTimeTip'", TextView.class);
    target.mTvUpLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'mTvUpLoadTime'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // The confirm action is bound on tv_order_confirm, while mTvConfirm points at tv_confirm.
    // These are two separate views, and only the first one handles clicks.
    view = Utils.findRequiredView(source, R.id.tv_order_confirm, "method 'tv_order_confirm'");
    orderConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_confirm();
      }
    });
    target.mTvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'mTvViewReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_view_report, "method 'tv_order_view_report'");
    orderViewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_view_report();
      }
    });
    target.mTvDoneTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_done_time_tip, "field 'mTvDoneTimeTip'", TextView.class);
    target.mTvDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'mTvDoneTime'", TextView.class);
    target.mTvCancelTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_tip, "field 'mTvCancelTimeTip'", TextView.class);
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_tip, "field 'mTvPayTypeTip'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'mTvPayType'", TextView.class);
    // mIFVOpen holds the ifv_open icon, while the click below is bound to ifv_test_tem_open.
    // Tapping the icon itself calls nothing unless it is inside that clickable view.
    target.mIFVOpen = Utils.findRequiredViewAsType(source, R.id.ifv_open, "field 'mIFVOpen'", IconFontView.class);
    view = Utils.findRequiredView(source, R.id.ifv_test_tem_open, "method 'ifv_test_tem_open'");
    testTemOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifv_test_tem_open();
      }
    });
    // Fields are matched to views by id, not by name. ll_test_item is looked up again further down
    // for llTestItem, so mLlTestItem and llTestItem refer to the same view.
    target.mLlTestItem = Utils.findRequiredViewAsType(source, R.id.ll_test_item, "field 'mLlTestItem'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mRlOrderKz = Utils.findRequiredViewAsType(source, R.id.rl_order_kz, "field 'mRlOrderKz'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sn_detail, "method 'rl_sn_detail'");
    snDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_sn_detail();
      }
    });
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    // tvUpTime is bound to tv_test_tip2 and tvSerPackage to tv_test_tip1, so a field's name does
    // not tell you which layout id it shows.
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_test_tip2, "field 'tvUpTime'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tvRecName'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tvRecPhone'", TextView.class);
    target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tv_rec_address, "field 'tvRecAddress'", TextView.class);
    target.tvSerPackage = Utils.findRequiredViewAsType(source, R.id.tv_test_tip1, "field 'tvSerPackage'", TextView.class);
    target.llTestItem = Utils.findRequiredViewAsType(source, R.id.ll_test_item, "field 'llTestItem'", LinearLayout.class);
    target.llTestPackage = Utils.findRequiredViewAsType(source, R.id.ll_test_package, "field 'llTestPackage'", LinearLayout.class);
    target.tvOrderMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_order_customer_msg_tip, "field 'tvOrderMsgTip'", TextView.class);
    target.tvOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_msg, "field 'tvOrderMsg'", TextView.class);
    target.tvReportModel = Utils.findRequiredViewAsType(source, R.id.tv_report_model, "field 'tvReportModel'", TextView.class);
    target.llCorpTran = Utils.findRequiredViewAsType(source, R.id.ll_corp_tran, "field 'llCorpTran'", LinearLayout.class);
    // This is the only pair where the field and the handler share a name, tvCorpNotice, which is
    // legal in Java because fields and methods live in separate namespaces.
    view = Utils.findRequiredView(source, R.id.tv_corp_notice, "field 'tvCorpNotice' and method 'tvCorpNotice'");
    target.tvCorpNotice = Utils.castView(view, R.id.tv_corp_notice, "field 'tvCorpNotice'", TextView.class);
    corpNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCorpNotice();
      }
    });
    target.tvCorpTranName = Utils.findRequiredViewAsType(source, R.id.tv_corp_tran_name, "field 'tvCorpTranName'", TextView.class);
    target.tvCorpTranNum = Utils.findRequiredViewAsType(source, R.id.tv_corp_tran_num, "field 'tvCorpTranNum'", TextView.class);
    target.tvCorpTranBank = Utils.findRequiredViewAsType(source, R.id.tv_corp_tran_bank, "field 'tvCorpTranBank'", TextView.class);
    target.tvPayCode = Utils.findRequiredViewAsType(source, R.id.tv_pay_code, "field 'tvPayCode'", TextView.class);
    target.rlOrderMsg = Utils.findRequiredViewAsType(source, R.id.rl_order_msg, "field 'rlOrderMsg'", RelativeLayout.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    target.rlCloseTime = Utils.findRequiredViewAsType(source, R.id.rl_close_time, "field 'rlCloseTime'", RelativeLayout.class);
    target.rlUpTime = Utils.findRequiredViewAsType(source, R.id.rl_up_time, "field 'rlUpTime'", RelativeLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvMerCon = Utils.findRequiredViewAsType(source, R.id.tv_mer_full, "field 'tvMerCon'", TextView.class);
    target.rlMerCon = Utils.findRequiredViewAsType(source, R.id.rl_mer_con, "field 'rlMerCon'", RelativeLayout.class);
    // The back handler is routed to target.tv_back(), which the activity must provide.
    view= Utils.findRequiredView(source, R.id.tv_back,"method 'tv_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    // The rest of the bindings up to the end of the constructor are click-only. Each handler named
    // in the quoted text must exist on the activity, or this code will not compile.
    view= Utils.findRequiredView(source, R.id.ll_contact_cus,"method 'llContactCus'");
    contactCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llContactCus();
      }
    });
    view= Utils.findRequiredView(source, R.id.tv_ser_order_snapshot,"method 'tvSerOrderSnapshot'");
    serOrderSnapshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSerOrderSnapshot();
      }
    });
    view= Utils.findRequiredView(source, R.id.rl_sd,"method 'rlSD'");
    sdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSD();
      }
    });
    view= Utils.findRequiredView(source, R.id.ll_customer_ser,"method 'llCustomerSer'");
    customerSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCustomerSer();
      }
    });
    view= Utils.findRequiredView(source, R.id.rl_snap_shot,"method 'rlSnapShot'");
    snapShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSnapShot();
      }
    });
  }

  /**
   * Detaches this binding so the activity no longer holds views from the old tree. Calling it a
   * second time throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so that the nulling below still
    // has a reference to work with.
    OrderDetailActivity target = this.target;
    // A null target means unbind has already run, because the constructor always sets it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a repeat call reaches the check above even if a later step
    // here throws.
    this.target = null;

    // Every field the constructor assigned on the activity is reset here, including both names
    // that point at ll_test_item.
    target.mTvTitle = null;
    target.mTvTopTip = null;
    target.mTvFk = null;
    target.mTvFkTip = null;
    target.mTvFkTime = null;
    target.mTvOrderCancel = null;
    target.mTvOrderPay = null;
    target.mTvDownload = null;
    target.mTvTip1 = null;
    target.mTvTime = null;
    target.mTvLanguage = null;
    target.mTvOrgName = null;
    target.mTvProName = null;
    target.mTvModel = null;
    target.mTvTestCount = null;
    target.mTvAddress = null;
    target.mTvCustomer = null;
    target.mTvAccountsP = null;
    target.mTvTotalA = null;
    target.mTvOrderNum = null;
    target.mTvUpLoadTimeTip = null;
    target.mTvUpLoadTime = null;
    target.mTvConfirm = null;
    target.mTvViewReport = null;
    target.mTvDoneTimeTip = null;
    target.mTvDoneTime = null;
    target.mTvCancelTimeTip = null;
    target.mTvCancelTime = null;
    target.mTvCreateTime = null;
    target.mTvPayTypeTip = null;
    target.mTvPayType = null;
    target.mIFVOpen = null;
    target.mLlTestItem = null;
    target.mRlBottom = null;
    target.mRlOrderKz = null;
    target.mImgLogo = null;
    target.mImgStatus = null;
    target.tvMenu = null;
    target.llReport = null;
    target.rlAddress = null;
    target.tvUpTime = null;
    target.tvRecName = null;
    target.tvRecPhone = null;
    target.tvRecAddress = null;
    target.tvSerPackage = null;
    target.llTestItem = null;
    target.llTestPackage = null;
    target.tvOrderMsgTip = null;
    target.tvOrderMsg = null;
    target.tvReportModel = null;
    target.llCorpTran = null;
    target.tvCorpNotice = null;
    target.tvCorpTranName = null;
    target.tvCorpTranNum = null;
    target.tvCorpTranBank = null;
    target.tvPayCode = null;
    target.rlOrderMsg = null;
    target.rlPayTime = null;
    target.rlCloseTime = null;
    target.rlUpTime = null;
    target.tvTotalAmount = null;
    target.tvMerCon = null;
    target.rlMerCon = null;
    // Removing each listener drops the anonymous class's reference to the activity from the view;
    // nulling the field then releases the view from this object.
    orderCancelView.setOnClickListener(null);
    orderCancelView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
    orderFormDownloadView.setOnClickListener(null);
    orderFormDownloadView = null;
    orderSubOrgNameView.setOnClickListener(null);
    orderSubOrgNameView = null;
    orderNumView.setOnClickListener(null);
    orderNumView = null;
    orderConfirmView.setOnClickListener(null);
    orderConfirmView = null;
    orderViewReportView.setOnClickListener(null);
    orderViewReportView = null;
    testTemOpenView.setOnClickListener(null);
    testTemOpenView = null;
    snDetailView.setOnClickListener(null);
    snDetailView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    corpNoticeView.setOnClickListener(null);
    corpNoticeView = null;
    backView.setOnClickListener(null);
    backView = null;
    contactCusView.setOnClickListener(null);
    contactCusView = null;
    serOrderSnapshotView.setOnClickListener(null);
    serOrderSnapshotView = null;
    sdView.setOnClickListener(null);
    sdView = null;
    customerSerView.setOnClickListener(null);
    customerSerView = null;
    snapShotView.setOnClickListener(null);
    snapShotView = null;
  }
}
