/*
 * Connects two views in a GlobalSearchActivity layout to its rlSerTab and rlInsTab methods through
 * debouncing click listeners. It keeps those views so unbind can detach them, and a second unbind
 * throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  public GlobalSearchActivity target;

  public View view7f0907b2;

  public View view7f09077b;

  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string is used in
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_search_ser, "method 'rlSerTab'");
    view7f0907b2 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // calls rlSerTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSerTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_ins, "method 'rlInsTab'");
    view7f09077b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlInsTab();
      }
    });
  }

  /**
   * Clears target first, then removes both listeners so the views stop holding a reference to the
   * activity.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0907b2.setOnClickListener(null);
    view7f0907b2 = null;
    view7f09077b.setOnClickListener(null);
    view7f09077b = null;
  }
}
