/*
 * Binds WxRemindActivity's views: the constructor looks up the title text view and the back view,
 * and routes debounced back clicks to target.tv_back(). unbind() undoes this and may run only
 * once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class WxRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public WxRemindActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  public View view7f090d40;

  public WxRemindActivity_ViewBinding(final WxRemindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted name
    // appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f090d40 = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    WxRemindActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
