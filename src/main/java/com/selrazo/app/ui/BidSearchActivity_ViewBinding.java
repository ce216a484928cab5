/*
 * Binds the search page's clear icon to BidSearchActivity.imgBidClear, both as the field and as
 * the debounced click handler. unbind nulls the field, detaches the listener and throws if called
 * a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BidSearchActivity_ViewBinding implements Unbinder {
  public BidSearchActivity target;

  public View viewImgBidClear;

  public BidSearchActivity_ViewBinding(final BidSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBidClear, "field 'imgBidClear' and method 'imgBidClear'");
    target.imgBidClear = Utils.castView(view, R.id.imgBidClear, "field 'imgBidClear'", ImageView.class);
    viewImgBidClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBidClear();
      }
    });
  }

  @Override
  public void unbind() {
    BidSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second call hit the check above.
    this.target = null;

    target.imgBidClear = null;

    viewImgBidClear.setOnClickListener(null);
    viewImgBidClear = null;
  }
}
