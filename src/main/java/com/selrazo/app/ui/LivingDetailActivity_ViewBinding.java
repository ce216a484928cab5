/*
 * Binds the single RecyclerView of LivingDetailActivity by id and clears it on unbind; target is
 * nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LivingDetailActivity_ViewBinding implements Unbinder {
  public LivingDetailActivity target;

  public LivingDetailActivity_ViewBinding(LivingDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no rvLiveDetail or if it is not a RecyclerView.
    target.rvLiveDetail = Utils.findRequiredViewAsType(source, R.id.rvLiveDetail, "field 'rvLiveDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LivingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveDetail = null;
  }
}
