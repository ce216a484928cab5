/*
 * Connects VideoActivity's tab bar, content container and right-menu text view to their layout
 * views, and forwards taps on that text view and on the back icon to tvRightMenu and ifvBack;
 * unbind reverses all of it.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;

public class VideoActivity_ViewBinding implements Unbinder {
  public VideoActivity target;

  public View tvRightMenuView;
  public View ifvBackView;

  /**
   * Each lookup throws if the id is missing from source or has the wrong type, so the layout must
   * contain all four ids.
   */
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.tabVideo = Utils.findRequiredViewAsType(source, R.id.tabVideo, "field 'tabVideo'", TabLayout.class);
    target.fmVideoContent = Utils.findRequiredViewAsType(source, R.id.fmVideoContent, "field 'fmVideoContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRightMenu, "field 'tvRightMenu' and method 'tvRightMenu'");
    target.tvRightMenu = Utils.castView(view, R.id.tvRightMenu, "field 'tvRightMenu'", TextView.class);
    // Clicked views are kept so unbind can detach their listeners.
    tvRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRightMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifvBack, "method 'ifvBack'");
    ifvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvBack();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabVideo = null;
    target.fmVideoContent = null;
    target.tvRightMenu = null;

    tvRightMenuView.setOnClickListener(null);
    tvRightMenuView = null;
    ifvBackView.setOnClickListener(null);
    ifvBackView = null;
  }
}
