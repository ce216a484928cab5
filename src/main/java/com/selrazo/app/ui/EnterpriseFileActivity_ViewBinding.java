/*
 * Binds the enterprise file screen's layout to an EnterpriseFileActivity. The constructor looks up
 * each view under the given root, stores it in the activity's fields, and wires the submit and
 * back views to the activity's tv_submit and tv_back methods. unbind reverses this by clearing the
 * fields and both listeners, and it may run only once per binding because it throws when the
 * target is already cleared. The two clickable views are kept on this object rather than on the
 * activity, so their listeners can still be removed later.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class EnterpriseFileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the binding as
   * spent.
   */
  public EnterpriseFileActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity gets no field for the
   * tv_submit view.
   */
  public View tvSubmitView;

  public View tvBackView;

  public EnterpriseFileActivity_ViewBinding(final EnterpriseFileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it. A missing view, or one of another type,
    // throws IllegalStateException with a message naming the quoted field, so the layout must
    // contain every id listed here with a matching type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The tvMenu field (tvMenu) and the click target (tv_submit) are separate views.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    // Looked up only as a click target, so the error text uses the method description and nothing
    // is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvSubmitView = view;
    // The debouncing listener forwards the click to the activity, so taps in quick succession are
    // collapsed instead of each calling tv_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
    target.llTradeRecord = Utils.findRequiredViewAsType(source, R.id.llTradeRecord, "field 'llTradeRecord'", LinearLayout.class);
    target.rvHonor = Utils.findRequiredViewAsType(source, R.id.rvHonor, "field 'rvHonor'", RecyclerView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    target.llComProfile = Utils.findRequiredViewAsType(source, R.id.llComProfile, "field 'llComProfile'", LinearLayout.class);
    target.tvComProfile = Utils.findRequiredViewAsType(source, R.id.tvComProfile, "field 'tvComProfile'", TextView.class);
    target.wvComProfile = Utils.findRequiredViewAsType(source, R.id.wvComProfile, "field 'wvComProfile'", WebView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.llHonor = Utils.findRequiredViewAsType(source, R.id.llHonor, "field 'llHonor'", LinearLayout.class);
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tvCodeTip, "field 'tvCodeTip'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvLegalPTip = Utils.findRequiredViewAsType(source, R.id.tvLegalPTip, "field 'tvLegalPTip'", TextView.class);
    target.tvLegalPerson = Utils.findRequiredViewAsType(source, R.id.tvLegalPerson, "field 'tvLegalPerson'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tvStatusTip, "field 'tvStatusTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDateTip = Utils.findRequiredViewAsType(source, R.id.tvDateTip, "field 'tvDateTip'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvToDateTip = Utils.findRequiredViewAsType(source, R.id.tvToDateTip, "field 'tvToDateTip'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.tvRegCapTip = Utils.findRequiredViewAsType(source, R.id.tvRegCapTip, "field 'tvRegCapTip'", TextView.class);
    target.tvRegCapital = Utils.findRequiredViewAsType(source, R.id.tvRegCapital, "field 'tvRegCapital'", TextView.class);
    target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tvTypeTip, "field 'tvTypeTip'", TextView.class);
    target.tvComType = Utils.findRequiredViewAsType(source, R.id.tvComType, "field 'tvComType'", TextView.class);
    target.tvScopeTip = Utils.findRequiredViewAsType(source, R.id.tvScopeTip, "field 'tvScopeTip'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", TextView.class);
    target.tvBusInfo = Utils.findRequiredViewAsType(source, R.id.tvBusInfo, "field 'tvBusInfo'", TextView.class);
    target.tvBusInfoTip = Utils.findRequiredViewAsType(source, R.id.tvBusInfoTip, "field 'tvBusInfoTip'", TextView.class);
    target.llBusInfo = Utils.findRequiredViewAsType(source, R.id.llBusInfo, "field 'llBusInfo'", LinearLayout.class);
    target.tvOrgLogo = Utils.findRequiredViewAsType(source, R.id.tvOrgLogo, "field 'tvOrgLogo'", TextView.class);
    // Follows the same pattern as tv_submit: the back view gets only a listener that calls
    // tv_back, with no field on the activity.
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
    EnterpriseFileActivity target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so any code reading
    // them after unbind sees null.
    target.mTvTitle = null;
    target.tvMenu = null;
    target.tvName = null;
    target.imgShopLogo = null;
    target.llTradeRecord = null;
    target.rvHonor = null;
    target.tvFile = null;
    target.llComProfile = null;
    target.tvComProfile = null;
    target.wvComProfile = null;
    target.llRecord = null;
    target.llHonor = null;
    target.tvCodeTip = null;
    target.tvCode = null;
    target.tvLegalPTip = null;
    target.tvLegalPerson = null;
    target.tvStatusTip = null;
    target.tvStatus = null;
    target.tvDateTip = null;
    target.tvDate = null;
    target.tvToDateTip = null;
    target.tvToDate = null;
    target.tvRegCapTip = null;
    target.tvRegCapital = null;
    target.tvTypeTip = null;
    target.tvComType = null;
    target.tvScopeTip = null;
    target.tvScope = null;
    target.tvBusInfo = null;
    target.tvBusInfoTip = null;
    target.llBusInfo = null;
    target.tvOrgLogo = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener, which captured target.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
