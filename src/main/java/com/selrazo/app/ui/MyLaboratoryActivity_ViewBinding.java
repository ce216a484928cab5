/*
 * Connects a MyLaboratoryActivity to its layout. The constructor looks up four views under the
 * source root and stores three of them in the activity's TextView fields. It gives all four a
 * debouncing click listener that calls the activity method of the same name. Each looked-up view
 * is also kept in a field of this binding so unbind can later detach its listener. Unbind works
 * once; a second call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class MyLaboratoryActivity_ViewBinding implements Unbinder {
  public MyLaboratoryActivity target;

  public View view7f090c2b;

  public View view7f090ce9;

  public View view7f090ba4;

  public View view7f0902c1;

  /**
   * Each view comes from findRequiredView, which fails with the description string when the id is
   * absent from source. It is then cast to TextView where the activity has a field for it.
   */
  public MyLaboratoryActivity_ViewBinding(final MyLaboratoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvPurDemand, "field 'tvPurDemand' and method 'tvPurDemand'");
    target.tvPurDemand = Utils.castView(view, R.id.tvPurDemand, "field 'tvPurDemand'", TextView.class);
    view7f090c2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPurDemand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransDemand, "field 'tvTransDemand' and method 'tvTransDemand'");
    target.tvTransDemand = Utils.castView(view, R.id.tvTransDemand, "field 'tvTransDemand'", TextView.class);
    view7f090ce9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTransDemand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'tvMenu'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    view7f090ba4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMenu();
      }
    });
    // ifvLabBack gets only a click handler and no activity field, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.ifvLabBack, "method 'ifvLabBack'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvLabBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyLaboratoryActivity target = this.target;
    // Clearing target first makes any repeated unbind stop here instead of working on an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields set in the constructor are nulled here.
    target.tvPurDemand = null;
    target.tvTransDemand = null;
    target.tvMenu = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f090c2b.setOnClickListener(null);
    view7f090c2b = null;
    view7f090ce9.setOnClickListener(null);
    view7f090ce9 = null;
    view7f090ba4.setOnClickListener(null);
    view7f090ba4 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
