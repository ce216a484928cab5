/*
 * Fills GuideActivity's four view fields from its layout and wires imgGuideTo and tvSkip to the
 * methods of the same names through debouncing listeners. unbind sets those fields to null and
 * detaches both listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public View view7f090305;

  public View view7f090c9a;

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout.
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    // The view is looked up once and used both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.imgGuideTo, "field 'imgGuideTo' and method 'imgGuideTo'");
    target.imgGuideTo = Utils.castView(view, R.id.imgGuideTo, "field 'imgGuideTo'", TextView.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgGuideTo();
      }
    });
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'tvSkip'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    view7f090c9a = view;
    // The debouncer drops a second tap that follows too closely, so a double tap calls tvSkip
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkip();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable so its fields can be cleared after this.target is
    // set to null.
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPoint = null;
    target.imgGuideTo = null;
    target.vpGuide = null;
    target.tvSkip = null;

    // Removing the listeners drops their references to the activity held by the views.
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f090c9a.setOnClickListener(null);
    view7f090c9a = null;
  }
}
