/*
 * Binds the tvChoseArea view into AreaTestActivity and routes its clicks to tvChoseArea() through
 * a listener that ignores rapid repeat clicks; unbind clears both.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AreaTestActivity_ViewBinding implements Unbinder {
  public AreaTestActivity target;

  public View tvChoseAreaView;

  public AreaTestActivity_ViewBinding(final AreaTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tvChoseArea, "field 'tvChoseArea' and method 'tvChoseArea'");
    target.tvChoseArea = Utils.castView(view, R.id.tvChoseArea, "field 'tvChoseArea'", TextView.class);
    tvChoseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChoseArea();
      }
    });
  }

  @Override
  public void unbind() {
    AreaTestActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoseArea = null;

    tvChoseAreaView.setOnClickListener(null);
    tvChoseAreaView = null;
  }
}
