/*
 * Connects AttentionProjectFragment to its inflated layout. The constructor looks up each required
 * view by id in source, stores it in the fragment's public fields and routes tv_look clicks to
 * look(). unbind reverses this by nulling those fields and removing the click listener. Calling
 * unbind a second time throws.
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

public class AttentionProjectFragment_ViewBinding implements Unbinder {
  public AttentionProjectFragment target;

  public View tvLookView;

  public AttentionProjectFragment_ViewBinding(final AttentionProjectFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted field
    // name is used in the error message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'look'");
    tvLookView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before look() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
  }

  @Override
  public void unbind() {
    AttentionProjectFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.smartRefreshLayout = null;
    target.tvBottomTip = null;
    target.recommendation_project_recyclerView = null;
    target.layout_empty = null;
    target.tv_recommended_title = null;

    // The listener is removed so the view no longer holds the fragment through the click callback.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
