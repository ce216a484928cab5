/*
 * Connects BusinessListActivity's ButterKnife fields and click methods to the views in its layout.
 * The constructor looks up each required view in source, assigns it to the target and routes
 * clicks on tvBusAdd, tv_submit and tv_back through DebouncingOnClickListener to the matching
 * target methods. It keeps each clickable view in a field so unbind can detach its listener.
 * unbind clears the target's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BusinessListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public BusinessListActivity target;

  /**
   * Keeps the tvBusAdd view so unbind can remove its click listener.
   */
  public View view7f090a0e;

  public View view7f090ff3;

  public View view7f090d40;

  /**
   * Utils here is ButterKnife's internal helper, not the app's Utils.
   */
  public BusinessListActivity_ViewBinding(final BusinessListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click handler. The description string names both so
    // that a missing id reports which bindings it breaks.
    view = Utils.findRequiredView(source, R.id.tvBusAdd, "field 'mTvBusDzAdd' and method 'tvBusAdd'");
    target.mTvBusDzAdd = Utils.castView(view, R.id.tvBusAdd, "field 'mTvBusDzAdd'", TextView.class);
    view7f090a0e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBusAdd();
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
    target.rlBusList = Utils.findRequiredViewAsType(source, R.id.rlBusList, "field 'rlBusList'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    // tv_back has no field on the target; only its click handler is bound.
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
    BusinessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even a partly failed unbind counts as
    // done.
    this.target = null;

    target.mTvTitle = null;
    target.mTvBusDzAdd = null;
    target.tvMenu = null;
    target.rlBusList = null;
    target.tvNoResult = null;

    // Listeners are removed before the view references are dropped.
    view7f090a0e.setOnClickListener(null);
    view7f090a0e = null;
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
