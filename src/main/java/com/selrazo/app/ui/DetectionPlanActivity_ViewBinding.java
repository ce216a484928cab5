/*
 * Binds a DetectionPlanActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's iv_proivduct_images and back methods. unbind reverses this by nulling those
 * fields and detaching both listeners, and it may run only once per binding.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetectionPlanActivity_ViewBinding implements Unbinder {
  public DetectionPlanActivity target;

  /**
   * Held, like view7f0903cb, so that unbind can detach the click listener later. iv_back has no
   * activity field, so its view is reachable only through view7f0903cb.
   */
  public View view7f0903fe;

  public View view7f0903cb;

  /**
   * Every lookup is required. If an id is missing from source, the quoted description names the
   * field or method in the error that is thrown, and binding stops there.
   */
  public DetectionPlanActivity_ViewBinding(final DetectionPlanActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_test_object = Utils.findRequiredViewAsType(source, R.id.tv_test_object, "field 'tv_test_object'", TextView.class);
    // A single lookup serves both the field and the click method, so the untyped view is cast
    // separately and also kept in view7f0903fe.
    view = Utils.findRequiredView(source, R.id.iv_proivduct_images, "field 'iv_proivduct_images' and method 'iv_proivduct_images'");
    target.iv_proivduct_images = Utils.castView(view, R.id.iv_proivduct_images, "field 'iv_proivduct_images'", ImageView.class);
    view7f0903fe = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_proivduct_images();
      }
    });
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.cb_open_more = Utils.findRequiredViewAsType(source, R.id.cb_open_more, "field 'cb_open_more'", CheckBox.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layout_btn_close = Utils.findRequiredViewAsType(source, R.id.layout_btn_close, "field 'layout_btn_close'", LinearLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DetectionPlanActivity target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_test_object = null;
    target.iv_proivduct_images = null;
    target.tv_shop = null;
    target.recycler_view = null;
    target.cb_open_more = null;
    target.smartRefreshLayout = null;
    target.layout_btn_close = null;
    target.tvBottomTip = null;

    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
