/*
 * Binds ProjectFragment's seven view fields by id and wires clicks through debouncing listeners:
 * img_search_reset calls clearContent, and both et_search_goods and layout_search call
 * layoutSearch. The constructor fills the fields and unbind reverses this once. It nulls the
 * fields, detaches the three listeners and throws if called again.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.view.NonSwipeableViewPager;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ProjectFragment target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  public View clearContentView;

  public View etSearchGoodsView;

  public View layoutSearchView;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_search_reset, "field 'img_search_reset' and method 'clearContent'");
    target.img_search_reset = Utils.castView(view, R.id.img_search_reset, "field 'img_search_reset'", ImageView.class);
    clearContentView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearContent();
      }
    });
    // et_search_goods is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.et_search_goods, "field 'et_search_goods' and method 'layoutSearch'");
    target.et_search_goods = Utils.castView(view, R.id.et_search_goods, "field 'et_search_goods'", EditText.class);
    etSearchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSearch();
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // layout_search has no field and is looked up only to attach the layoutSearch handler.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'layoutSearch'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of acting on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_search = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.img_search_reset = null;
    target.et_search_goods = null;
    target.iv_back = null;

    // Removing listeners stops the detached views from keeping references to the fragment.
    clearContentView.setOnClickListener(null);
    clearContentView = null;
    etSearchGoodsView.setOnClickListener(null);
    etSearchGoodsView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
