/*
 * Connects BidAddressActivity's annotated fields and click methods to views found under a source
 * view. The constructor looks up each id, requiring it to exist and have the expected type,
 * assigns it to the target and wires rlAllBg and tv_back clicks to the methods of the same names
 * through debouncing listeners. unbind may run only once: it nulls the target's view fields,
 * removes both listeners and throws IllegalStateException on a second call.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BidAddressActivity_ViewBinding implements Unbinder {
  public BidAddressActivity target;

  public View rlAllBgView;

  public View tvBackView;

  public BidAddressActivity_ViewBinding(final BidAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurLocation = Utils.findRequiredViewAsType(source, R.id.tvCurLocation, "field 'tvCurLocation'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvAllLine = Utils.findRequiredViewAsType(source, R.id.tvAllLine, "field 'tvAllLine'", TextView.class);
    // The view is also kept in rlAllBgView because unbind must remove its listener after the
    // target field is cleared.
    view = Utils.findRequiredView(source, R.id.rlAllBg, "field 'rlAllBg' and method 'rlAllBg'");
    target.rlAllBg = Utils.castView(view, R.id.rlAllBg, "field 'rlAllBg'", RelativeLayout.class);
    rlAllBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rlAllBg();
      }
    });
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    // tv_back has no field on the target, only a click method, so this class holds the view
    // itself.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    BidAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurLocation = null;
    target.mTvTitle = null;
    target.tvAllLine = null;
    target.rlAllBg = null;
    target.llLeft = null;
    target.llRight = null;

    rlAllBgView.setOnClickListener(null);
    rlAllBgView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
