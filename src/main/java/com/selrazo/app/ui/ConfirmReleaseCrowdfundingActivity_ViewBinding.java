/*
 * Finds ConfirmReleaseCrowdfundingActivity's views in an inflated layout and writes eighteen of
 * them into the activity's fields, among them two WebViews, a banner, a RecyclerView and two check
 * boxes. Four views get debounced click listeners that forward to confirm(), openMoreExperience(),
 * back() and jumpCheckPlanPage(). These four views are also held in this object so unbind() can
 * detach their listeners after it nulls the activity fields.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.youth.banner.Banner;

/**
 * Binds ConfirmReleaseCrowdfundingActivity's views and click handlers. unbind() may run only once.
 */
public class ConfirmReleaseCrowdfundingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); the null value is what the guard in unbind()
   * checks.
   */
  public ConfirmReleaseCrowdfundingActivity target;

  public View tvConfirmView;

  public View cbOpenMoreExperienceView;

  public View tvBackView;

  public View tvCheckPlanView;

  /**
   * Every lookup is required: a missing id or a view of another class throws during construction,
   * so the layout ids and the activity's field types must stay in step.
   */
  public ConfirmReleaseCrowdfundingActivity_ViewBinding(final ConfirmReleaseCrowdfundingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.tv_project_tags = Utils.findRequiredViewAsType(source, R.id.tv_project_tags, "field 'tv_project_tags'", TextView.class);
    target.tv_testing_costs = Utils.findRequiredViewAsType(source, R.id.tv_testing_costs, "field 'tv_testing_costs'", TextView.class);
    target.tv_costs_detail = Utils.findRequiredViewAsType(source, R.id.tv_costs_detail, "field 'tv_costs_detail'", TextView.class);
    target.tv_crowdfunding_deadline = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_deadline, "field 'tv_crowdfunding_deadline'", TextView.class);
    target.tv_test_object = Utils.findRequiredViewAsType(source, R.id.tv_test_object, "field 'tv_test_object'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_test_number = Utils.findRequiredViewAsType(source, R.id.tv_test_number, "field 'tv_test_number'", TextView.class);
    target.tv_agree_tip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tv_agree_tip'", TextView.class);
    // tv_confirm is cast to TextView for the activity field and also registered as the confirm()
    // trigger. The raw view is stored in tvConfirmView so unbind() can reach it without the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mReasonWebView = Utils.findRequiredViewAsType(source, R.id.mReasonWebView, "field 'mReasonWebView'", WebView.class);
    // The field name differs from the layout id: the view is found by cb_openMoreExperience and
    // written into cb_open_more_experience. A CheckBox toggles its own state before it calls its
    // click listener, so openMoreExperience() sees the state after the tap.
    view = Utils.findRequiredView(source, R.id.cb_openMoreExperience, "field 'cb_open_more_experience' and method 'openMoreExperience'");
    target.cb_open_more_experience = Utils.castView(view, R.id.cb_openMoreExperience, "field 'cb_open_more_experience'", CheckBox.class);
    cbOpenMoreExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoreExperience();
      }
    });
    target.layout_experience_btn_close = Utils.findRequiredViewAsType(source, R.id.layout_experience_btn_close, "field 'layout_experience_btn_close'", LinearLayout.class);
    // cb_agree gets no click listener from this binding.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // The back and check-plan buttons are click targets only and are not written to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_plan, "method 'jumpCheckPlanPage'");
    tvCheckPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpCheckPlanPage();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmReleaseCrowdfundingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later call stops at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_confirm_title = null;
    target.mWebView = null;
    target.tv_project_tags = null;
    target.tv_testing_costs = null;
    target.tv_costs_detail = null;
    target.tv_crowdfunding_deadline = null;
    target.tv_test_object = null;
    target.tv_shop = null;
    target.tv_test_number = null;
    target.tv_agree_tip = null;
    target.tv_confirm = null;
    target.mBanner = null;
    target.recycler_view = null;
    target.mReasonWebView = null;
    target.cb_open_more_experience = null;
    target.layout_experience_btn_close = null;
    target.cb_agree = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so these
    // views no longer hold it through them.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    cbOpenMoreExperienceView.setOnClickListener(null);
    cbOpenMoreExperienceView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCheckPlanView.setOnClickListener(null);
    tvCheckPlanView = null;
  }
}
