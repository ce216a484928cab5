/*
 * Connects the views of SerOrderSnapActivity's layout to the activity's fields and wires five
 * clickable views to its handler methods. unbind() undoes both. The constructor looks up each view
 * by id under source, and ButterKnife fails with an exception naming the quoted field or method if
 * a view is absent or of the wrong type. Each clickable view is kept in its own field so that
 * unbind() can later remove its listener. The constructor runs once. unbind() may run only once
 * after it, because a second call finds target already null and throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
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
import com.youth.banner.Banner;

public class SerOrderSnapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind(), and unbind()
   * uses null here as the sign that the bindings are already cleared.
   */
  public SerOrderSnapActivity target;

  /**
   * Each of these five view fields holds one click target, kept only so that unbind() can detach
   * its listener. Each pairs with exactly one handler registered in the constructor.
   */
  public View view7f0907ae;

  public View view7f090d40;

  public View view7f090fb4;

  public View view7f090fae;

  public View view7f0907f2;

  public SerOrderSnapActivity_ViewBinding(final SerOrderSnapActivity target, View source) {
    this.target = target;

    // Reused for each click-target lookup, so it only ever holds the view most recently wired.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mBanSerDetail = Utils.findRequiredViewAsType(source, R.id.mBanSerDetail, "field 'mBanSerDetail'", Banner.class);
    target.tvSerName = Utils.findRequiredViewAsType(source, R.id.tvSerName, "field 'tvSerName'", TextView.class);
    target.tvSerPrice = Utils.findRequiredViewAsType(source, R.id.tvSerPrice, "field 'tvSerPrice'", TextView.class);
    target.tvSerModel = Utils.findRequiredViewAsType(source, R.id.tvSerModel, "field 'tvSerModel'", TextView.class);
    target.tvSerWeek = Utils.findRequiredViewAsType(source, R.id.tvSerWeek, "field 'tvSerWeek'", TextView.class);
    target.tvSerLang = Utils.findRequiredViewAsType(source, R.id.tvSerLang, "field 'tvSerLang'", TextView.class);
    target.imgOrgLogo = Utils.findRequiredViewAsType(source, R.id.imgOrgLogo, "field 'imgOrgLogo'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvGoodsAds = Utils.findRequiredViewAsType(source, R.id.tvGoodsAds, "field 'tvGoodsAds'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    // The fields and the click handlers below use separate views; the click view is stored for
    // unbind.
    target.tvTestItem = Utils.findRequiredViewAsType(source, R.id.tvTestItem, "field 'tvTestItem'", TextView.class);
    // Looked up untyped because only a click handler is attached here and no field is assigned.
    // The description string names the method so that a missing view produces a readable error.
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_test_items, "method 'tv_ser_detail_test_items'");
    view7f090fb4 = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_test_items();
      }
    });
    target.tvSerIntro = Utils.findRequiredViewAsType(source, R.id.tvSerIntro, "field 'tvSerIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ser_detail_ser_intro, "method 'tv_ser_detail_ser_intro'");
    view7f090fae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_detail_ser_intro();
      }
    });
    target.mWvSerDetail = Utils.findRequiredViewAsType(source, R.id.mWvSerDetail, "field 'mWvSerDetail'", WebView.class);
    target.mTvNoIntro = Utils.findRequiredViewAsType(source, R.id.mTvNoIntro, "field 'mTvNoIntro'", TextView.class);
    target.mRvTestItems = Utils.findRequiredViewAsType(source, R.id.mRvTestItems, "field 'mRvTestItems'", RecyclerView.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", NestedScrollView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.llInfoLine = Utils.findRequiredViewAsType(source, R.id.llInfoLine, "field 'llInfoLine'", LinearLayout.class);
    target.tvSerAttr = Utils.findRequiredViewAsType(source, R.id.tvSerAttr, "field 'tvSerAttr'", TextView.class);
    // rlSerAttr is both a field and a click target. The view is fetched once, then castView
    // assigns the field (and fails if it is not a RelativeLayout), and the same instance is kept
    // for unbind().
    view = Utils.findRequiredView(source, R.id.rlSerAttr, "field 'rlSerAttr' and method 'rlSerAttr'");
    target.rlSerAttr = Utils.castView(view, R.id.rlSerAttr, "field 'rlSerAttr'", RelativeLayout.class);
    view7f0907ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSerAttr();
      }
    });
    target.tvReportForm = Utils.findRequiredViewAsType(source, R.id.tvReportForm, "field 'tvReportForm'", TextView.class);
    target.llReportForm = Utils.findRequiredViewAsType(source, R.id.llReportForm, "field 'llReportForm'", LinearLayout.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.llPackageName = Utils.findRequiredViewAsType(source, R.id.llPackageName, "field 'llPackageName'", LinearLayout.class);
    target.llSerTab = Utils.findRequiredViewAsType(source, R.id.llSerTab, "field 'llSerTab'", LinearLayout.class);
    target.tvSerDetail = Utils.findRequiredViewAsType(source, R.id.tvSerDetail, "field 'tvSerDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_org_info, "method 'rl_org_info'");
    view7f0907f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_org_info();
      }
    });
  }

  /**
   * Clears every field and listener set by the constructor. After it returns, the activity's bound
   * fields are null, so activity code that runs later must not touch them.
   */
  @Override
  public void unbind() {
    // Copying the reference to a local and then nulling the field makes a repeated call fail fast
    // at the null check instead of clearing twice.
    SerOrderSnapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mBanSerDetail = null;
    target.tvSerName = null;
    target.tvSerPrice = null;
    target.tvSerModel = null;
    target.tvSerWeek = null;
    target.tvSerLang = null;
    target.imgOrgLogo = null;
    target.tvOrgName = null;
    target.tvGoodsAds = null;
    target.tv_line = null;
    target.tvGoodsCount = null;
    target.tvTestItem = null;
    target.tvSerIntro = null;
    target.mWvSerDetail = null;
    target.mTvNoIntro = null;
    target.mRvTestItems = null;
    target.svDetail = null;
    target.tvYear = null;
    target.llInfoLine = null;
    target.tvSerAttr = null;
    target.rlSerAttr = null;
    target.tvReportForm = null;
    target.llReportForm = null;
    target.tvPackageName = null;
    target.llPackageName = null;
    target.llSerTab = null;
    target.tvSerDetail = null;

    // The anonymous listeners capture target, so removing them stops the views from calling into
    // the activity after unbinding.
    view7f090fb4.setOnClickListener(null);
    view7f090fb4 = null;
    view7f090fae.setOnClickListener(null);
    view7f090fae = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f0907f2.setOnClickListener(null);
    view7f0907f2 = null;
  }
}
