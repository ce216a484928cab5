/*
 * Wires LabDemandDetailActivity's layout to the activity. The constructor finds each required view
 * under source, stores typed references in the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. Views that get a listener are also kept in
 * this binder's own fields so that unbind can detach them. unbind clears both sets of references
 * and can run only once.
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

public class LabDemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public LabDemandDetailActivity target;

  /**
   * Each View field here holds one view that received a click listener, so unbind can remove that
   * listener; views bound only as activity fields are not kept here.
   */
  public View view7f090d40;

  public View view7f090ff3;

  public View view7f0902e8;

  public View view7f090a94;

  public View view7f090a97;

  public View view7f090b6a;

  /**
   * Every lookup is required: a missing id or a wrong widget type makes the ButterKnife helper
   * throw IllegalStateException with the quoted description, so construction stops partway and
   * activity fields assigned before that point stay set.
   */
  public LabDemandDetailActivity_ViewBinding(final LabDemandDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    // tv_back is a different id from tvBack above; it is looked up only to receive a click
    // handler, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs, so
    // a quick double tap calls tv_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    // The field tvMenu (tv_menu) and the tv_submit handler (tv_submit) are separate views.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view7f090ff3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.tvDemTitle = Utils.findRequiredViewAsType(source, R.id.tvDemTitle, "field 'tvDemTitle'", TextView.class);
    target.tvDemField = Utils.findRequiredViewAsType(source, R.id.tvDemField, "field 'tvDemField'", TextView.class);
    target.tvDemArea = Utils.findRequiredViewAsType(source, R.id.tvDemArea, "field 'tvDemArea'", TextView.class);
    target.tvDemDetail = Utils.findRequiredViewAsType(source, R.id.tvDemDetail, "field 'tvDemDetail'", TextView.class);
    target.tvDemTime = Utils.findRequiredViewAsType(source, R.id.tvDemTime, "field 'tvDemTime'", TextView.class);
    target.tvDemView = Utils.findRequiredViewAsType(source, R.id.tvDemView, "field 'tvDemView'", TextView.class);
    // One lookup serves both roles: the same View is cast into the activity's ImageView field and
    // stored here for listener removal.
    view = Utils.findRequiredView(source, R.id.imgCallCustomer, "field 'imgCallCustomer' and method 'imgCallCustomer'");
    target.imgCallCustomer = Utils.castView(view, R.id.imgCallCustomer, "field 'imgCallCustomer'", ImageView.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCallCustomer();
      }
    });
    target.tvDemandStatus = Utils.findRequiredViewAsType(source, R.id.tvDemandStatus, "field 'tvDemandStatus'", TextView.class);
    target.tvDemandTip = Utils.findRequiredViewAsType(source, R.id.tvDemandTip, "field 'tvDemandTip'", TextView.class);
    target.tvDemContact = Utils.findRequiredViewAsType(source, R.id.tvDemContact, "field 'tvDemContact'", TextView.class);
    target.tvDemPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvDemPhoneNum, "field 'tvDemPhoneNum'", TextView.class);
    target.rlContactInfo = Utils.findRequiredViewAsType(source, R.id.rlContactInfo, "field 'rlContactInfo'", RelativeLayout.class);
    target.llDemBottom = Utils.findRequiredViewAsType(source, R.id.llDemBottom, "field 'llDemBottom'", LinearLayout.class);
    target.rlDemDelete = Utils.findRequiredViewAsType(source, R.id.rlDemDelete, "field 'rlDemDelete'", RelativeLayout.class);
    // tvDemCall, tvDemDelete and tvLabTransRel are click-only, so the activity holds no field for
    // any of them.
    view = Utils.findRequiredView(source, R.id.tvDemCall, "method 'tvDemCall'");
    view7f090a94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDemCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemDelete, "method 'tvDemDelete'");
    view7f090a97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDemDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabTransRel, "method 'tvLabTransRel'");
    view7f090b6a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabTransRel();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the method clear the activity's views after this.target
    // already reads null.
    LabDemandDetailActivity target = this.target;
    // The first call nulls this.target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvMenu = null;
    target.tvDemTitle = null;
    target.tvDemField = null;
    target.tvDemArea = null;
    target.tvDemDetail = null;
    target.tvDemTime = null;
    target.tvDemView = null;
    target.imgCallCustomer = null;
    target.tvDemandStatus = null;
    target.tvDemandTip = null;
    target.tvDemContact = null;
    target.tvDemPhoneNum = null;
    target.rlContactInfo = null;
    target.llDemBottom = null;
    target.rlDemDelete = null;

    // Each anonymous listener captured the final target parameter, so removing them stops these
    // views from still reaching the activity after unbind.
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f090a94.setOnClickListener(null);
    view7f090a94 = null;
    view7f090a97.setOnClickListener(null);
    view7f090a97 = null;
    view7f090b6a.setOnClickListener(null);
    view7f090b6a = null;
  }
}
