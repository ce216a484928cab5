/*
 * Binds six required views from the inflated root to ColumnNewsFragment's fields by id. unbind
 * clears those fields and the stored target, and a second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class ColumnNewsFragment_ViewBinding implements Unbinder {
  public ColumnNewsFragment target;

  public ColumnNewsFragment_ViewBinding(ColumnNewsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the given type, so
    // the layout must hold all six views.
    target.rvNewsColumn = Utils.findRequiredViewAsType(source, R.id.rvNewsColumn, "field 'rvNewsColumn'", RecyclerView.class);
    target.tvNoNews = Utils.findRequiredViewAsType(source, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
    target.imgNoColNewsList = Utils.findRequiredViewAsType(source, R.id.imgNoColNewsList, "field 'imgNoColNewsList'", ImageView.class);
    target.srlNews = Utils.findRequiredViewAsType(source, R.id.srlNews, "field 'srlNews'", SwipeRefreshLayout.class);
    target.tvNewsBottomTip = Utils.findRequiredViewAsType(source, R.id.tvNewsBottomTip, "field 'tvNewsBottomTip'", TextView.class);
    target.nsvColumnNews = Utils.findRequiredViewAsType(source, R.id.nsvColumnNews, "field 'nsvColumnNews'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ColumnNewsFragment target = this.target;
    // The target is nulled before the fields so a repeated unbind hits this guard rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsColumn = null;
    target.tvNoNews = null;
    target.imgNoColNewsList = null;
    target.srlNews = null;
    target.tvNewsBottomTip = null;
    target.nsvColumnNews = null;
  }
}
