/*
 * Connects the activity's annotated view fields to views found under a source view and attaches
 * click handlers for the clear icon, the menu and the back button, each forwarding to the
 * activity's method through a DebouncingOnClickListener. The constructor does every lookup, and
 * ButterKnife's findRequiredView fails when a required id is absent. unbind reverses all of it: it
 * nulls the fields, removes the three listeners and, through the cleared target, throws
 * IllegalStateException on a second call.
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

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; set to null on unbind to mark the bindings as
   * cleared.
   */
  private BusinessDetailActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener later.
   */
  private View view7f0902f8;

  private View view7f090ff3;

  private View view7f090d40;

  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    target.mRvBusList = Utils.findRequiredViewAsType(source, R.id.rv_bus_list, "field 'mRvBusList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_bus_search, "field 'mEtSearch'", EditText.class);
    // One lookup both fills the field and receives the click handler; the message names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.imgEditClear, "field 'imgEditClear' and method 'imgEditClear'");
    target.imgEditClear = Utils.castView(view, R.id.imgEditClear, "field 'imgEditClear'", ImageView.class);
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgEditClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_submit, "field 'tvMenu'", TextView.class);
    view7f090ff3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.llBidType = Utils.findRequiredViewAsType(source, R.id.llBidType, "field 'llBidType'", LinearLayout.class);
    target.nsvBus = Utils.findRequiredViewAsType(source, R.id.nsvBus, "field 'nsvBus'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    // tv_back has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // Guards against a second unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tvNoResult = null;
    target.mRvBusList = null;
    target.mEtSearch = null;
    target.imgEditClear = null;
    target.tvMenu = null;
    target.llBidType = null;
    target.nsvBus = null;
    target.tvBottomTip = null;

    // Removing listeners stops the views from keeping the activity reachable through the anonymous
    // handlers.
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
