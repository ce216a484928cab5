/*
 * Binds llNoResult and routes clicks on tvPosition to MyJobWantedActivity.tvPosition through a
 * debounced listener; unbind clears both and throws if it is called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class MyJobWantedActivity_ViewBinding implements Unbinder {
  public MyJobWantedActivity target;

  public View tvPositionClickView;

  public MyJobWantedActivity_ViewBinding(final MyJobWantedActivity target, View source) {
    this.target = target;

    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    View view;
    // tvPosition has a handler but no field, so only its view is kept, so that unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvPosition, "method 'tvPosition'");
    tvPositionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPosition();
      }
    });
  }

  @Override
  public void unbind() {
    MyJobWantedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared.
    this.target = null;

    target.llNoResult = null;

    tvPositionClickView.setOnClickListener(null);
    tvPositionClickView = null;
  }
}
