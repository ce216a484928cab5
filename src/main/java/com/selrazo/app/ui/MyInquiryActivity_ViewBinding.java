/*
 * Connects MyInquiryActivity to its inflated layout: the constructor looks up each view by id,
 * stores it in the activity's fields and attaches click listeners that call the activity's handler
 * methods, while unbind reverses all of it. The constructor must finish before unbind is called,
 * because unbind dereferences the click-view fields the constructor saved. The target field
 * doubles as a state flag: it is non-null while bound and null once cleared.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is what makes a second unbind
   * throw.
   */
  public MyInquiryActivity target;

  /**
   * Holds the tv_menu view, not a submit view, so unbind can remove its listener; the other
   * ...ClickView fields do the same for their own ids.
   */
  public View submitClickView;

  public View inqAllClickView;

  public View inqExamineClickView;

  public View inqReceiveClickView;

  public View inqInQuoClickView;

  public View inqFinishedClickView;

  public View inqReleaseClickView;

  public View backClickView;

  /**
   * Every lookup here is required: if an id is missing from source, or castView finds a different
   * view type, ButterKnife throws at once with the quoted description, so a layout change that
   * drops one of these views fails here rather than as a later null.
   */
  public MyInquiryActivity_ViewBinding(final MyInquiryActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup of tv_menu serves both the tvMenu field and the tvMenu() handler.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'tvMenu'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    submitClickView = view;
    // The debounced listener ignores further clicks until the main thread has re-enabled it, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMenu();
      }
    });
    // The list only gets a field and no click handler, so unbind merely nulls it.
    target.rvMyInq = Utils.findRequiredViewAsType(source, R.id.rv_my_inq, "field 'rvMyInq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_inq_all, "field 'tvInqAll' and method 'tvInqAll'");
    target.tvInqAll = Utils.castView(view, R.id.tv_inq_all, "field 'tvInqAll'", TextView.class);
    inqAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inq_examine, "field 'tvInqExamine' and method 'tvInqExamine'");
    target.tvInqExamine = Utils.castView(view, R.id.tv_inq_examine, "field 'tvInqExamine'", TextView.class);
    inqExamineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqExamine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inq_receive, "field 'tvInqReceive' and method 'tvInqReceive'");
    target.tvInqReceive = Utils.castView(view, R.id.tv_inq_receive, "field 'tvInqReceive'", TextView.class);
    inqReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inq_in_quo, "field 'tvInqInQuo' and method 'tvInqInQuo'");
    target.tvInqInQuo = Utils.castView(view, R.id.tv_inq_in_quo, "field 'tvInqInQuo'", TextView.class);
    inqInQuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqInQuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inq_finished, "field 'tvInqFinished' and method 'tvInqFinished'");
    target.tvInqFinished = Utils.castView(view, R.id.tv_inq_finished, "field 'tvInqFinished'", TextView.class);
    inqFinishedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqFinished();
      }
    });
    // serMyInq, llNoInq and tvNoInqTip are bound as fields only, with no listeners.
    target.serMyInq = Utils.findRequiredViewAsType(source, R.id.ser_my_inq, "field 'serMyInq'", SmartRefreshLayout.class);
    target.llNoInq = Utils.findRequiredViewAsType(source, R.id.ll_no_inq, "field 'llNoInq'", LinearLayout.class);
    target.tvNoInqTip = Utils.findRequiredViewAsType(source, R.id.tv_no_inq_tip, "field 'tvNoInqTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inq_release, "field 'tvInqRelease' and method 'tvInqRelease'");
    target.tvInqRelease = Utils.castView(view, R.id.tv_inq_release, "field 'tvInqRelease'", TextView.class);
    inqReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqRelease();
      }
    });
    target.tvInqBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_inq_bottom_tip, "field 'tvInqBottomTip'", TextView.class);
    target.nsvMyInq = Utils.findRequiredViewAsType(source, R.id.nsv_my_inq, "field 'nsvMyInq'", NestedScrollView.class);
    // tv_back is bound for its handler alone, so the activity has no field for it and unbind only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    MyInquiryActivity target = this.target;
    // Calling unbind twice throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.rvMyInq = null;
    target.tvInqAll = null;
    target.tvInqExamine = null;
    target.tvInqReceive = null;
    target.tvInqInQuo = null;
    target.tvInqFinished = null;
    target.serMyInq = null;
    target.llNoInq = null;
    target.tvNoInqTip = null;
    target.tvInqRelease = null;
    target.tvInqBottomTip = null;
    target.nsvMyInq = null;

    // Removing each listener stops the views from calling back into the activity after unbind; the
    // eight views cleared here match the eight setOnClickListener calls in the constructor.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    inqAllClickView.setOnClickListener(null);
    inqAllClickView = null;
    inqExamineClickView.setOnClickListener(null);
    inqExamineClickView = null;
    inqReceiveClickView.setOnClickListener(null);
    inqReceiveClickView = null;
    inqInQuoClickView.setOnClickListener(null);
    inqInQuoClickView = null;
    inqFinishedClickView.setOnClickListener(null);
    inqFinishedClickView = null;
    inqReleaseClickView.setOnClickListener(null);
    inqReleaseClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
