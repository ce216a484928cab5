/*
 * Connects ShopCTypeActivity's title, category container and empty-tip views to its fields and
 * sends clicks on the back view to tv_back(). unbind() nulls those fields and removes the
 * listener, and it throws IllegalStateException if called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class ShopCTypeActivity_ViewBinding implements Unbinder {
  public ShopCTypeActivity target;

  public View view7f090d40;

  public ShopCTypeActivity_ViewBinding(final ShopCTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llShopType = Utils.findRequiredViewAsType(source, R.id.llShopType, "field 'llShopType'", LinearLayout.class);
    target.tvNoType = Utils.findRequiredViewAsType(source, R.id.tvNoType, "field 'tvNoType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    // Kept only so that unbind() can detach the back view's listener.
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
    ShopCTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llShopType = null;
    target.tvNoType = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity.
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
