/*
 * Binds only BusManActivity's tvNoBidding field, because the activity finds its other views
 * itself. unbind nulls that field and throws if the binding was already cleared.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BusManActivity_ViewBinding implements Unbinder {
  public BusManActivity target;

  public BusManActivity_ViewBinding(BusManActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_no_bidding or if that view is not a TextView.
    target.tvNoBidding = Utils.findRequiredViewAsType(source, R.id.tv_no_bidding, "field 'tvNoBidding'", TextView.class);
  }

  @Override
  public void unbind() {
    BusManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoBidding = null;
  }
}
