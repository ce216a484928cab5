/*
 * Connects NoNetWorkActivity's back view and network-settings view to its tv_back() and
 * tvNetSetting() methods. No view fields are bound, so only the two clicked views are kept for
 * cleanup. The constructor fails if either view is missing from source. unbind() may run only once
 * and detaches both listeners.
 */
package com.selrazo.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NoNetWorkActivity_ViewBinding implements Unbinder {
  public NoNetWorkActivity target;

  public View view7f090d40;

  public View view7f090bb2;

  public NoNetWorkActivity_ViewBinding(final NoNetWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNetSetting, "method 'tvNetSetting'");
    view7f090bb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNetSetting();
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkActivity target = this.target;
    // Calling unbind() a second time throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f090bb2.setOnClickListener(null);
    view7f090bb2 = null;
  }
}
