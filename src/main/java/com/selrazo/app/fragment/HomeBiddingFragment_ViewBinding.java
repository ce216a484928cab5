/*
 * Binds the bottom-tip TextView of the bidding layout into `HomeBiddingFragment.tvBottomTip` and
 * clears it on `unbind()`. A second `unbind()` throws `IllegalStateException`, because `target` is
 * nulled the first time. No listeners are attached, so nothing else needs releasing.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class HomeBiddingFragment_ViewBinding implements Unbinder {
  public HomeBiddingFragment target;

  @UiThread
  public HomeBiddingFragment_ViewBinding(HomeBiddingFragment target, View source) {
    this.target = target;

    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBiddingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomTip = null;
  }
}
