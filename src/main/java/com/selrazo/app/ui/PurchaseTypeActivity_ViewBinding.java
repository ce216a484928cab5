/*
 * Binds PurchaseTypeActivity's title view and back click to its layout. unbind clears the title
 * field and the back listener, and it throws if the bindings were already cleared.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class PurchaseTypeActivity_ViewBinding implements Unbinder {
  public PurchaseTypeActivity target;

  public View tvBackView;

  public PurchaseTypeActivity_ViewBinding(final PurchaseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is required: findRequiredView throws if R.id.tv_back is absent.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseTypeActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
