/*
 * Binds FamousComActivity's title, menu and grid views and routes clicks on the submit and back
 * views to tv_submit and tv_back. unbind clears the three fields and both listeners, and throws if
 * called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class FamousComActivity_ViewBinding implements Unbinder {
  public FamousComActivity target;

  public View tvSubmitView;

  public View tvBackView;

  public FamousComActivity_ViewBinding(final FamousComActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Here tv_submit is both a field and a click target, so it is looked up once, cast to TextView
    // for tvMenu, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_submit, "field 'tvMenu'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.mRvFC = Utils.findRequiredViewAsType(source, R.id.rvFamousCom, "field 'mRvFC'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    FamousComActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tvMenu = null;
    target.mRvFC = null;

    // Listeners are removed after the fields are cleared; both views were stored on this object,
    // so this still works.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
