/*
 * Fills HomeSerFragment's tvBottomTip and imgNoSer from the inflated layout by id, and fails if
 * either is missing or has the wrong type. unbind nulls them once.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class HomeSerFragment_ViewBinding implements Unbinder {
  public HomeSerFragment target;

  public HomeSerFragment_ViewBinding(HomeSerFragment target, View source) {
    this.target = target;

    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.imgNoSer = Utils.findRequiredViewAsType(source, R.id.imgNoSer, "field 'imgNoSer'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSerFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomTip = null;
    target.imgNoSer = null;
  }
}
