/*
 * Connects the views of an inflated screen layout to the fields and click methods of a
 * RightsProtectionDetailActivity, in the manner of ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id, casts it to the declared widget type, stores it
 * on the activity, and attaches a debouncing click listener that forwards to one activity method.
 * Seven clickable views are also kept in fields of this binding so their listeners can be detached
 * later. unbind() reverses the work once: it clears the activity's view fields and removes the
 * listeners, and a second call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity reference and the clickable views between construction and unbind(); an
 * instance is single use.
 */
public class RightsProtectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null value is how a second
   * unbind() call is detected.
   */
  public RightsProtectionDetailActivity target;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners; the activity
   * methods are reached through the listeners, not through these fields.
   */
  public View backView;

  public View closeView;

  public View registerView;

  public View layoutTestResultView;

  public View copyUrlView;

  public View lookReportView;

  public View shareView;

  /**
   * Every lookup is required, so if the layout in source lacks any of these ids, or an id maps to
   * another widget type, construction fails with an exception naming the field or method in the
   * description string.
   */
  public RightsProtectionDetailActivity_ViewBinding(RightsProtectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the quoted description names what the
    // view was needed for in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    // castView checks the found view against ImageView and fails with the same kind of descriptive
    // error on a type mismatch.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The anonymous listener captures the constructor's target parameter, so the view keeps the
    // activity reachable until unbind() sets the listener to null; debouncing drops rapid repeat
    // taps so back() is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that only
    // need a field and no click handler.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_goods_name_value = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_value, "field 'tv_goods_name_value'", TextView.class);
    target.goods_recycler_view = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goods_recycler_view'", RecyclerView.class);
    target.tv_goods_link_value = Utils.findRequiredViewAsType(source, R.id.tv_goods_link_value, "field 'tv_goods_link_value'", TextView.class);
    target.tv_goods_production_date_value = Utils.findRequiredViewAsType(source, R.id.tv_goods_production_date_value, "field 'tv_goods_production_date_value'", TextView.class);
    target.tv_shop_name_value = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_value, "field 'tv_shop_name_value'", TextView.class);
    target.tv_business_entity_name_value = Utils.findRequiredViewAsType(source, R.id.tv_business_entity_name_value, "field 'tv_business_entity_name_value'", TextView.class);
    target.tv_test_result = Utils.findRequiredViewAsType(source, R.id.tv_test_result, "field 'tv_test_result'", TextView.class);
    target.iv_test_project = Utils.findRequiredViewAsType(source, R.id.iv_test_project, "field 'iv_test_project'", ImageView.class);
    target.tv_test_project_title = Utils.findRequiredViewAsType(source, R.id.tv_test_project_title, "field 'tv_test_project_title'", TextView.class);
    target.tv_project_tag = Utils.findRequiredViewAsType(source, R.id.tv_project_tag, "field 'tv_project_tag'", TextView.class);
    target.tv_test_project_result = Utils.findRequiredViewAsType(source, R.id.tv_test_project_result, "field 'tv_test_project_result'", TextView.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    // Same field-plus-listener pattern as the back button, here routing taps to close().
    view = Utils.findRequiredView(source, R.id.iv_right_close, "field 'iv_right_close' and method 'close'");
    target.iv_right_close = Utils.castView(view, R.id.iv_right_close, "field 'iv_right_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.law_recyclerview = Utils.findRequiredViewAsType(source, R.id.law_recyclerview, "field 'law_recyclerview'", RecyclerView.class);
    target.case_success_recyclerview = Utils.findRequiredViewAsType(source, R.id.case_success_recyclerview, "field 'case_success_recyclerview'", RecyclerView.class);
    target.user_right_recyclerView = Utils.findRequiredViewAsType(source, R.id.user_right_recyclerView, "field 'user_right_recyclerView'", RecyclerView.class);
    target.layout_right_tip = Utils.findRequiredViewAsType(source, R.id.layout_right_tip, "field 'layout_right_tip'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_user_right_title = Utils.findRequiredViewAsType(source, R.id.tv_user_right_title, "field 'tv_user_right_title'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    // Taps on the registration text call registeRightProtection(); the method name is used exactly
    // as the activity declares it.
    view = Utils.findRequiredView(source, R.id.tv_immediate_rights_protection_registration, "field 'tv_immediate_rights_protection_registration' and method 'registeRightProtection'");
    target.tv_immediate_rights_protection_registration = Utils.castView(view, R.id.tv_immediate_rights_protection_registration, "field 'tv_immediate_rights_protection_registration'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registeRightProtection();
      }
    });
    target.layout_rights_user = Utils.findRequiredViewAsType(source, R.id.layout_rights_user, "field 'layout_rights_user'", LinearLayout.class);
    target.layout_success_case = Utils.findRequiredViewAsType(source, R.id.layout_success_case, "field 'layout_success_case'", LinearLayout.class);
    target.layout_link = Utils.findRequiredViewAsType(source, R.id.layout_link, "field 'layout_link'", LinearLayout.class);
    target.layout_goods_production_date = Utils.findRequiredViewAsType(source, R.id.layout_goods_production_date, "field 'layout_goods_production_date'", LinearLayout.class);
    target.layout_shop_name = Utils.findRequiredViewAsType(source, R.id.layout_shop_name, "field 'layout_shop_name'", LinearLayout.class);
    target.layout_business_entity_name = Utils.findRequiredViewAsType(source, R.id.layout_business_entity_name, "field 'layout_business_entity_name'", LinearLayout.class);
    // The whole RelativeLayout is both a field and a click target that calls layout_test_result()
    // on the activity.
    view = Utils.findRequiredView(source, R.id.layout_test_result, "field 'layout_test_result' and method 'layout_test_result'");
    target.layout_test_result = Utils.castView(view, R.id.layout_test_result, "field 'layout_test_result'", RelativeLayout.class);
    layoutTestResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_test_result();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // This view has no activity field, so copyUrlView is the only reference to it here, and it is
    // needed to remove the listener in unbind().
    view = Utils.findRequiredView(source, R.id.iv_copy_url, "method 'copy'");
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
    // Listener-only binding like the copy view, forwarding to report().
    view = Utils.findRequiredView(source, R.id.tv_look_report, "method 'report'");
    lookReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    // The last listener-only binding, forwarding to share(); it is the seventh view whose listener
    // unbind() removes.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is read into a local and the field cleared before any other work, so a
    // repeated call fails fast instead of clearing views twice.
    RightsProtectionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the detached view tree be released even if the activity
    // object outlives its layout.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_goods_name_value = null;
    target.goods_recycler_view = null;
    target.tv_goods_link_value = null;
    target.tv_goods_production_date_value = null;
    target.tv_shop_name_value = null;
    target.tv_business_entity_name_value = null;
    target.tv_test_result = null;
    target.iv_test_project = null;
    target.tv_test_project_title = null;
    target.tv_project_tag = null;
    target.tv_test_project_result = null;
    target.tv_pay_result = null;
    target.iv_right_close = null;
    target.law_recyclerview = null;
    target.case_success_recyclerview = null;
    target.user_right_recyclerView = null;
    target.layout_right_tip = null;
    target.tv_state = null;
    target.tv_user_right_title = null;
    target.tvBottomTip = null;
    target.tv_immediate_rights_protection_registration = null;
    target.layout_rights_user = null;
    target.layout_success_case = null;
    target.layout_link = null;
    target.layout_goods_production_date = null;
    target.layout_shop_name = null;
    target.layout_business_entity_name = null;
    target.layout_test_result = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops the captured activity reference from the view; these calls
    // assume the constructor finished, so every stored view is non-null.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    layoutTestResultView.setOnClickListener(null);
    layoutTestResultView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    lookReportView.setOnClickListener(null);
    lookReportView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
