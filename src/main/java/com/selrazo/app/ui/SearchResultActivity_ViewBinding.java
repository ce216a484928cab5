/*
 * Binds SearchResultActivity's views for ButterKnife. The constructor fills seven view fields from
 * the source layout and attaches debounced click listeners to three views: two call layoutSearch
 * and the back arrow calls back. unbind clears those fields, detaches the listeners and can run
 * only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.view.NonSwipeableViewPager;

public class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity target;

  /**
   * These view fields are kept only so unbind can remove the listeners; they hold et_search_goods,
   * layout_search and iv_back.
   */
  public View view7f09021e;

  public View view7f090491;

  public View view7f0903cb;

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws IllegalStateException quoting the description string when an id is missing or
    // has the wrong type, so every bound id must exist in the layout with that type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.img_search_reset = Utils.findRequiredViewAsType(source, R.id.img_search_reset, "field 'img_search_reset'", ImageView.class);
    // et_search_goods is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.et_search_goods, "field 'et_search_goods' and method 'layoutSearch'");
    target.et_search_goods = Utils.castView(view, R.id.et_search_goods, "field 'et_search_goods'", EditText.class);
    view7f09021e = view;
    // The debouncing listener drops taps that arrive before the main thread has finished with the
    // previous one, so a double tap runs layoutSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'layoutSearch'");
    target.layout_search = Utils.castView(view, R.id.layout_search, "field 'layout_search'", RelativeLayout.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSearch();
      }
    });
    // iv_back has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_search = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.img_search_reset = null;
    target.et_search_goods = null;
    target.layout_search = null;

    // Removing each listener drops its reference to target, so the views no longer keep the
    // activity reachable.
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
