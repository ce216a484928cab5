package com.selrazo.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds MainActivity's bottom login bar click to tvBottomLogin(). The view is kept so unbind()
 * can detach its listener; unbind() may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View tvBottomLoginView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBottomLogin, "method 'tvBottomLogin'");
    tvBottomLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBottomLogin();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvBottomLoginView.setOnClickListener(null);
    tvBottomLoginView = null;
  }
}
