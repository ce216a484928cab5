/*
 * Connects LabPurchaseHallActivity's layout to the activity. The constructor finds each required
 * view under source, casts it to its widget type (a RecyclerView, a NestedScrollView, a search
 * EditText and several TextViews and ImageViews), and stores it on the activity. It attaches
 * debounced click listeners to seven views and saves each of them in a field here, so unbind can
 * remove the listener before dropping the reference. unbind clears the activity's fields and these
 * listeners in one call that cannot be repeated.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LabPurchaseHallActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and any later unbind sees the null and throws.
   */
  public LabPurchaseHallActivity target;

  /**
   * These fields hold the seven clickable views; each one is also cast into an activity field,
   * unlike the other two binders, where some click views have no activity field.
   */
  public View view7f090ff3;

  public View view7f090d40;

  public View view7f090b5b;

  public View view7f0902e8;

  public View view7f090b53;

  public View view7f090b68;

  public View view7f09031a;

  public LabPurchaseHallActivity_ViewBinding(final LabPurchaseHallActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and a missing or mistyped view stops construction with
    // IllegalStateException at that point. The quoted text, for example "field 'rlComTop'", names
    // the missing view in the exception message.
    target.rlComTop = Utils.findRequiredViewAsType(source, R.id.rlComTop, "field 'rlComTop'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    // Here tvPurSubmit and tvTopBack are both fields and click views, while the handler methods
    // keep the names tv_submit and tv_back.
    view = Utils.findRequiredView(source, R.id.tvPurSubmit, "field 'tvPurSubmit' and method 'tv_submit'");
    target.tvPurSubmit = Utils.castView(view, R.id.tvPurSubmit, "field 'tvPurSubmit'", TextView.class);
    view7f090ff3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopBack, "field 'tvTopBack' and method 'tv_back'");
    target.tvTopBack = Utils.castView(view, R.id.tvTopBack, "field 'tvTopBack'", TextView.class);
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    target.rvLabInqList = Utils.findRequiredViewAsType(source, R.id.rvLabInqList, "field 'rvLabInqList'", RecyclerView.class);
    target.tvNoLabInq = Utils.findRequiredViewAsType(source, R.id.tvNoLabInq, "field 'tvNoLabInq'", TextView.class);
    target.nsvLabInqList = Utils.findRequiredViewAsType(source, R.id.nsvLabInqList, "field 'nsvLabInqList'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    // tvLabField, tvLabArea and tvLabTime are each a TextView held in an activity field and also
    // clickable, and each calls the handler with the same name.
    view = Utils.findRequiredView(source, R.id.tvLabField, "field 'tvLabField' and method 'tvLabField'");
    target.tvLabField = Utils.castView(view, R.id.tvLabField, "field 'tvLabField'", TextView.class);
    view7f090b5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabField();
      }
    });
    target.llLabScreen = Utils.findRequiredViewAsType(source, R.id.llLabScreen, "field 'llLabScreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCallCustomer, "field 'imgCallCustomer' and method 'imgCallCustomer'");
    target.imgCallCustomer = Utils.castView(view, R.id.imgCallCustomer, "field 'imgCallCustomer'", ImageView.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCallCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabArea, "field 'tvLabArea' and method 'tvLabArea'");
    target.tvLabArea = Utils.castView(view, R.id.tvLabArea, "field 'tvLabArea'", TextView.class);
    view7f090b53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabTime, "field 'tvLabTime' and method 'tvLabTime'");
    target.tvLabTime = Utils.castView(view, R.id.tvLabTime, "field 'tvLabTime'", TextView.class);
    view7f090b68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabTime();
      }
    });
    // etLabSearch gets no listener; only the clear icon below is clickable, and it calls
    // imgLabClear.
    target.etLabSearch = Utils.findRequiredViewAsType(source, R.id.etLabSearch, "field 'etLabSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgLabClear, "field 'imgLabClear' and method 'imgLabClear'");
    target.imgLabClear = Utils.castView(view, R.id.imgLabClear, "field 'imgLabClear'", ImageView.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLabClear();
      }
    });
  }

  @Override
  public void unbind() {
    LabPurchaseHallActivity target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlComTop = null;
    target.tvTopTitle = null;
    target.tvPurSubmit = null;
    target.tvTopBack = null;
    target.rvLabInqList = null;
    target.tvNoLabInq = null;
    target.nsvLabInqList = null;
    target.tvBottomTip = null;
    target.tvLabField = null;
    target.llLabScreen = null;
    target.imgCallCustomer = null;
    target.tvLabArea = null;
    target.tvLabTime = null;
    target.etLabSearch = null;
    target.imgLabClear = null;

    // All seven fields are non-null here, because a constructor that threw returns no binder on
    // which unbind could be called. Removing the listeners drops the anonymous objects that
    // captured the activity.
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f090b5b.setOnClickListener(null);
    view7f090b5b = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f090b53.setOnClickListener(null);
    view7f090b53 = null;
    view7f090b68.setOnClickListener(null);
    view7f090b68 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
  }
}
