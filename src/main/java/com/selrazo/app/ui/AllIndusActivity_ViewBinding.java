/*
 * Finds the activity's views in the given root and stores them in its fields. It also wires the
 * tv_submit and tv_back clicks to the matching handler methods through debouncing listeners. The
 * two clicked views are held in view7f090ff3 and view7f090d40 so that unbind can detach their
 * listeners. unbind clears every reference and works only once: a second call throws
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

public class AllIndusActivity_ViewBinding implements Unbinder {
  public AllIndusActivity target;

  public View view7f090ff3;

  public View view7f090d40;

  public AllIndusActivity_ViewBinding(final AllIndusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_submit is looked up once as a plain View, so the same instance serves both the tvMenu
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tv_submit, "field 'tvMenu'", TextView.class);
    view7f090ff3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.rvAllIndus = Utils.findRequiredViewAsType(source, R.id.rvAllIndus, "field 'rvAllIndus'", RecyclerView.class);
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
    AllIndusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so any later call fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.tvMenu = null;
    target.rvAllIndus = null;

    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
