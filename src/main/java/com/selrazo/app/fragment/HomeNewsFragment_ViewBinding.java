/*
 * Fills HomeNewsFragment's three view fields from the inflated layout by id, and fails if a view
 * is missing or has the wrong type. unbind nulls the same fields once.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class HomeNewsFragment_ViewBinding implements Unbinder {
  public HomeNewsFragment target;

  public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
    this.target = target;

    target.imgNoNewsList = Utils.findRequiredViewAsType(source, R.id.imgNoNewsList, "field 'imgNoNewsList'", ImageView.class);
    target.tvNoNews = Utils.findRequiredViewAsType(source, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNoNewsList = null;
    target.tvNoNews = null;
    target.tvBottomTip = null;
  }
}
