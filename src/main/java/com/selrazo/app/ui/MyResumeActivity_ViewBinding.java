/*
 * Connects MyResumeActivity to its layout through ButterKnife: the constructor stores the
 * tv_submit view in tvSave and wires debounced clicks on tv_submit and tv_back to the activity
 * methods of the same names, and unbind reverses each step.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class MyResumeActivity_ViewBinding implements Unbinder {
  public MyResumeActivity target;

  /**
   * Kept only so that unbind can remove the listener attached to this view.
   */
  public View view7f090ff3;

  public View view7f090d40;

  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSave' and method 'tv_submit'");
    target.tvSave = Utils.castView(view, R.id.tv_submit, "field 'tvSave'", TextView.class);
    view7f090ff3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;

    // The anonymous listeners hold the activity, so removing them drops each view's reference to
    // it.
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
