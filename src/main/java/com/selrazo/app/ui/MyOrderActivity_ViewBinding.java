/*
 * Binds MyOrderActivity's tvOrderMenu field and routes its clicks to tvMenu() through a debouncing
 * listener kept in view7f090bf5. unbind nulls the field and detaches the listener, and it throws
 * when the bindings were already cleared.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  public View view7f090bf5;

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOrderMenu, "field 'tvOrderMenu' and method 'tvMenu'");
    target.tvOrderMenu = Utils.castView(view, R.id.tvOrderMenu, "field 'tvOrderMenu'", TextView.class);
    view7f090bf5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMenu();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Clearing target before the field and listener makes a repeated unbind throw instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderMenu = null;

    view7f090bf5.setOnClickListener(null);
    view7f090bf5 = null;
  }
}
