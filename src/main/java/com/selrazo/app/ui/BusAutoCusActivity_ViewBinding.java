/*
 * Binds BusAutoCusActivity's title and switch fields to views in its layout and sends clicks on
 * the back view to tv_back. unbind nulls both fields, removes the click listener and throws if it
 * is called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BusAutoCusActivity_ViewBinding implements Unbinder {
  public BusAutoCusActivity target;

  /**
   * Holds the tv_back view so unbind can take its listener off.
   */
  public View view7f090d40;

  public BusAutoCusActivity_ViewBinding(final BusAutoCusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swBusCusStatus = Utils.findRequiredViewAsType(source, R.id.swBusCusStatus, "field 'swBusCusStatus'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    BusAutoCusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the check above catches a repeated unbind.
    this.target = null;

    target.tvTitle = null;
    target.swBusCusStatus = null;

    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
