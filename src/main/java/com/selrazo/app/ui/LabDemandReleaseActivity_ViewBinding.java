/*
 * Binds LabDemandReleaseActivity's form views to the activity. The constructor resolves each
 * required view from source and assigns the typed EditText, TextView and RelativeLayout references
 * to activity fields. It also hooks debounced click handlers onto five views and keeps those five
 * here, so that unbind can strip their listeners before it nulls the activity's fields.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LabDemandReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  public LabDemandReleaseActivity target;

  public View view7f0901bc;

  public View view7f0901ba;

  public View view7f090b57;

  public View view7f090ac7;

  public View view7f090d40;

  public LabDemandReleaseActivity_ViewBinding(final LabDemandReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The tv_top_title id is bound here under the field name tvTopTitle.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etDemName = Utils.findRequiredViewAsType(source, R.id.et_dem_name, "field 'etDemName'", EditText.class);
    // The demand-field and area inputs are EditText widgets that also get click handlers, so a tap
    // calls etDemField or etDemArea on the activity. If the layout puts a different widget type at
    // this id, the cast throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.et_dem_field, "field 'etDemField' and method 'etDemField'");
    target.etDemField = Utils.castView(view, R.id.et_dem_field, "field 'etDemField'", EditText.class);
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etDemField();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dem_area, "field 'etDemArea' and method 'etDemArea'");
    target.etDemArea = Utils.castView(view, R.id.et_dem_area, "field 'etDemArea'", EditText.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etDemArea();
      }
    });
    target.etDemDetail = Utils.findRequiredViewAsType(source, R.id.et_dem_detail, "field 'etDemDetail'", EditText.class);
    target.tvMaxLength = Utils.findRequiredViewAsType(source, R.id.tv_max_length, "field 'tvMaxLength'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.rlSmsCode = Utils.findRequiredViewAsType(source, R.id.rl_sms_code, "field 'rlSmsCode'", RelativeLayout.class);
    // The release and get-code views are stored both as activity fields and in this binder, so the
    // activity can change them while unbind can still reach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_lab_dem_release, "field 'tvLabDemRelease' and method 'tvLabDemRelease'");
    target.tvLabDemRelease = Utils.castView(view, R.id.tv_lab_dem_release, "field 'tvLabDemRelease'", TextView.class);
    view7f090b57 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabDemRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'tvGetSmsCode'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    view7f090ac7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetSmsCode();
      }
    });
    // tv_back has no activity field. Because it is bound last, a layout that lacks it fails only
    // after every other view has been assigned.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    LabDemandReleaseActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently, because this.target was
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.etDemName = null;
    target.etDemField = null;
    target.etDemArea = null;
    target.etDemDetail = null;
    target.tvMaxLength = null;
    target.etContact = null;
    target.etSmsCode = null;
    target.etPhoneNum = null;
    target.rlSmsCode = null;
    target.tvLabDemRelease = null;
    target.tvGetSmsCode = null;

    // Clearing the listeners drops the anonymous DebouncingOnClickListener objects, which hold the
    // final target parameter and would otherwise keep the activity reachable from its views.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090b57.setOnClickListener(null);
    view7f090b57 = null;
    view7f090ac7.setOnClickListener(null);
    view7f090ac7 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
