/*
 * Binds only tvNoContent of HotBusActivity and fails at bind time if the layout lacks it. unbind
 * nulls the field and throws if it is called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class HotBusActivity_ViewBinding implements Unbinder {
  public HotBusActivity target;

  public HotBusActivity_ViewBinding(HotBusActivity target, View source) {
    this.target = target;

    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tvNoContent, "field 'tvNoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HotBusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoContent = null;
  }
}
