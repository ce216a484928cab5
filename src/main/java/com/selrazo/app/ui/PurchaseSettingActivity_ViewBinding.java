/*
 * Connects PurchaseSettingActivity's annotated fields and click methods to the views in its
 * layout, and detaches them again in unbind. The constructor looks up every required view by id
 * and assigns it to the activity's public fields. It then wires the back and edit views to tv_back
 * and tvPurSetEdit. unbind clears each of those references and listeners, and it may run only
 * once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class PurchaseSettingActivity_ViewBinding implements Unbinder {
  public PurchaseSettingActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  public View tvBackView;

  public View tvPurSetEditView;

  public PurchaseSettingActivity_ViewBinding(final PurchaseSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // name appears in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoPurSet = Utils.findRequiredViewAsType(source, R.id.tvNoPurSet, "field 'tvNoPurSet'", TextView.class);
    target.rlPurDetail = Utils.findRequiredViewAsType(source, R.id.rlPurDetail, "field 'rlPurDetail'", RelativeLayout.class);
    target.tvBuyerStatus = Utils.findRequiredViewAsType(source, R.id.tvBuyerStatus, "field 'tvBuyerStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvInterType = Utils.findRequiredViewAsType(source, R.id.tvInterType, "field 'tvInterType'", TextView.class);
    target.tvPurFre = Utils.findRequiredViewAsType(source, R.id.tvPurFre, "field 'tvPurFre'", TextView.class);
    target.tvProScale = Utils.findRequiredViewAsType(source, R.id.tvProScale, "field 'tvProScale'", TextView.class);
    target.tvCusReq = Utils.findRequiredViewAsType(source, R.id.tvCusReq, "field 'tvCusReq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    // DebouncingOnClickListener passes only one click through within its debounce window, so a
    // double tap does not finish or open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPurSetEdit, "method 'tvPurSetEdit'");
    tvPurSetEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPurSetEdit();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseSettingActivity target = this.target;
    // Since target is nulled just below, a second unbind fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNoPurSet = null;
    target.rlPurDetail = null;
    target.tvBuyerStatus = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvInterType = null;
    target.tvPurFre = null;
    target.tvProScale = null;
    target.tvCusReq = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the activity can be
    // released.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvPurSetEditView.setOnClickListener(null);
    tvPurSetEditView = null;
  }
}
