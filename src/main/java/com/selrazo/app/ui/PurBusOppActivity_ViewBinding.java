/*
 * Binds PurBusOppActivity's tv_submit view to its tvMenu field and routes clicks through a
 * debouncing listener to tv_submit(). unbind reverses both and throws IllegalStateException if
 * called twice.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class PurBusOppActivity_ViewBinding implements Unbinder {
  public PurBusOppActivity target;

  public View tvSubmitView;

  public PurBusOppActivity_ViewBinding(final PurBusOppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_submit, "field 'tvMenu'", TextView.class);
    // Kept so that unbind can detach the listener.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  @Override
  public void unbind() {
    PurBusOppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
