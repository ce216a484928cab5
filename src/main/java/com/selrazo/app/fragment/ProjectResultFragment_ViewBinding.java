/*
 * Binds ProjectResultFragment's tabs, result and recommendation lists, refresh layout, empty-state
 * and tip views. It routes tv_start_launch clicks to startLaunch through a debouncing listener.
 * unbind nulls the eleven fields and the one click listener and throws if called a second time.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectResultFragment_ViewBinding implements Unbinder {
  public ProjectResultFragment target;

  public View tvStartLaunchView;

  @UiThread
  public ProjectResultFragment_ViewBinding(final ProjectResultFragment target, View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids: tabLayout comes from tab_layout and
    // smartRefreshLayout from pull_refresh.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    // Required lookup, so a layout without pull_refresh fails when the binding is created.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // tv_start_launch serves as both a field and a click target, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_start_launch, "field 'tv_start_launch' and method 'startLaunch'");
    target.tv_start_launch = Utils.castView(view, R.id.tv_start_launch, "field 'tv_start_launch'", TextView.class);
    tvStartLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLaunch();
      }
    });
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", ImageView.class);
    target.iv_search_result_err = Utils.findRequiredViewAsType(source, R.id.iv_search_result_err, "field 'iv_search_result_err'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectResultFragment target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.tvBottomTip = null;
    target.layout_empty = null;
    target.recommendation_project_recyclerView = null;
    target.tv_recommended_title = null;
    target.smartRefreshLayout = null;
    target.tv_start_launch = null;
    target.cb_open = null;
    target.iv_search_result_err = null;
    target.layout_content = null;

    // The listener is removed so the view no longer calls into the unbound fragment.
    tvStartLaunchView.setOnClickListener(null);
    tvStartLaunchView = null;
  }
}
