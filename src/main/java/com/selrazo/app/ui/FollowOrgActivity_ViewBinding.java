/*
 * Connects FollowOrgActivity to its layout: the constructor finds each required view by id, stores
 * it in the activity's field, and attaches click listeners that call the activity's matching
 * handler methods. unbind reverses this by nulling those fields and detaching the listeners, and
 * it may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Holds the activity and the clicked views so unbind can clear both.
 */
public class FollowOrgActivity_ViewBinding implements Unbinder {
  public FollowOrgActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  public View tvSubmitView;
  public View imgClearView;
  public View tvBackView;
  public View tvCancelFollowView;

  /**
   * Each findRequired call throws if the id is absent from source, and the quoted text names the
   * field or method in that error.
   */
  public FollowOrgActivity_ViewBinding(final FollowOrgActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_submit is both stored as tvManager and wired to tv_submit, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvManager' and method 'tv_submit'");
    target.tvManager = Utils.castView(view, R.id.tv_submit, "field 'tvManager'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession and forwards the
    // remaining ones to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
    target.tvNoFollow = Utils.findRequiredViewAsType(source, R.id.tvNoFollow, "field 'tvNoFollow'", TextView.class);
    target.etFollowSearch = Utils.findRequiredViewAsType(source, R.id.etFollowSearch, "field 'etFollowSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClear();
      }
    });
    target.llNoFollow = Utils.findRequiredViewAsType(source, R.id.llNoFollow, "field 'llNoFollow'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvOrgCount = Utils.findRequiredViewAsType(source, R.id.tvOrgCount, "field 'tvOrgCount'", TextView.class);
    // tv_back and tvCancelFollow get only a click listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelFollow, "method 'tvCancelFollow'");
    tvCancelFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelFollow();
      }
    });
  }

  @Override
  public void unbind() {
    FollowOrgActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvManager = null;
    target.rvFollow = null;
    target.tvNoFollow = null;
    target.etFollowSearch = null;
    target.imgClear = null;
    target.llNoFollow = null;
    target.rlSearch = null;
    target.rlBottom = null;
    target.tvOrgCount = null;

    // Detaching the listeners drops their references to the activity before the view fields are
    // cleared.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCancelFollowView.setOnClickListener(null);
    tvCancelFollowView = null;
  }
}
