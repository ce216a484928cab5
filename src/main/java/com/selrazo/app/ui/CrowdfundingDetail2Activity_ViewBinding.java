/*
 * Connects CrowdfundingDetail2Activity to the views of a layout that already exists under source.
 * The constructor looks up each view by resource ID, stores it into a field of the activity, and
 * gives clickable views a debounced listener that calls one activity method. The clicked views are
 * also kept in this object's own fields so that unbind can later detach those listeners. Every
 * lookup is required, so a missing or wrongly typed view throws during construction. unbind
 * reverses this work once: it clears the activity's view fields and drops the listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CrowdfundingDetail2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public CrowdfundingDetail2Activity target;

  /**
   * Each View field below keeps the exact view that received a click listener. Several of them
   * (layout_btn_open, comment, iv_back, release, iv_comment, iv_check_plan, btn_action) have no
   * matching field on the activity, so without these references unbind could not reach them.
   */
  public View checkPlanView;

  public View openMoreView;

  public View commentHeadView;

  public View shareView;

  public View rightsProtectionRegistrationView;

  public View lookRightsProtectionView;

  public View reportView;

  public View backToTopView;

  public View likeAssistanceView;

  public View openMoreExperienceView;

  public View backView;

  public View releaseView;

  public View commentView;

  public View lookView;

  /**
   * Holds the same view as the activity's et_home field, looked up a second time so its click
   * listener can be attached.
   */
  public View homeView;

  public View restartView;

  /**
   * Lookups run top to bottom and stop at the first failure with an IllegalStateException. Fields
   * assigned before that point stay set on the activity, while later ones stay unassigned, and no
   * binding object is returned.
   */
  public CrowdfundingDetail2Activity_ViewBinding(final CrowdfundingDetail2Activity target,
      View source) {
    this.target = target;

    // Reused by every click-bound lookup. Each block reads it, saves it into one of the View
    // fields and attaches a listener before the next lookup overwrites it.
    View view;
    // The quoted description only feeds the exception message. For example, a layout without
    // R.id.smartRefreshLayout fails with a message naming field 'smartRefreshLayout'.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Taken as a plain View with no cast, so a view of any type with this ID binds.
    target.line_dashed = Utils.findRequiredView(source, R.id.line_dashed, "field 'line_dashed'");
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.layout_input_comment = Utils.findRequiredViewAsType(source, R.id.layout_input_comment, "field 'layout_input_comment'", RelativeLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The field name and the ID differ here, as they also do for mReasonWebView, mBanner,
    // layout_rootView and layout_experience_btn_close. Searching the layout needs the ID;
    // searching the activity needs the field name.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mReasonWebView = Utils.findRequiredViewAsType(source, R.id.reason_webview, "field 'mReasonWebView'", WebView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.tv_project_tags = Utils.findRequiredViewAsType(source, R.id.tv_project_tags, "field 'tv_project_tags'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_user_start = Utils.findRequiredViewAsType(source, R.id.tv_user_start, "field 'tv_user_start'", TextView.class);
    target.tv_testing_costs_value = Utils.findRequiredViewAsType(source, R.id.tv_testing_costs_value, "field 'tv_testing_costs_value'", TextView.class);
    target.tv_funded_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_funded_amount_value, "field 'tv_funded_amount_value'", TextView.class);
    target.tv_number_of_participants = Utils.findRequiredViewAsType(source, R.id.tv_number_of_participants, "field 'tv_number_of_participants'", TextView.class);
    target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then castView
    // checks its type. The uncast view is the one that gets the listener and is stored in
    // checkPlanView.
    view = Utils.findRequiredView(source, R.id.tv_check_plan, "field 'tv_check_plan' and method 'jumpCheckPlanPage'");
    target.tv_check_plan = Utils.castView(view, R.id.tv_check_plan, "field 'tv_check_plan'", TextView.class);
    checkPlanView = view;
    // DebouncingOnClickListener lets one click through, then drops further clicks from any view
    // using this listener type until the main thread re-enables it. Two quick taps on
    // tv_check_plan therefore call jumpCheckPlanPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor's final parameter, not this.target. The listener keeps
        // calling the activity even after unbind clears this.target; only removing the listener
        // stops it.
        target.jumpCheckPlanPage();
      }
    });
    target.tv_test_title = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tv_test_title'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    target.tv_support_man_number = Utils.findRequiredViewAsType(source, R.id.tv_support_man_number, "field 'tv_support_man_number'", TextView.class);
    target.tv_share_umber = Utils.findRequiredViewAsType(source, R.id.tv_share_umber, "field 'tv_share_umber'", TextView.class);
    target.tv_head_editext = Utils.findRequiredViewAsType(source, R.id.tv_head_editext, "field 'tv_head_editext'", ImageView.class);
    target.recycler_view_comment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recycler_view_comment'", RecyclerView.class);
    target.cb_open_more = Utils.findRequiredViewAsType(source, R.id.cb_open_more, "field 'cb_open_more'", CheckBox.class);
    // layout_btn_open gets a listener but no activity field. Its counterpart layout_btn_close,
    // bound just after, is a field with no listener.
    view = Utils.findRequiredView(source, R.id.layout_btn_open, "method 'openMore'");
    openMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
    target.layout_btn_close = Utils.findRequiredViewAsType(source, R.id.layout_btn_close, "field 'layout_btn_close'", LinearLayout.class);
    target.layout_comment_head = Utils.findRequiredViewAsType(source, R.id.layout_comment_head, "field 'layout_comment_head'", RelativeLayout.class);
    // R.id.comment calls comment(), which is distinct from iv_comment further down; that one calls
    // scrollComment().
    view = Utils.findRequiredView(source, R.id.comment, "method 'comment'");
    commentHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.cb_attention = Utils.findRequiredViewAsType(source, R.id.cb_attention, "field 'cb_attention'", CheckBox.class);
    target.layout_content_finish = Utils.findRequiredViewAsType(source, R.id.layout_content_finish, "field 'layout_content_finish'", RelativeLayout.class);
    target.tv_success_time = Utils.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tv_success_time'", TextView.class);
    target.tv_test_during = Utils.findRequiredViewAsType(source, R.id.tv_test_during, "field 'tv_test_during'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'tvShare'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShare();
      }
    });
    // Only tv_share is clickable; tv_share02 is bound as a field without a listener.
    target.tv_share02 = Utils.findRequiredViewAsType(source, R.id.tv_share02, "field 'tv_share02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rights_protection_registration, "field 'tv_rights_protection_registration' and method 'rightsProtectionRegistration'");
    target.tv_rights_protection_registration = Utils.castView(view, R.id.tv_rights_protection_registration, "field 'tv_rights_protection_registration'", TextView.class);
    rightsProtectionRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightsProtectionRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_rights_protection, "field 'tv_look_rights_protection' and method 'lookRightsProtection'");
    target.tv_look_rights_protection = Utils.castView(view, R.id.tv_look_rights_protection, "field 'tv_look_rights_protection'", TextView.class);
    lookRightsProtectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookRightsProtection();
      }
    });
    target.tv_report_upload = Utils.findRequiredViewAsType(source, R.id.tv_report_upload, "field 'tv_report_upload'", TextView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    // layout_report and iv_check_plan both route to look(), so changes to look() affect both
    // entry points.
    view = Utils.findRequiredView(source, R.id.layout_report, "field 'layout_report' and method 'look'");
    target.layout_report = Utils.castView(view, R.id.layout_report, "field 'layout_report'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Bound as a TextView field here and found again by the same ID for jumpHome; both lookups
    // return the same view.
    target.et_home = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'et_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_to_top, "field 'iv_back_to_top' and method 'backToTop'");
    target.iv_back_to_top = Utils.castView(view, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    backToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like_assistance, "field 'iv_like_assistance' and method 'likeAssistance'");
    target.iv_like_assistance = Utils.castView(view, R.id.iv_like_assistance, "field 'iv_like_assistance'", ImageView.class);
    likeAssistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeAssistance();
      }
    });
    target.iv_detail_err = Utils.findRequiredViewAsType(source, R.id.iv_detail_err, "field 'iv_detail_err'", ImageView.class);
    // The cast check requires this project's NestedRecyclerView type; a plain RecyclerView with
    // this ID fails binding.
    target.support_recycler_view = Utils.findRequiredViewAsType(source, R.id.support_recycler_view, "field 'support_recycler_view'", NestedRecyclerView.class);
    target.tv_comment_tip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tv_comment_tip'", TextView.class);
    target.cb_open_more_experience = Utils.findRequiredViewAsType(source, R.id.cb_open_more_experience, "field 'cb_open_more_experience'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_btn_open_experience, "method 'openMoreExperience'");
    openMoreExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoreExperience();
      }
    });
    target.layout_like_assistance = Utils.findRequiredViewAsType(source, R.id.layout_like_assistance, "field 'layout_like_assistance'", RelativeLayout.class);
    target.layout_rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'layout_rootView'", FrameLayout.class);
    target.layout_experience_btn_close = Utils.findRequiredViewAsType(source, R.id.layout_btn_close_experience, "field 'layout_experience_btn_close'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'release'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'scrollComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollComment();
      }
    });
    // iv_check_plan calls look(), not jumpCheckPlanPage() as tv_check_plan does, and it has no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_check_plan, "method 'look'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_home, "method 'jumpHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpHome();
      }
    });
    // btn_action triggers restart(). No activity field refers to it, so restartView is the only
    // reference this object keeps for later cleanup.
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'restart'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
  }

  /**
   * Valid once per binding. Afterwards every view field on the activity is null, so activity code
   * that dereferences them would throw NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    CrowdfundingDetail2Activity target = this.target;
    // A second call finds this.target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the activity, in the same order. Only the
    // activity's references are dropped; the views themselves keep their state.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.line_dashed = null;
    target.et_comment = null;
    target.layout_input_comment = null;
    target.layout_bottom = null;
    target.nestedScrollView = null;
    target.mWebView = null;
    target.mReasonWebView = null;
    target.tv_state = null;
    target.tv_confirm_title = null;
    target.tv_project_tags = null;
    target.iv_head = null;
    target.tv_user_start = null;
    target.tv_testing_costs_value = null;
    target.tv_funded_amount_value = null;
    target.tv_number_of_participants = null;
    target.tv_like_number = null;
    target.tv_check_plan = null;
    target.tv_test_title = null;
    target.tv_shop_name = null;
    target.tv_project_name = null;
    target.tv_help = null;
    target.tv_support_man_number = null;
    target.tv_share_umber = null;
    target.tv_head_editext = null;
    target.recycler_view_comment = null;
    target.cb_open_more = null;
    target.layout_btn_close = null;
    target.layout_comment_head = null;
    target.cb_attention = null;
    target.layout_content_finish = null;
    target.tv_success_time = null;
    target.tv_test_during = null;
    target.tv_share = null;
    target.tv_share02 = null;
    target.tv_rights_protection_registration = null;
    target.tv_look_rights_protection = null;
    target.tv_report_upload = null;
    target.tv_finish_time = null;
    target.layout_report = null;
    target.mBanner = null;
    target.et_home = null;
    target.iv_back_to_top = null;
    target.iv_like_assistance = null;
    target.iv_detail_err = null;
    target.support_recycler_view = null;
    target.tv_comment_tip = null;
    target.cb_open_more_experience = null;
    target.layout_like_assistance = null;
    target.layout_rootView = null;
    target.layout_experience_btn_close = null;

    // Each listener is removed before its view reference is dropped. Every listener holds the
    // activity through the captured target, so a listener left on a view would keep the activity
    // reachable for as long as that view is.
    checkPlanView.setOnClickListener(null);
    checkPlanView = null;
    openMoreView.setOnClickListener(null);
    openMoreView = null;
    commentHeadView.setOnClickListener(null);
    commentHeadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rightsProtectionRegistrationView.setOnClickListener(null);
    rightsProtectionRegistrationView = null;
    lookRightsProtectionView.setOnClickListener(null);
    lookRightsProtectionView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    backToTopView.setOnClickListener(null);
    backToTopView = null;
    likeAssistanceView.setOnClickListener(null);
    likeAssistanceView = null;
    openMoreExperienceView.setOnClickListener(null);
    openMoreExperienceView = null;
    backView.setOnClickListener(null);
    backView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    // et_home was already nulled on the activity above, but its listener is still attached, so it
    // is detached through this separate reference.
    homeView.setOnClickListener(null);
    homeView = null;
    // After this last pair, the binding holds neither views nor the activity and cannot be reused;
    // binding again needs a new instance.
    restartView.setOnClickListener(null);
    restartView = null;
  }
}
