/*
 * Connects LiveGoodsConfirmActivity to its layout. The constructor fills the activity's three view
 * fields and attaches debouncing click listeners to four views; these drop rapid repeat clicks and
 * forward the rest to the matching activity methods. The clicked views are kept in fields so
 * unbind can later detach their listeners and clear the activity's view references.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveGoodsConfirmActivity_ViewBinding implements Unbinder {
  public LiveGoodsConfirmActivity target;

  /**
   * The four fields hold the clicked views only so that unbind can remove their listeners.
   */
  public View view2131297080;

  public View view2131296566;

  public View view2131296528;

  public View view2131296613;

  public LiveGoodsConfirmActivity_ViewBinding(final LiveGoodsConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, so a layout
    // change shows up right at binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvChoseGoods = Utils.findRequiredViewAsType(source, R.id.rvChoseGoods, "field 'rvChoseGoods'", RecyclerView.class);
    target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tvNoGoods, "field 'tvNoGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'tvDelete'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'tvAdd'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    LiveGoodsConfirmActivity target = this.target;
    // A second unbind call throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvChoseGoods = null;
    target.tvNoGoods = null;

    // Removing each listener drops the reference it holds to the activity.
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
