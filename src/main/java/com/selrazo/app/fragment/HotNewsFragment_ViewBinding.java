/*
 * Binds five view fields of HotNewsFragment from a root view, looking each up by id and expected
 * type, and unbind sets them back to null. The bound fragment is kept in target until unbind, and
 * a second unbind throws IllegalStateException. rvNewsHot is not bound here, because the fragment
 * looks it up itself.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class HotNewsFragment_ViewBinding implements Unbinder {
  public HotNewsFragment target;

  public HotNewsFragment_ViewBinding(HotNewsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.imgNoNewsList = Utils.findRequiredViewAsType(source, R.id.imgNoNewsList, "field 'imgNoNewsList'", ImageView.class);
    target.tvNoNews = Utils.findRequiredViewAsType(source, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
    target.srlNews = Utils.findRequiredViewAsType(source, R.id.srlNews, "field 'srlNews'", SwipeRefreshLayout.class);
    target.nsvHotNews = Utils.findRequiredViewAsType(source, R.id.nsvHotNews, "field 'nsvHotNews'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HotNewsFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNoNewsList = null;
    target.tvNoNews = null;
    target.srlNews = null;
    target.nsvHotNews = null;
    target.tvBottomTip = null;
  }
}
