/*
 * Connects the laboratory screen's layout to its activity. The constructor looks up each required
 * view in the inflated layout, stores it in the activity's fields, and attaches debounced click
 * listeners that forward taps to the activity's handler methods. Views that only have a handler
 * are kept on this object so their listeners can be removed later. unbind() reverses this by
 * clearing the activity's fields and detaching every listener. A second call to unbind() throws an
 * exception.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.CustomTextSwitcher;

/**
 * Binds LaboratoryMergerActivity's views and click handlers. unbind() may run only once.
 */
public class LaboratoryMergerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null when unbind() runs, which is how a repeated
   * unbind() is detected.
   */
  public LaboratoryMergerActivity target;

  /**
   * Each of these nine views is kept only so that unbind() can remove the click listener attached
   * to it.
   */
  public View tvLabMenuView;

  public View imgLabClearView;

  public View ctsLabNewsView;

  public View iFVLabBackView;

  public View tvLabListView;

  public View labPurchaseView;

  public View tvLabDemandRelView;

  public View tvLabTransView;

  public View tbvLabAdvisoryView;

  /**
   * Any layout id that is missing or has the wrong view type makes the Utils lookup throw. The
   * description string names the field or method, so the error message points at the failing
   * binding.
   */
  public LaboratoryMergerActivity_ViewBinding(final LaboratoryMergerActivity target, View source) {
    this.target = target;

    View view;
    target.rvLabInfo = Utils.findRequiredViewAsType(source, R.id.rvLabInfo, "field 'rvLabInfo'", AutoPollRecyclerView.class);
    target.rvLabHomeList = Utils.findRequiredViewAsType(source, R.id.rvLabHomeList, "field 'rvLabHomeList'", RecyclerView.class);
    target.llLabField = Utils.findRequiredViewAsType(source, R.id.llLabField, "field 'llLabField'", LinearLayout.class);
    // The view is looked up once and serves two roles: castView stores it in the activity field,
    // and the same view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tvLabMenu, "field 'tvLabMenu' and method 'tvLabMenu'");
    target.tvLabMenu = Utils.castView(view, R.id.tvLabMenu, "field 'tvLabMenu'", TextView.class);
    tvLabMenuView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // re-enabled, so a quick double tap calls tvLabMenu() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabMenu();
      }
    });
    target.etLabSearch = Utils.findRequiredViewAsType(source, R.id.etLabSearch, "field 'etLabSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgLabClear, "field 'imgLabClear' and method 'imgLabClear'");
    target.imgLabClear = Utils.castView(view, R.id.imgLabClear, "field 'imgLabClear'", ImageView.class);
    imgLabClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLabClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctsLabNews, "field 'ctsLabNews' and method 'ctsLabNews'");
    target.ctsLabNews = Utils.castView(view, R.id.ctsLabNews, "field 'ctsLabNews'", CustomTextSwitcher.class);
    ctsLabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ctsLabNews();
      }
    });
    target.llLabInfo = Utils.findRequiredViewAsType(source, R.id.llLabInfo, "field 'llLabInfo'", LinearLayout.class);
    target.llLabPoint = Utils.findRequiredViewAsType(source, R.id.llLabPoint, "field 'llLabPoint'", LinearLayout.class);
    target.nsvLabList = Utils.findRequiredViewAsType(source, R.id.nsvLabList, "field 'nsvLabList'", NestedScrollView.class);
    target.tvNoLab = Utils.findRequiredViewAsType(source, R.id.tvNoLab, "field 'tvNoLab'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    // These views are bound only to a method and have no field on the activity, so the only
    // reference to them is the one kept here.
    view = Utils.findRequiredView(source, R.id.IFVLabBack, "method 'IFVLabBack'");
    iFVLabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IFVLabBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabList, "method 'tvLabList'");
    tvLabListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabList();
      }
    });
    view = Utils.findRequiredView(source, R.id.LabPurchase, "method 'LabPurchase'");
    labPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LabPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabDemandRel, "method 'tvLabDemandRel'");
    tvLabDemandRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabDemandRel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabTrans, "method 'tvLabTrans'");
    tvLabTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabTrans();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbvLabAdvisory, "method 'tbvLabAdvisory'");
    tbvLabAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbvLabAdvisory();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A second call
    // therefore finds null and throws before touching views that were already cleared.
    LaboratoryMergerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLabInfo = null;
    target.rvLabHomeList = null;
    target.llLabField = null;
    target.tvLabMenu = null;
    target.etLabSearch = null;
    target.imgLabClear = null;
    target.ctsLabNews = null;
    target.llLabInfo = null;
    target.llLabPoint = null;
    target.nsvLabList = null;
    target.tvNoLab = null;
    target.tvBottomTip = null;

    // Each anonymous listener holds the activity. Setting the listeners to null stops the views
    // from keeping the activity alive and from calling its methods after unbind.
    tvLabMenuView.setOnClickListener(null);
    tvLabMenuView = null;
    imgLabClearView.setOnClickListener(null);
    imgLabClearView = null;
    ctsLabNewsView.setOnClickListener(null);
    ctsLabNewsView = null;
    iFVLabBackView.setOnClickListener(null);
    iFVLabBackView = null;
    tvLabListView.setOnClickListener(null);
    tvLabListView = null;
    labPurchaseView.setOnClickListener(null);
    labPurchaseView = null;
    tvLabDemandRelView.setOnClickListener(null);
    tvLabDemandRelView = null;
    tvLabTransView.setOnClickListener(null);
    tvLabTransView = null;
    tbvLabAdvisoryView.setOnClickListener(null);
    tbvLabAdvisoryView = null;
  }
}
