/*
 * Connects VipRenewActivity's annotated fields and click method to views under the given root. The
 * constructor fills imgUserHead, cb_agree and tv_agree_tip, failing if an id is missing or has the
 * wrong type. It also wires the renew button to tv_vip_renew through a debouncing listener, and
 * unbind undoes all of this once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class VipRenewActivity_ViewBinding implements Unbinder {
  private VipRenewActivity target;

  private View tvVipRenewView;

  @UiThread
  public VipRenewActivity_ViewBinding(VipRenewActivity target, View source) {
    this.target = target;

    View view;
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.imgUserHead, "field 'imgUserHead'", ImageView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_agree_tip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tv_agree_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_renew, "method 'tv_vip_renew'");
    tvVipRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_vip_renew();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRenewActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserHead = null;
    target.cb_agree = null;
    target.tv_agree_tip = null;

    // Removing the listener drops the target reference captured by the anonymous listener.
    tvVipRenewView.setOnClickListener(null);
    tvVipRenewView = null;
  }
}
