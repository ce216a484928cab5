/*
 * Connects the success screen to its layout. The constructor finds the title view and gives the
 * back view and the look-progress view listeners that call back() and lookProgress() on the
 * activity. unbind reverses this once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds the success screen's title and its two click handlers.
 */
public class RightsProtectionRegistrationSuccessActivity_ViewBinding implements Unbinder {
  public RightsProtectionRegistrationSuccessActivity target;

  public View viewBack;

  public View viewLookProgress;

  /**
   * The layout under source must contain all three ids, or findRequiredView throws
   * IllegalStateException with the quoted description. The click views are kept in fields so
   * unbind can remove their listeners later.
   */
  public RightsProtectionRegistrationSuccessActivity_ViewBinding(final RightsProtectionRegistrationSuccessActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    viewLookProgress = Utils.findRequiredView(source, R.id.tv_look_progress, "method 'lookProgress'");
    viewLookProgress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookProgress();
      }
    });
  }

  /**
   * unbind can run only once. Setting target to null marks the binding as cleared, so a second
   * call throws. The listeners hold the activity through target and are removed from the views.
   */
  @Override
  public void unbind() {
    RightsProtectionRegistrationSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLookProgress.setOnClickListener(null);
    viewLookProgress = null;
  }
}
