/*
 * Binds the fragment's views: the constructor looks up four required views in source, stores them
 * on the target's fields, and puts a debounced click listener on the tv_look view that calls
 * target.look(). unbind undoes this by clearing the fields and removing the listener. It may run
 * only once per binding, because a second call finds target already null and throws.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target and the clicked view so that unbind can reach them after the constructor
 * returns.
 */
public class AttentionVideoFragment_ViewBinding implements Unbinder {
  public AttentionVideoFragment target;

  public View view7f090e68;

  public AttentionVideoFragment_ViewBinding(final AttentionVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'look'");
    view7f090e68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
  }

  @Override
  public void unbind() {
    AttentionVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are cleared is what makes a repeated unbind fail fast
    // instead of nulling fields twice.
    this.target = null;

    target.recycler_view = null;
    target.smartRefreshLayout = null;
    target.tvBottomTip = null;
    target.layout_empty = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f090e68.setOnClickListener(null);
    view7f090e68 = null;
  }
}
