/*
 * Looks up SerDetailTestItemFragment's RecyclerView and empty-state TextView by id in the
 * constructor, throwing if either is missing or of another type, and clears both fields in unbind.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class SerDetailTestItemFragment_ViewBinding implements Unbinder {
  public SerDetailTestItemFragment target;

  public SerDetailTestItemFragment_ViewBinding(SerDetailTestItemFragment target, View source) {
    this.target = target;

    target.rvSerTestItem = Utils.findRequiredViewAsType(source, R.id.rvSerTestItem, "field 'rvSerTestItem'", RecyclerView.class);
    target.tvNoTestItem = Utils.findRequiredViewAsType(source, R.id.tvNoTestItem, "field 'tvNoTestItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SerDetailTestItemFragment target = this.target;
    // unbind can run only once per binding; a second call throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSerTestItem = null;
    target.tvNoTestItem = null;
  }
}
