/*
 * Binds a MyLaunchActivity to its layout. The constructor fills tv_title, tabLayout and viewPager
 * from source with type checks. It also wires iv_back to back() through a debouncing listener kept
 * in view7f0903cb. unbind nulls those fields and detaches the listener, and it throws if called a
 * second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.view.NonSwipeableViewPager;

public class MyLaunchActivity_ViewBinding implements Unbinder {
  public MyLaunchActivity target;

  public View view7f0903cb;

  public MyLaunchActivity_ViewBinding(final MyLaunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the description string when the id is missing or the view
    // has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    // iv_back only gets a click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyLaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
