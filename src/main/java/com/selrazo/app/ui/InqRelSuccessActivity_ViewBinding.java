/*
 * Connects an InqRelSuccessActivity to its layout. The constructor stores the continue text, the
 * goods list, its container and the scroll view in the activity's fields. It also routes clicks on
 * the continue, back and view-inquiry views to the matching activity methods. The clicked views
 * are held here so that unbind can remove their listeners and clear the activity's fields, and
 * unbind may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InqRelSuccessActivity_ViewBinding implements Unbinder {
  public InqRelSuccessActivity target;

  public View view7f090c41;

  public View view7f090d40;

  public View view7f090d0d;

  public InqRelSuccessActivity_ViewBinding(final InqRelSuccessActivity target, View source) {
    this.target = target;

    View view;
    // tvRelContinue is both a field and a click target. It is therefore found once as a plain
    // View, cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tvRelContinue, "field 'tvRelContinue' and method 'tvRelContinue'");
    target.tvRelContinue = Utils.castView(view, R.id.tvRelContinue, "field 'tvRelContinue'", TextView.class);
    view7f090c41 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRelContinue();
      }
    });
    target.mRvRecGoods = Utils.findRequiredViewAsType(source, R.id.rvRecGoods, "field 'mRvRecGoods'", RecyclerView.class);
    target.llRecGoods = Utils.findRequiredViewAsType(source, R.id.llRecGoods, "field 'llRecGoods'", LinearLayout.class);
    target.nsvInqSuc = Utils.findRequiredViewAsType(source, R.id.nsvInqSuc, "field 'nsvInqSuc'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewInq, "method 'tvViewInq'");
    view7f090d0d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvViewInq();
      }
    });
  }

  @Override
  public void unbind() {
    InqRelSuccessActivity target = this.target;
    // Because target is cleared first, a second unbind fails here and never touches views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelContinue = null;
    target.mRvRecGoods = null;
    target.llRecGoods = null;
    target.nsvInqSuc = null;

    // Removing the listeners stops the released views from keeping the activity reachable through
    // the click callbacks.
    view7f090c41.setOnClickListener(null);
    view7f090c41 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f090d0d.setOnClickListener(null);
    view7f090d0d = null;
  }
}
