/*
 * Connects a CrowdfundingDetailsActivity to its layout. The constructor looks up each required
 * view inside the given root view, stores it in the activity's fields, and wires click handlers
 * that call activity methods. unbind() reverses both steps. The constructor runs once per
 * instance, and unbind() may succeed only once, because a cleared target makes a second call
 * throw. The fifteen View fields hold the clickable views so that unbind() can reach them again
 * and detach their listeners. Five of those views have no activity field and are reachable only
 * through these fields.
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

/**
 * Implements the Unbinder contract, so a caller that holds this object only as an Unbinder can
 * still release every binding through unbind().
 */
public class CrowdfundingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a
   * repeated unbind() call is detected.
   */
  public CrowdfundingDetailsActivity target;

  /**
   * Each of these holds a view that received a click listener in the constructor. They are kept so
   * that unbind() can call setOnClickListener(null) on each one, and all of them are null after
   * unbind().
   */
  public View checkPlanView;
  public View supportView;
  public View openMoreView;
  public View commentHeadView;
  public View shareView;
  public View backToTopView;
  public View likeAssistanceView;
  public View restartView;
  public View infoSupportView;
  public View openMoreExperienceView;
  public View backView;
  public View releaseView;
  public View commentView;
  public View homeView;
  public View shareMoreView;

  /**
   * Binds views in layout order, and source must already contain every id used here. Each
   * findRequired* call throws if an id is absent; the AsType and castView calls also throw if the
   * view is not the requested class. The quoted description names the field or method in the error
   * message. If a call throws partway through, earlier fields and listeners stay assigned and
   * later ones are never set.
   */
  public CrowdfundingDetailsActivity_ViewBinding(CrowdfundingDetailsActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click handler, so it only ever holds the view most
    // recently looked up.
    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // line_dashed is fetched without a cast, so no type check is made on it, unlike the fields
    // around it.
    target.line_dashed = Utils.findRequiredView(source, R.id.line_dashed, "field 'line_dashed'");
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.layout_input_comment = Utils.findRequiredViewAsType(source, R.id.layout_input_comment, "field 'layout_input_comment'", LinearLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mReasonWebView = Utils.findRequiredViewAsType(source, R.id.mReasonWebView, "field 'mReasonWebView'", WebView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.tv_project_tags = Utils.findRequiredViewAsType(source, R.id.tv_project_tags, "field 'tv_project_tags'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_user_start = Utils.findRequiredViewAsType(source, R.id.tv_user_start, "field 'tv_user_start'", TextView.class);
    target.tv_number_of_participants = Utils.findRequiredViewAsType(source, R.id.tv_number_of_participants, "field 'tv_number_of_participants'", TextView.class);
    target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The uncast reference goes to the listener and to checkPlanView, so unbind()
    // can detach it later. The description lists both uses, so a lookup error names whichever one
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_check_plan, "field 'tv_check_plan' and method 'jumpCheckPlanPage'");
    target.tv_check_plan = Utils.castView(view, R.id.tv_check_plan, "field 'tv_check_plan'", TextView.class);
    checkPlanView = view;
    // The anonymous listener calls through the constructor's target parameter, not this.target. It
    // therefore keeps reaching the activity after unbind() nulls this.target, and only removing
    // the listener in unbind() cuts that link. DebouncingOnClickListener ignores clicks until it
    // re-enables itself on the main thread, and that enabled flag is shared by all such listeners.
    // A fast double tap therefore runs jumpCheckPlanPage() once, and a click on one bound view
    // briefly blocks the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpCheckPlanPage();
      }
    });
    target.tv_test_title = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tv_test_title'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.cb_launch_cb01 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb01, "field 'cb_launch_cb01'", CheckBox.class);
    target.iv_launch_tip01 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip01, "field 'iv_launch_tip01'", ImageView.class);
    target.cb_launch_cb02 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb02, "field 'cb_launch_cb02'", CheckBox.class);
    target.iv_launch_tip02 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip02, "field 'iv_launch_tip02'", ImageView.class);
    target.cb_launch_cb03 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb03, "field 'cb_launch_cb03'", CheckBox.class);
    target.iv_launch_tip03 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip03, "field 'iv_launch_tip03'", ImageView.class);
    target.iv_head_tip = Utils.findRequiredViewAsType(source, R.id.iv_head_tip, "field 'iv_head_tip'", ImageView.class);
    target.tv_user_tip = Utils.findRequiredViewAsType(source, R.id.tv_user_tip, "field 'tv_user_tip'", TextView.class);
    target.tv_user_comment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tv_user_comment'", TextView.class);
    // Same pattern as tv_check_plan: a click runs support(), and supportView keeps the view for
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_support, "field 'tv_support' and method 'support'");
    target.tv_support = Utils.castView(view, R.id.tv_support, "field 'tv_support'", TextView.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.support();
      }
    });
    target.tv_agree_tip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tv_agree_tip'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    target.tv_support_man_number = Utils.findRequiredViewAsType(source, R.id.tv_support_man_number, "field 'tv_support_man_number'", TextView.class);
    target.tv_share_umber = Utils.findRequiredViewAsType(source, R.id.tv_share_umber, "field 'tv_share_umber'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // tv_head_editext is bound as an ImageView, so binding fails at once if the layout gives that
    // id another view class.
    target.tv_head_editext = Utils.findRequiredViewAsType(source, R.id.tv_head_editext, "field 'tv_head_editext'", ImageView.class);
    target.iv_user_head_tip = Utils.findRequiredViewAsType(source, R.id.iv_user_head_tip, "field 'iv_user_head_tip'", ImageView.class);
    target.recycler_view_comment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recycler_view_comment'", RecyclerView.class);
    // cb_open_more is a CheckBox, and CompoundButton toggles its checked state before the click
    // listener runs. By the time openMore() is called, the field already reports the new state.
    view = Utils.findRequiredView(source, R.id.cb_open_more, "field 'cb_open_more' and method 'openMore'");
    target.cb_open_more = Utils.castView(view, R.id.cb_open_more, "field 'cb_open_more'", CheckBox.class);
    openMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMore();
      }
    });
    target.layout_btn_close = Utils.findRequiredViewAsType(source, R.id.layout_btn_close, "field 'layout_btn_close'", LinearLayout.class);
    // The click target here is the whole comment header layout, not a single text or image view,
    // so a tap anywhere inside it that no child handles calls comment().
    view = Utils.findRequiredView(source, R.id.layout_comment_head, "field 'layout_comment_head' and method 'comment'");
    target.layout_comment_head = Utils.castView(view, R.id.layout_comment_head, "field 'layout_comment_head'", RelativeLayout.class);
    commentHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    target.cb_attention = Utils.findRequiredViewAsType(source, R.id.cb_attention, "field 'cb_attention'", CheckBox.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.et_home = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'et_home'", TextView.class);
    // tvShare() is also bound to tv_share_more further down, so both views trigger the same
    // action.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'tvShare'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_to_top, "field 'iv_back_to_top' and method 'backToTop'");
    target.iv_back_to_top = Utils.castView(view, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    backToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like_assistance, "field 'iv_like_assistance' and method 'likeAssistance'");
    target.iv_like_assistance = Utils.castView(view, R.id.iv_like_assistance, "field 'iv_like_assistance'", ImageView.class);
    likeAssistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeAssistance();
      }
    });
    target.iv_detail_err = Utils.findRequiredViewAsType(source, R.id.iv_detail_err, "field 'iv_detail_err'", ImageView.class);
    // restart() is bound to the tv_restart view that sits beside iv_detail_err; both are required
    // to exist in the layout even when they are not shown.
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tv_restart' and method 'restart'");
    target.tv_restart = Utils.castView(view, R.id.tv_restart, "field 'tv_restart'", TextView.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_support, "field 'tv_info_support' and method 'jumpSupport'");
    target.tv_info_support = Utils.castView(view, R.id.tv_info_support, "field 'tv_info_support'", TextView.class);
    infoSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpSupport();
      }
    });
    target.layout_support = Utils.findRequiredViewAsType(source, R.id.layout_support, "field 'layout_support'", RelativeLayout.class);
    target.layout_project_test = Utils.findRequiredViewAsType(source, R.id.layout_project_test, "field 'layout_project_test'", RelativeLayout.class);
    target.tv_testing_costs = Utils.findRequiredViewAsType(source, R.id.tv_testing_costs, "field 'tv_testing_costs'", TextView.class);
    target.tv_costs_money1 = Utils.findRequiredViewAsType(source, R.id.tv_costs_money1, "field 'tv_costs_money1'", TextView.class);
    target.tv_testing_costs_value = Utils.findRequiredViewAsType(source, R.id.tv_testing_costs_value, "field 'tv_testing_costs_value'", TextView.class);
    target.tv_funded_amount = Utils.findRequiredViewAsType(source, R.id.tv_funded_amount, "field 'tv_funded_amount'", TextView.class);
    target.tv_costs_money2 = Utils.findRequiredViewAsType(source, R.id.tv_costs_money2, "field 'tv_costs_money2'", TextView.class);
    target.tv_funded_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_funded_amount_value, "field 'tv_funded_amount_value'", TextView.class);
    // Like cb_open_more, this CheckBox has already flipped its checked state when
    // openMoreExperience() runs.
    view = Utils.findRequiredView(source, R.id.cb_open_more_experience, "field 'cb_open_more_experience' and method 'openMoreExperience'");
    target.cb_open_more_experience = Utils.castView(view, R.id.cb_open_more_experience, "field 'cb_open_more_experience'", CheckBox.class);
    openMoreExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMoreExperience();
      }
    });
    target.tv_comment_tip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tv_comment_tip'", TextView.class);
    target.layout_like_assistance = Utils.findRequiredViewAsType(source, R.id.layout_like_assistance, "field 'layout_like_assistance'", RelativeLayout.class);
    // The layout id is layout_rootview, while the activity field is layout_rootView. Renaming
    // either side must keep this pairing, or binding throws.
    target.layout_rootView = Utils.findRequiredViewAsType(source, R.id.layout_rootview, "field 'layout_rootView'", FrameLayout.class);
    target.layout_statement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'layout_statement'", LinearLayout.class);
    target.layout_experience_btn_close = Utils.findRequiredViewAsType(source, R.id.layout_experience_btn_close, "field 'layout_experience_btn_close'", LinearLayout.class);
    // Cast to the app's NestedRecyclerView class rather than the plain RecyclerView used for
    // recycler_view_comment. The layout must declare that exact class or a subclass.
    target.support_recycler_view = Utils.findRequiredViewAsType(source, R.id.support_recycler_view, "field 'support_recycler_view'", NestedRecyclerView.class);
    // From here on, the views have click handlers but no activity field, so the description names
    // only the method. The stored View field is the only reference this binding keeps to each of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'release'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.release();
      }
    });
    // tv_comment calls scrollComment(), which is distinct from comment() bound to
    // layout_comment_head above.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'scrollComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scrollComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'jumpHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpHome();
      }
    });
    // A second entry point to tvShare(). Because the debounce flag is shared with tv_share,
    // tapping both views in quick succession calls tvShare() only once.
    view = Utils.findRequiredView(source, R.id.tv_share_more, "method 'tvShare'");
    shareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShare();
      }
    });
  }

  @Override
  public void unbind() {
    CrowdfundingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field reset, so if a later step throws, another unbind() call fails fast
    // with the already-cleared exception instead of repeating partial work.
    this.target = null;

    // Only the fields this binding assigned are cleared; views bound solely for clicks have no
    // activity field to reset. After this, the activity's view fields are null, so any activity
    // code that runs later and touches them must handle null.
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
    target.tv_number_of_participants = null;
    target.tv_like_number = null;
    target.tv_check_plan = null;
    target.tv_test_title = null;
    target.tv_shop_name = null;
    target.tv_project_name = null;
    target.cb_launch_cb01 = null;
    target.iv_launch_tip01 = null;
    target.cb_launch_cb02 = null;
    target.iv_launch_tip02 = null;
    target.cb_launch_cb03 = null;
    target.iv_launch_tip03 = null;
    target.iv_head_tip = null;
    target.tv_user_tip = null;
    target.tv_user_comment = null;
    target.tv_support = null;
    target.tv_agree_tip = null;
    target.tv_help = null;
    target.tv_support_man_number = null;
    target.tv_share_umber = null;
    target.cb_agree = null;
    target.tv_head_editext = null;
    target.iv_user_head_tip = null;
    target.recycler_view_comment = null;
    target.cb_open_more = null;
    target.layout_btn_close = null;
    target.layout_comment_head = null;
    target.cb_attention = null;
    target.mBanner = null;
    target.et_home = null;
    target.tv_share = null;
    target.iv_back_to_top = null;
    target.iv_like_assistance = null;
    target.iv_detail_err = null;
    target.tv_restart = null;
    target.tv_info_support = null;
    target.layout_support = null;
    target.layout_project_test = null;
    target.tv_testing_costs = null;
    target.tv_costs_money1 = null;
    target.tv_testing_costs_value = null;
    target.tv_funded_amount = null;
    target.tv_costs_money2 = null;
    target.tv_funded_amount_value = null;
    target.cb_open_more_experience = null;
    target.tv_comment_tip = null;
    target.layout_like_assistance = null;
    target.layout_rootView = null;
    target.layout_statement = null;
    target.layout_experience_btn_close = null;
    target.support_recycler_view = null;

    // Removing each listener drops the path from the view back to the activity through the
    // listener's captured target. All fifteen fields are set once the constructor returns, so none
    // is null on the first unbind().
    checkPlanView.setOnClickListener(null);
    checkPlanView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    openMoreView.setOnClickListener(null);
    openMoreView = null;
    commentHeadView.setOnClickListener(null);
    commentHeadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backToTopView.setOnClickListener(null);
    backToTopView = null;
    likeAssistanceView.setOnClickListener(null);
    likeAssistanceView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    infoSupportView.setOnClickListener(null);
    infoSupportView = null;
    openMoreExperienceView.setOnClickListener(null);
    openMoreExperienceView = null;
    backView.setOnClickListener(null);
    backView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    // shareMoreView is the last stored click view. Any click binding added to the constructor
    // needs its own field here and a matching setOnClickListener(null) and null assignment, or its
    // listener keeps the activity reachable.
    shareMoreView.setOnClickListener(null);
    shareMoreView = null;
  }
}
