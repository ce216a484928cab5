/*
 * Connects SearchActivity to its layout. The constructor finds each view by id, casts it into the
 * activity's public fields, and installs debounced click listeners that call back, search,
 * searchReset and searchClear. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind then nulls the activity's view fields and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.WordWrapView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  public SearchActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  public View imgSearchResetView;

  public View tvSearchView;

  public View ivBackView;

  public View imgSearchClearView;

  /**
   * A required lookup fails when an id is missing from source; the quoted text names the field or
   * method in that error.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search_goods = Utils.findRequiredViewAsType(source, R.id.et_search_goods, "field 'et_search_goods'", EditText.class);
    target.rv_relate_keyword = Utils.findRequiredViewAsType(source, R.id.rv_relate_keyword, "field 'rv_relate_keyword'", RecyclerView.class);
    // img_search_reset is both a bound field and a click target, so it is found as a plain View,
    // cast separately, and its reference is kept.
    view = Utils.findRequiredView(source, R.id.img_search_reset, "field 'img_search_reset' and method 'searchReset'");
    target.img_search_reset = Utils.castView(view, R.id.img_search_reset, "field 'img_search_reset'", ImageView.class);
    imgSearchResetView = view;
    // A DebouncingOnClickListener ignores a repeat click arriving before the previous one is
    // reset, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchReset();
      }
    });
    target.wwv_search_recent = Utils.findRequiredViewAsType(source, R.id.wwv_search_recent, "field 'wwv_search_recent'", WordWrapView.class);
    target.wwv_global_search_hot = Utils.findRequiredViewAsType(source, R.id.wwv_global_search_hot, "field 'wwv_global_search_hot'", WordWrapView.class);
    target.ll_search_hot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'll_search_hot'", LinearLayout.class);
    target.ll_search_man_recent = Utils.findRequiredViewAsType(source, R.id.ll_search_man_recent, "field 'll_search_man_recent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // iv_back and img_search_clear have no field on the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_clear, "method 'searchClear'");
    imgSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClear();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_search_goods = null;
    target.rv_relate_keyword = null;
    target.img_search_reset = null;
    target.wwv_search_recent = null;
    target.wwv_global_search_hot = null;
    target.ll_search_hot = null;
    target.ll_search_man_recent = null;
    target.tv_search = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgSearchResetView.setOnClickListener(null);
    imgSearchResetView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgSearchClearView.setOnClickListener(null);
    imgSearchClearView = null;
  }
}
