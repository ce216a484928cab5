/*
 * Connects LaunchSuccessActivity's title, product label and two lists to its fields, and routes
 * taps on the back, my-launches and continue views to back(), myLaunch() and continueLaunch()
 * through debounced listeners. unbind() nulls the fields and detaches those three listeners. A
 * second call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds LaunchSuccessActivity's views and its three click handlers.
 */
public class LaunchSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled at the start of unbind() so a repeated call is detected.
   */
  public LaunchSuccessActivity target;

  /**
   * The three clickable views have no activity fields, so these references exist only for removing
   * their listeners in unbind().
   */
  public View viewBack;

  public View viewMyLaunch;

  public View viewContinueLaunch;

  /**
   * A missing or wrongly typed view throws immediately, naming the field or method from the
   * description string.
   */
  public LaunchSuccessActivity_ViewBinding(final LaunchSuccessActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_launch_goods = Utils.findRequiredViewAsType(source, R.id.tv_launch_goods, "field 'tv_launch_goods'", TextView.class);
    target.recycler_view_regular = Utils.findRequiredViewAsType(source, R.id.recycler_view_regular, "field 'recycler_view_regular'", RecyclerView.class);
    target.recycler_view_group = Utils.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recycler_view_group'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Debouncing drops a second tap made before the first is re-enabled, so back() is not run
    // twice for a double tap.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    viewMyLaunch = Utils.findRequiredView(source, R.id.tv_my_launch, "method 'myLaunch'");
    viewMyLaunch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myLaunch();
      }
    });
    viewContinueLaunch = Utils.findRequiredView(source, R.id.tv_continue_launch, "method 'continueLaunch'");
    viewContinueLaunch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueLaunch();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before anything else, so a second unbind() throws instead
    // of dereferencing the views that were already nulled.
    LaunchSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_launch_goods = null;
    target.recycler_view_regular = null;
    target.recycler_view_group = null;

    // Removing the listeners drops their captured reference to the activity, so late taps cannot
    // reach it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyLaunch.setOnClickListener(null);
    viewMyLaunch = null;
    viewContinueLaunch.setOnClickListener(null);
    viewContinueLaunch = null;
  }
}
