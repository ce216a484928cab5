/*
 * Connects the mine fragment's layout to its fields and menu actions. The constructor finds each
 * view under source by id and assigns the typed ones to target. It gives eleven views debouncing
 * click listeners that call target's methods, such as startLogin, message or skipAccount. The
 * eleven View fields hold those clicked views so unbind can detach each listener, including those
 * on rows that have no field on the fragment. Binding happens once per inflated view, and unbind
 * is the matching teardown.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrazo.app.R;

/**
 * Binds NewMineFragment's views and its menu-row click handlers from the fragment's view.
 * unbind() may run only once.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check on it is the only guard against
   * clearing twice.
   */
  public NewMineFragment target;

  /**
   * Holds the same view as target.tv_login so its listener can still be removed after that field
   * is nulled.
   */
  public View tvLoginView;

  public View layoutMessageView;

  public View layoutLaunchView;

  public View layoutSupportView;

  public View layoutAttentionView;

  public View layoutRightsView;

  public View layoutQuestionView;

  public View layoutSettingView;

  public View layoutPhoneView;

  public View myLevelLayoutView;

  public View layoutMyBalanceView;

  /**
   * Every findRequiredView and findRequiredViewAsType call here is mandatory. A layout lacking one
   * of these ids, or holding a view of another class, makes Butterknife throw
   * IllegalStateException with the quoted description, so the layout and this list must change
   * together.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    // The login text is both a field and a click target, so it is found once with findRequiredView
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'startLogin'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable from the view
    // until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin();
      }
    });
    // Same pattern as tv_login: layout_message is cast to RelativeLayout for the field, and the
    // uncast view carries the message listener.
    view = Utils.findRequiredView(source, R.id.layout_message, "field 'layout_message' and method 'message'");
    target.layout_message = Utils.castView(view, R.id.layout_message, "field 'layout_message'", RelativeLayout.class);
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    target.tv_message_tip = Utils.findRequiredViewAsType(source, R.id.tv_message_tip, "field 'tv_message_tip'", TextView.class);
    target.layout_nick_name = Utils.findRequiredViewAsType(source, R.id.layout_nick_name, "field 'layout_nick_name'", LinearLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_mine_sum_money = Utils.findRequiredViewAsType(source, R.id.tv_mine_sum_money, "field 'tv_mine_sum_money'", TextView.class);
    target.tv_mine_case_total_number = Utils.findRequiredViewAsType(source, R.id.tv_mine_case_total_number, "field 'tv_mine_case_total_number'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.iv_mine_level = Utils.findRequiredViewAsType(source, R.id.iv_mine_level, "field 'iv_mine_level'", ImageView.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    // From here on the rows are bound for clicks only, so the fragment never holds these views;
    // the View fields of this class are the only place they are kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_launch, "method 'launch'");
    layoutLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launch();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_support, "method 'support'");
    layoutSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_attention, "method 'attention'");
    layoutAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rights, "method 'rights'");
    layoutRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rights();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_question, "method 'layoutQuestion'");
    layoutQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutQuestion();
      }
    });
    // The debounce flag is shared by every DebouncingOnClickListener, so a tap on the settings row
    // and one on another row, both before the flag is re-enabled, run only the first handler.
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'layout_setting'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'layout_phone'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_level_layout, "method 'myLevel'");
    myLevelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myLevel();
      }
    });
    // The balance row's id and its handler name differ: layout_my_balance calls skipAccount.
    view = Utils.findRequiredView(source, R.id.layout_my_balance, "method 'skipAccount'");
    layoutMyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAccount();
      }
    });
  }

  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment holds no views from a destroyed
    // layout; the views themselves are left untouched.
    target.iv_user_head = null;
    target.tv_login = null;
    target.layout_message = null;
    target.tv_message_tip = null;
    target.layout_nick_name = null;
    target.tv_nickname = null;
    target.tv_mine_sum_money = null;
    target.tv_mine_case_total_number = null;
    target.smartRefreshLayout = null;
    target.recommendation_project_recyclerView = null;
    target.iv_mine_level = null;
    target.tv_recommended_title = null;

    // Listeners are detached through the stored views, not the fragment's fields, because tv_login
    // and layout_message were just nulled and the other nine rows never had fields.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    layoutLaunchView.setOnClickListener(null);
    layoutLaunchView = null;
    layoutSupportView.setOnClickListener(null);
    layoutSupportView = null;
    layoutAttentionView.setOnClickListener(null);
    layoutAttentionView = null;
    layoutRightsView.setOnClickListener(null);
    layoutRightsView = null;
    layoutQuestionView.setOnClickListener(null);
    layoutQuestionView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    myLevelLayoutView.setOnClickListener(null);
    myLevelLayoutView = null;
    layoutMyBalanceView.setOnClickListener(null);
    layoutMyBalanceView = null;
  }
}
