/*
 * Binds the no-network panel, refresh text, title and share view of LoadUrlActivity, and attaches
 * debounced clicks that call tvH5Share and tvNetSetting. The network-settings view is clickable
 * only and has no activity field. unbind nulls the four activity fields and detaches both
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LoadUrlActivity_ViewBinding implements Unbinder {
  public LoadUrlActivity target;

  public View tvH5ShareView;

  public View tvNetSettingView;

  public LoadUrlActivity_ViewBinding(final LoadUrlActivity target, View source) {
    this.target = target;

    View view;
    // The layout ids use snake_case while the fields use camelCase, so each pairing exists only in
    // these calls.
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvH5Title = Utils.findRequiredViewAsType(source, R.id.tv_h5_title, "field 'tvH5Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_h5_share, "field 'tvH5Share' and method 'tvH5Share'");
    target.tvH5Share = Utils.castView(view, R.id.tv_h5_share, "field 'tvH5Share'", TextView.class);
    tvH5ShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvH5Share();
      }
    });
    // The view is looked up only to attach the click and is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_net_setting, "method 'tvNetSetting'");
    tvNetSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNetSetting();
      }
    });
  }

  @Override
  public void unbind() {
    LoadUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoNetwork = null;
    target.tvRefresh = null;
    target.tvH5Title = null;
    target.tvH5Share = null;

    // Detaching the listeners drops their references to the activity held through target.
    tvH5ShareView.setOnClickListener(null);
    tvH5ShareView = null;
    tvNetSettingView.setOnClickListener(null);
    tvNetSettingView = null;
  }
}
