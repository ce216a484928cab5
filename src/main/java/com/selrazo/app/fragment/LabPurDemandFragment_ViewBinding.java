/*
 * Connects LabPurDemandFragment's annotated fields and click methods to views in its inflated
 * layout, and undoes that in unbind. The constructor looks up each required view and casts it into
 * the fragment's field. For the clickable views it installs a debouncing listener that calls the
 * matching fragment method, and keeps those views in fields so unbind can remove their listeners.
 * unbind may be called once per binding.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LabPurDemandFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public LabPurDemandFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  public View demStatus1ClickView;

  public View demStatus2ClickView;

  public View demStatus3ClickView;

  public View demStatus4ClickView;

  public View labReleaseClickView;

  public LabPurDemandFragment_ViewBinding(final LabPurDemandFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tvDemStatus1, "field 'tvDemStatus1' and method 'tvDemStatus1'");
    target.tvDemStatus1 = Utils.castView(view, R.id.tvDemStatus1, "field 'tvDemStatus1'", TextView.class);
    demStatus1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so rapid
    // taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDemStatus1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemStatus2, "field 'tvDemStatus2' and method 'tvDemStatus2'");
    target.tvDemStatus2 = Utils.castView(view, R.id.tvDemStatus2, "field 'tvDemStatus2'", TextView.class);
    demStatus2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDemStatus2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemStatus3, "field 'tvDemStatus3' and method 'tvDemStatus3'");
    target.tvDemStatus3 = Utils.castView(view, R.id.tvDemStatus3, "field 'tvDemStatus3'", TextView.class);
    demStatus3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDemStatus3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemStatus4, "field 'tvDemStatus4' and method 'tvDemStatus4'");
    target.tvDemStatus4 = Utils.castView(view, R.id.tvDemStatus4, "field 'tvDemStatus4'", TextView.class);
    demStatus4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDemStatus4();
      }
    });
    // These views take no click handler, so each is looked up and cast in one step.
    target.rvPurDemand = Utils.findRequiredViewAsType(source, R.id.rvPurDemand, "field 'rvPurDemand'", RecyclerView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    target.nsvPurDem = Utils.findRequiredViewAsType(source, R.id.nsvPurDem, "field 'nsvPurDem'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    // tvLabRel has only a click method and no field, so the view is not stored on target.
    view = Utils.findRequiredView(source, R.id.tvLabRel, "method 'tvLabRel'");
    labReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabRel();
      }
    });
  }

  @Override
  public void unbind() {
    LabPurDemandFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds the destroyed layout.
    target.tvDemStatus1 = null;
    target.tvDemStatus2 = null;
    target.tvDemStatus3 = null;
    target.tvDemStatus4 = null;
    target.rvPurDemand = null;
    target.llNoResult = null;
    target.nsvPurDem = null;
    target.tvBottomTip = null;

    // Listeners are removed because each refers to target and would keep the fragment reachable
    // from the views.
    demStatus1ClickView.setOnClickListener(null);
    demStatus1ClickView = null;
    demStatus2ClickView.setOnClickListener(null);
    demStatus2ClickView = null;
    demStatus3ClickView.setOnClickListener(null);
    demStatus3ClickView = null;
    demStatus4ClickView.setOnClickListener(null);
    demStatus4ClickView = null;
    labReleaseClickView.setOnClickListener(null);
    labReleaseClickView = null;
  }
}
