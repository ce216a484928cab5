/*
 * Connects ProtectMyRightsDetailActivity's bound fields and click methods to views found under a
 * source view. The constructor looks up four required views and assigns them. It then wires the
 * back view and the customer-service phone view to back() and layout_kefu_phone() through
 * debouncing listeners. unbind reverses all of this by nulling the fields and removing the
 * listeners, and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class ProtectMyRightsDetailActivity_ViewBinding implements Unbinder {
  public ProtectMyRightsDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the iv_back view.
   */
  public View view7f0901ed;

  /**
   * Kept so unbind can remove the listener from the layout_kefu_phone view.
   */
  public View view7f090225;

  @UiThread
  public ProtectMyRightsDetailActivity_ViewBinding(final ProtectMyRightsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_tip = Utils.findRequiredViewAsType(source, R.id.tv_right_tip, "field 'tv_right_tip'", TextView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.iv_kefu_pic = Utils.findRequiredViewAsType(source, R.id.iv_kefu_pic, "field 'iv_kefu_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0901ed = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kefu_phone, "method 'layout_kefu_phone'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_kefu_phone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtectMyRightsDetailActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_tip = null;
    target.tv_productName = null;
    target.iv_kefu_pic = null;

    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
