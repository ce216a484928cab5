/*
 * Binds MyLaunchListFragment's view fields to the views under a root view and routes taps on the
 * launch button to startLaunch; unbind clears those fields and removes the click listener.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLaunchListFragment_ViewBinding implements Unbinder {
  public MyLaunchListFragment target;

  public View tvStartLaunch;

  public MyLaunchListFragment_ViewBinding(final MyLaunchListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_launch, "method 'startLaunch'");
    // Kept so unbind can remove the listener later.
    tvStartLaunch = view;
    // The debouncing listener ignores a tap that closely follows another, so a quick double tap
    // opens one launch screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLaunch();
      }
    });
  }

  @Override
  public void unbind() {
    MyLaunchListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvBottomTip = null;
    target.layout_empty = null;
    target.recommendation_project_recyclerView = null;
    target.tv_recommended_title = null;
    target.refreshLayout = null;

    tvStartLaunch.setOnClickListener(null);
    tvStartLaunch = null;
  }
}
