/*
 * Connects the activity's annotated fields and click methods to views in its layout. The
 * constructor finds each required view, stores it into the activity's field, and attaches a
 * debouncing click listener that calls the matching method. It keeps its own references to the
 * clicked views so unbind can detach their listeners. It also clears the activity's fields, and a
 * second unbind call fails.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveMallActivity_ViewBinding implements Unbinder {
  public LiveMallActivity target;

  public View tvMenu;

  public View tvSelected;

  public View tvLiveFollow;

  /**
   * Back button view; it has no activity field and is kept only so its listener can be removed.
   */
  public View view2;

  public LiveMallActivity_ViewBinding(final LiveMallActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click method, and the description string names both
    // in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_submit, "field 'tvMenu'", TextView.class);
    this.tvMenu = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap runs tv_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelected, "field 'tvSelected' and method 'tvSelected'");
    target.tvSelected = Utils.castView(view, R.id.tvSelected, "field 'tvSelected'", TextView.class);
    this.tvSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveFollow, "field 'tvLiveFollow' and method 'tvLiveFollow'");
    target.tvLiveFollow = Utils.castView(view, R.id.tvLiveFollow, "field 'tvLiveFollow'", TextView.class);
    this.tvLiveFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLiveFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    LiveMallActivity target = this.target;
    // The target is nulled on the first call, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.tvSelected = null;
    target.tvLiveFollow = null;

    // Listeners are removed through the binding's own view references, because the activity's
    // fields have already been nulled above.
    this.tvMenu.setOnClickListener(null);
    this.tvMenu = null;
    this.tvSelected.setOnClickListener(null);
    this.tvSelected = null;
    this.tvLiveFollow.setOnClickListener(null);
    this.tvLiveFollow = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;
  }
}
