/*
 * Connects NewsSearchActivity's annotated fields and click method to its layout. The constructor
 * looks up each required view by id, assigns it to the target and forwards clicks on the clear
 * icon to imgNewsClear(). unbind nulls those fields and removes the listener, and a second call
 * throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  public NewsSearchActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View imgNewsClearView;

  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without this icon fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.imgNewsClear, "field 'imgNewsClear' and method 'imgNewsClear'");
    target.imgNewsClear = Utils.castView(view, R.id.imgNewsClear, "field 'imgNewsClear'", ImageView.class);
    imgNewsClearView = view;
    // The debouncing listener ignores a click that comes in quick succession after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsClear();
      }
    });
    target.llNewsHot = Utils.findRequiredViewAsType(source, R.id.llNewsHot, "field 'llNewsHot'", LinearLayout.class);
    target.tvHotTip = Utils.findRequiredViewAsType(source, R.id.tvHotTip, "field 'tvHotTip'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsSearchActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNewsClear = null;
    target.llNewsHot = null;
    target.tvHotTip = null;

    imgNewsClearView.setOnClickListener(null);
    imgNewsClearView = null;
  }
}
