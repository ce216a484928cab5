/*
 * Connects NewInquiryDetailActivity to its inflated layout. The constructor looks up each view by
 * resource id, casts it, stores it in the activity's field, and attaches debounced click listeners
 * that call the activity's handler methods. The six clickable views are also kept in this object's
 * own fields, so that unbind() can detach their listeners later. The constructor runs once after
 * the layout is in place, and unbind() runs once when the activity is done. After unbind() the
 * activity's view fields are null, and a second unbind() throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewInquiryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the binding as already cleared.
   */
  public NewInquiryDetailActivity target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners; tvBackView has no
   * matching field on the activity.
   */
  public View tvSubmitView;
  public View tvCallCusView;
  public View tvInqCancelView;
  public View tvOrderSnatchView;
  public View tvFileAnnexView;
  public View tvBackView;

  public NewInquiryDetailActivity_ViewBinding(NewInquiryDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted text in its
    // message, if the id is missing from source or the view is not of the given class. A layout
    // change that drops one of these ids therefore fails here at bind time rather than at first
    // use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id tv_submit is stored in the field tvMenu, while its click calls tv_submit(),
    // so the field and the handler have different names for the same view.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_submit, "field 'tvMenu'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, and that guard is shared by all such listeners. A double tap, or a tap on a
    // second bound view at the same moment, therefore reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.tvInqStatus = Utils.findRequiredViewAsType(source, R.id.tvInqStatus, "field 'tvInqStatus'", TextView.class);
    target.llInqTop = Utils.findRequiredViewAsType(source, R.id.llInqTop, "field 'llInqTop'", RelativeLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvItemOrNumTip = Utils.findRequiredViewAsType(source, R.id.tvItemOrNumTip, "field 'tvItemOrNumTip'", TextView.class);
    target.tvItemOrNum = Utils.findRequiredViewAsType(source, R.id.tvItemOrNum, "field 'tvItemOrNum'", TextView.class);
    target.tvInqTime = Utils.findRequiredViewAsType(source, R.id.tvInqTime, "field 'tvInqTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llRecOrder = Utils.findRequiredViewAsType(source, R.id.llRecOrder, "field 'llRecOrder'", LinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvNoShop = Utils.findRequiredViewAsType(source, R.id.tvNoShop, "field 'tvNoShop'", TextView.class);
    target.llRecShop = Utils.findRequiredViewAsType(source, R.id.llRecShop, "field 'llRecShop'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.llAccShop = Utils.findRequiredViewAsType(source, R.id.llAccShop, "field 'llAccShop'", LinearLayout.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.llOrderReceive = Utils.findRequiredViewAsType(source, R.id.llOrderReceive, "field 'llOrderReceive'", LinearLayout.class);
    // The local view is reused for each clickable view, so its value must be copied into the
    // matching ...View field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tvCallCus, "field 'tvCallCus' and method 'tvCallCus'");
    target.tvCallCus = Utils.castView(view, R.id.tvCallCus, "field 'tvCallCus'", TextView.class);
    tvCallCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCallCus();
      }
    });
    target.rlInqDetailBottom = Utils.findRequiredViewAsType(source, R.id.rlInqDetailBottom, "field 'rlInqDetailBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInqCancel, "field 'tvInqCancel' and method 'tvInqCancel'");
    target.tvInqCancel = Utils.castView(view, R.id.tvInqCancel, "field 'tvInqCancel'", TextView.class);
    tvInqCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqCancel();
      }
    });
    target.tvAddressTip = Utils.findRequiredViewAsType(source, R.id.tvAddressTip, "field 'tvAddressTip'", TextView.class);
    target.tvGoodsNameTip = Utils.findRequiredViewAsType(source, R.id.tvGoodsNameTip, "field 'tvGoodsNameTip'", TextView.class);
    target.llTestItem = Utils.findRequiredViewAsType(source, R.id.llTestItem, "field 'llTestItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOrderSnatch, "field 'tvOrderSnatch' and method 'tvOrderSnatch'");
    target.tvOrderSnatch = Utils.castView(view, R.id.tvOrderSnatch, "field 'tvOrderSnatch'", TextView.class);
    tvOrderSnatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrderSnatch();
      }
    });
    target.rlInqAnnex = Utils.findRequiredViewAsType(source, R.id.rlInqAnnex, "field 'rlInqAnnex'", RelativeLayout.class);
    target.rvPicAnnex = Utils.findRequiredViewAsType(source, R.id.rvPicAnnex, "field 'rvPicAnnex'", RecyclerView.class);
    target.llPicAnnex = Utils.findRequiredViewAsType(source, R.id.llPicAnnex, "field 'llPicAnnex'", LinearLayout.class);
    target.llFileAnnex = Utils.findRequiredViewAsType(source, R.id.llFileAnnex, "field 'llFileAnnex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFileAnnex, "field 'tvFileAnnex' and method 'tvFileAnnex'");
    target.tvFileAnnex = Utils.castView(view, R.id.tvFileAnnex, "field 'tvFileAnnex'", TextView.class);
    tvFileAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFileAnnex();
      }
    });
    // tv_back is looked up only for its click handler; no activity field receives it, so unbind()
    // has nothing to clear on the activity for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call sees null
    // and throws instead of touching the activity again.
    NewInquiryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object lives on; activity code that runs after this must expect these fields to be null.
    target.tvTitle = null;
    target.tvMenu = null;
    target.tvInqStatus = null;
    target.llInqTop = null;
    target.tvGoodsName = null;
    target.tvItemOrNumTip = null;
    target.tvItemOrNum = null;
    target.tvInqTime = null;
    target.tvAddress = null;
    target.llRecOrder = null;
    target.tvLimit = null;
    target.tvContact = null;
    target.tvPhoneNum = null;
    target.tvNoShop = null;
    target.llRecShop = null;
    target.tvTip = null;
    target.llAccShop = null;
    target.tvOrgName = null;
    target.llOrderReceive = null;
    target.tvCallCus = null;
    target.rlInqDetailBottom = null;
    target.tvInqCancel = null;
    target.tvAddressTip = null;
    target.tvGoodsNameTip = null;
    target.llTestItem = null;
    target.tvOrderSnatch = null;
    target.rlInqAnnex = null;
    target.rvPicAnnex = null;
    target.llPicAnnex = null;
    target.llFileAnnex = null;
    target.tvFileAnnex = null;

    // The anonymous listeners captured the constructor's target, so removing each listener is what
    // stops a later click from calling into the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCallCusView.setOnClickListener(null);
    tvCallCusView = null;
    tvInqCancelView.setOnClickListener(null);
    tvInqCancelView = null;
    tvOrderSnatchView.setOnClickListener(null);
    tvOrderSnatchView = null;
    tvFileAnnexView.setOnClickListener(null);
    tvFileAnnexView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
