/*
 * Connects an InquiryMarketActivity to its layout. The constructor looks up four views in the
 * given source view, stores three of them as TextView fields on the activity, and routes clicks on
 * all four to same-named activity methods. The View fields here keep each clicked view so that
 * unbind can detach its listener. unbind may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InquiryMarketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already unbound.
   */
  public InquiryMarketActivity target;

  public View tvInqSerView;
  public View tvInqInsView;
  public View tvInqMenuView;
  public View ifvInqBackView;

  public InquiryMarketActivity_ViewBinding(final InquiryMarketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvInqSer, "field 'tvInqSer' and method 'tvInqSer'");
    target.tvInqSer = Utils.castView(view, R.id.tvInqSer, "field 'tvInqSer'", TextView.class);
    tvInqSerView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // it posts after the first one, so a double tap calls tvInqSer() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInqIns, "field 'tvInqIns' and method 'tvInqIns'");
    target.tvInqIns = Utils.castView(view, R.id.tvInqIns, "field 'tvInqIns'", TextView.class);
    tvInqInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqIns();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInqMenu, "field 'tvInqMenu' and method 'tvInqMenu'");
    target.tvInqMenu = Utils.castView(view, R.id.tvInqMenu, "field 'tvInqMenu'", TextView.class);
    tvInqMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqMenu();
      }
    });
    // ifvInqBack is bound for its click only, so the activity has no field for it to clear.
    view = Utils.findRequiredView(source, R.id.ifvInqBack, "method 'ifvInqBack'");
    ifvInqBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvInqBack();
      }
    });
  }

  @Override
  public void unbind() {
    InquiryMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInqSer = null;
    target.tvInqIns = null;
    target.tvInqMenu = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped.
    tvInqSerView.setOnClickListener(null);
    tvInqSerView = null;
    tvInqInsView.setOnClickListener(null);
    tvInqInsView = null;
    tvInqMenuView.setOnClickListener(null);
    tvInqMenuView = null;
    ifvInqBackView.setOnClickListener(null);
    ifvInqBackView = null;
  }
}
