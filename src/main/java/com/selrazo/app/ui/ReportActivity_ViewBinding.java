/*
 * Connects a ReportActivity to its inflated views: the constructor looks up each required id in
 * source, checks its type and stores it on the activity's fields, and for six ids attaches click
 * listeners that call the matching activity method. It keeps its own references to those six
 * clickable views so unbind can detach their listeners, including two that have no field on the
 * activity. unbind drops the target first, then nulls every view field on it, then removes and
 * clears each listener.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.youth.banner.Banner;

/**
 * Binds ReportActivity's report views and click handlers. unbind() may run only once.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  public ReportActivity target;

  /**
   * This and the next five fields are clickable views kept only so unbind can remove their
   * listeners; each is set once in the constructor.
   */
  public View ivBackView;

  public View tvLookDetailView;

  public View tvShareView;

  public View tvRightView;

  public View ivRightCloseView;

  public View tvSelfProtectionRightsView;

  /**
   * A missing id or wrong view type throws during construction, before the later fields are
   * assigned, so the target is then only partly bound.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing listeners filter rapid repeat clicks, so fast taps do not call back() several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and type-checks in one call and
    // keeps no extra reference in this class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_report_result = Utils.findRequiredViewAsType(source, R.id.tv_report_result, "field 'tv_report_result'", TextView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", RelativeLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tv_look_detail' and method 'lookDetail'");
    target.tv_look_detail = Utils.castView(view, R.id.tv_look_detail, "field 'tv_look_detail'", TextView.class);
    tvLookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookDetail();
      }
    });
    target.layout_product_time = Utils.findRequiredViewAsType(source, R.id.layout_product_time, "field 'layout_product_time'", LinearLayout.class);
    target.tv_product_time = Utils.findRequiredViewAsType(source, R.id.tv_product_time, "field 'tv_product_time'", TextView.class);
    target.tv_specification_model = Utils.findRequiredViewAsType(source, R.id.tv_specification_model, "field 'tv_specification_model'", TextView.class);
    target.layout_model = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'layout_model'", LinearLayout.class);
    target.layout_production_enterprise = Utils.findRequiredViewAsType(source, R.id.layout_production_enterprise, "field 'layout_production_enterprise'", LinearLayout.class);
    target.tv_label_production_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_label_production_enterprise, "field 'tv_label_production_enterprise'", TextView.class);
    target.tv_product_name_value = Utils.findRequiredViewAsType(source, R.id.tv_product_name_value, "field 'tv_product_name_value'", TextView.class);
    target.tv_product_time_value = Utils.findRequiredViewAsType(source, R.id.tv_product_time_value, "field 'tv_product_time_value'", TextView.class);
    target.tv_specification_model_value = Utils.findRequiredViewAsType(source, R.id.tv_specification_model_value, "field 'tv_specification_model_value'", TextView.class);
    target.tv_label_production_enterprise_value = Utils.findRequiredViewAsType(source, R.id.tv_label_production_enterprise_value, "field 'tv_label_production_enterprise_value'", TextView.class);
    target.tv_report_data_value = Utils.findRequiredViewAsType(source, R.id.tv_report_data_value, "field 'tv_report_data_value'", TextView.class);
    target.layout_read_report = Utils.findRequiredViewAsType(source, R.id.layout_read_report, "field 'layout_read_report'", RelativeLayout.class);
    // The view in the layout must be a NormalGSYVideoPlayer or the type check throws.
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.standardGSYVideoPlayer, "field 'standardGSYVideoPlayer'", NormalGSYVideoPlayer.class);
    target.layout_right_tip = Utils.findRequiredViewAsType(source, R.id.layout_right_tip, "field 'layout_right_tip'", RelativeLayout.class);
    target.layout_bottom_01 = Utils.findRequiredViewAsType(source, R.id.layout_bottom_01, "field 'layout_bottom_01'", LinearLayout.class);
    target.layout_bottom_02 = Utils.findRequiredViewAsType(source, R.id.layout_bottom_02, "field 'layout_bottom_02'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // tv_right is both a field on the activity and the trigger for rightsProtectionRegistration.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'rightsProtectionRegistration'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightsProtectionRegistration();
      }
    });
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    target.tv_tip_content = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tv_tip_content'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // Bound for its click only: the activity has no iv_right_close field, so ivRightCloseView is
    // the only reference this class keeps for clearing the listener.
    view = Utils.findRequiredView(source, R.id.iv_right_close, "method 'iv_right_close'");
    ivRightCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right_close();
      }
    });
    // Same pattern as iv_right_close: a method binding with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_self_protection_rights, "method 'tv_self_protection_rights'");
    tvSelfProtectionRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_self_protection_rights();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared, so a second call fails the
    // check below even if a later line throws.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views bound above.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_report_result = null;
    target.layout_title = null;
    target.layout_content = null;
    target.tv_look_detail = null;
    target.layout_product_time = null;
    target.tv_product_time = null;
    target.tv_specification_model = null;
    target.layout_model = null;
    target.layout_production_enterprise = null;
    target.tv_label_production_enterprise = null;
    target.tv_product_name_value = null;
    target.tv_product_time_value = null;
    target.tv_specification_model_value = null;
    target.tv_label_production_enterprise_value = null;
    target.tv_report_data_value = null;
    target.layout_read_report = null;
    target.standardGSYVideoPlayer = null;
    target.layout_right_tip = null;
    target.layout_bottom_01 = null;
    target.layout_bottom_02 = null;
    target.mBanner = null;
    target.tv_share = null;
    target.tv_right = null;
    target.recommendation_project_recyclerView = null;
    target.tv_recommended_title = null;
    target.tv_tip_content = null;
    target.mWebView = null;

    // Each listener captured target, so removing them ends the views' hold on the activity; each
    // held view is then released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLookDetailView.setOnClickListener(null);
    tvLookDetailView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivRightCloseView.setOnClickListener(null);
    ivRightCloseView = null;
    tvSelfProtectionRightsView.setOnClickListener(null);
    tvSelfProtectionRightsView = null;
  }
}
