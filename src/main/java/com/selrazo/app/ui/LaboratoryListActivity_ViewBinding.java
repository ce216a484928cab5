/*
 * Binds LaboratoryListActivity to its inflated layout. The constructor writes eleven views into
 * activity fields and gives seven views debounced click listeners that forward to the activity's
 * handler methods. Five of the clickable views are also activity fields, while ifvLabBack and
 * tvLabSearch are click targets only. All seven clickable views are kept here so that unbind() can
 * detach their listeners after clearing the activity's fields.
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

/**
 * Binds LaboratoryListActivity's search, filter and list views and their click handlers.
 * unbind() may run only once.
 */
public class LaboratoryListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); its null value is what the guard
   * in unbind() tests.
   */
  public LaboratoryListActivity target;

  /**
   * The seven view fields exist only so unbind() can detach listeners, including those on the two
   * views the activity never stores.
   */
  public View imgLabClearView;

  public View tvComView;

  public View tvLabFieldView;

  public View tvLabAreaView;

  public View tvLabScreenView;

  public View ifvLabBackView;

  public View tvLabSearchView;

  /**
   * Each required lookup throws when source lacks the id or the view has another class, so the
   * layout and the activity's field types must match before the list screen can open.
   */
  public LaboratoryListActivity_ViewBinding(final LaboratoryListActivity target, View source) {
    this.target = target;

    View view;
    // imgLabClear is looked up once, cast to ImageView for the activity field, stored for unbind()
    // and given a listener that calls imgLabClear().
    view = Utils.findRequiredView(source, R.id.imgLabClear, "field 'imgLabClear' and method 'imgLabClear'");
    target.imgLabClear = Utils.castView(view, R.id.imgLabClear, "field 'imgLabClear'", ImageView.class);
    imgLabClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLabClear();
      }
    });
    // etLabTopSearch, nsvLabList, rvLabList and llLabScreen are field-only bindings with no
    // listener attached here.
    target.etLabTopSearch = Utils.findRequiredViewAsType(source, R.id.etLabTopSearch, "field 'etLabTopSearch'", EditText.class);
    target.nsvLabList = Utils.findRequiredViewAsType(source, R.id.nsvLabList, "field 'nsvLabList'", NestedScrollView.class);
    target.rvLabList = Utils.findRequiredViewAsType(source, R.id.rvLabList, "field 'rvLabList'", RecyclerView.class);
    target.llLabScreen = Utils.findRequiredViewAsType(source, R.id.llLabScreen, "field 'llLabScreen'", LinearLayout.class);
    // The filter bar views tvCom, tvLabField, tvLabArea and tvLabScreen follow the same
    // field-plus-handler pattern, each calling the activity method of the same name.
    view = Utils.findRequiredView(source, R.id.tvCom, "field 'tvCom' and method 'tvCom'");
    target.tvCom = Utils.castView(view, R.id.tvCom, "field 'tvCom'", TextView.class);
    tvComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabField, "field 'tvLabField' and method 'tvLabField'");
    target.tvLabField = Utils.castView(view, R.id.tvLabField, "field 'tvLabField'", TextView.class);
    tvLabFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabField();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabArea, "field 'tvLabArea' and method 'tvLabArea'");
    target.tvLabArea = Utils.castView(view, R.id.tvLabArea, "field 'tvLabArea'", TextView.class);
    tvLabAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabScreen, "field 'tvLabScreen' and method 'tvLabScreen'");
    target.tvLabScreen = Utils.castView(view, R.id.tvLabScreen, "field 'tvLabScreen'", TextView.class);
    tvLabScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabScreen();
      }
    });
    // tvLabNoResult and tvBottomTip are written to the activity without listeners.
    target.tvLabNoResult = Utils.findRequiredViewAsType(source, R.id.tvLabNoResult, "field 'tvLabNoResult'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    // ifvLabBack and tvLabSearch are click targets only and never become activity fields.
    view = Utils.findRequiredView(source, R.id.ifvLabBack, "method 'ifvLabBack'");
    ifvLabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvLabBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabSearch, "method 'tvLabSearch'");
    tvLabSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabSearch();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call throws at the check above.
    this.target = null;

    target.imgLabClear = null;
    target.etLabTopSearch = null;
    target.nsvLabList = null;
    target.rvLabList = null;
    target.llLabScreen = null;
    target.tvCom = null;
    target.tvLabField = null;
    target.tvLabArea = null;
    target.tvLabScreen = null;
    target.tvLabNoResult = null;
    target.tvBottomTip = null;

    // Removing the listeners drops the anonymous classes that capture the activity, and each
    // stored view is then nulled as well.
    imgLabClearView.setOnClickListener(null);
    imgLabClearView = null;
    tvComView.setOnClickListener(null);
    tvComView = null;
    tvLabFieldView.setOnClickListener(null);
    tvLabFieldView = null;
    tvLabAreaView.setOnClickListener(null);
    tvLabAreaView = null;
    tvLabScreenView.setOnClickListener(null);
    tvLabScreenView = null;
    ifvLabBackView.setOnClickListener(null);
    ifvLabBackView = null;
    tvLabSearchView.setOnClickListener(null);
    tvLabSearchView = null;
  }
}
