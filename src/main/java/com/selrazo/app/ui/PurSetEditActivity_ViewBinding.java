/*
 * Wires PurSetEditActivity's views after inflation: it assigns nine fields and gives six views
 * click handlers, each wrapped in DebouncingOnClickListener. Four EditTexts are both fields and
 * click targets, tv_back and rlChoseType only have handlers, and five views are fields only.
 * unbind clears the nine fields, detaches all six listeners and may run once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.WordWrapView;

public class PurSetEditActivity_ViewBinding implements Unbinder {
  public PurSetEditActivity target;

  /**
   * Each clickable view is stored here so that unbind can remove its listener, including the two
   * that have no field on the activity.
   */
  public View buyerStatusView;

  public View purFreView;

  public View proScaleView;

  public View customReqView;

  public View tvBackView;

  public View rlChoseTypeView;

  public PurSetEditActivity_ViewBinding(final PurSetEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description names both field and method, so a lookup failure message points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.etBuyerStatus, "field 'etBuyerStatus' and method 'etBuyerStatus'");
    target.etBuyerStatus = Utils.castView(view, R.id.etBuyerStatus, "field 'etBuyerStatus'", EditText.class);
    buyerStatusView = view;
    // A click on this EditText runs the activity's etBuyerStatus().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etBuyerStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.etPurFre, "field 'etPurFre' and method 'etPurFre'");
    target.etPurFre = Utils.castView(view, R.id.etPurFre, "field 'etPurFre'", EditText.class);
    purFreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etPurFre();
      }
    });
    view = Utils.findRequiredView(source, R.id.etProScale, "field 'etProScale' and method 'etProScale'");
    target.etProScale = Utils.castView(view, R.id.etProScale, "field 'etProScale'", EditText.class);
    proScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etProScale();
      }
    });
    view = Utils.findRequiredView(source, R.id.etCustomReq, "field 'etCustomReq' and method 'etCustomReq'");
    target.etCustomReq = Utils.castView(view, R.id.etCustomReq, "field 'etCustomReq'", EditText.class);
    customReqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etCustomReq();
      }
    });
    target.tvInCategory = Utils.findRequiredViewAsType(source, R.id.tvInCategory, "field 'tvInCategory'", TextView.class);
    target.wwvInterestedType = Utils.findRequiredViewAsType(source, R.id.wwvInterestedType, "field 'wwvInterestedType'", WordWrapView.class);
    target.etPurName = Utils.findRequiredViewAsType(source, R.id.etPurName, "field 'etPurName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    // tv_back has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChoseType, "method 'rlChoseType'");
    rlChoseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlChoseType();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    PurSetEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; then the listeners are detached and the view references dropped.
    target.tvTitle = null;
    target.etBuyerStatus = null;
    target.etPurFre = null;
    target.etProScale = null;
    target.etCustomReq = null;
    target.tvInCategory = null;
    target.wwvInterestedType = null;
    target.etPurName = null;
    target.etCompanyName = null;

    buyerStatusView.setOnClickListener(null);
    buyerStatusView = null;
    purFreView.setOnClickListener(null);
    purFreView = null;
    proScaleView.setOnClickListener(null);
    proScaleView = null;
    customReqView.setOnClickListener(null);
    customReqView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlChoseTypeView.setOnClickListener(null);
    rlChoseTypeView = null;
  }
}
