/*
 * Binds RightsProtectionFragment's header, banner, tabs, two lists, search box, reset icon,
 * refresh layout, scroll view and empty-state views into thirteen fields. It also routes
 * jump_my_rights clicks to jumpMyRights through a debouncing listener. unbind nulls every field,
 * detaches that single listener and throws if the binding was already cleared.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RightsProtectionFragment_ViewBinding implements Unbinder {
  public RightsProtectionFragment target;

  /**
   * Holds the jump_my_rights view, whose name differs from its id, so unbind can detach its click
   * handler.
   */
  public View tvMyRightsView;

  @UiThread
  public RightsProtectionFragment_ViewBinding(final RightsProtectionFragment target,
      View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The field recyclerView_Collective is bound from the id recyclerView.
    target.recyclerView_Collective = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView_Collective'", RecyclerView.class);
    target.recycler_view_self_protect_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_self_protect_right, "field 'recycler_view_self_protect_right'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // smartRefreshLayout comes from smart_refresh_layout here, unlike pull_refresh in the project
    // result binding.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.empty_search_right = Utils.findRequiredViewAsType(source, R.id.empty_search_right, "field 'empty_search_right'", LinearLayout.class);
    target.iv_reset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // jump_my_rights has no field. It is looked up only to attach the jumpMyRights() click handler,
    // and the view is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.jump_my_rights, "method 'jumpMyRights'");
    tvMyRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpMyRights();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsProtectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching nulled fields.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.mBanner = null;
    target.tabLayout = null;
    target.recyclerView_Collective = null;
    target.recycler_view_self_protect_right = null;
    target.et_search = null;
    target.smartRefreshLayout = null;
    target.tvBottomTip = null;
    target.layout_empty = null;
    target.empty_search_right = null;
    target.iv_reset = null;
    target.nestedScrollView = null;

    // Detaching the listener drops the view's reference back to the fragment through the click
    // handler.
    tvMyRightsView.setOnClickListener(null);
    tvMyRightsView = null;
  }
}
