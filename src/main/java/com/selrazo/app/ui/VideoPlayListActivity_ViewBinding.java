/*
 * Connects a VideoPlayListActivity to its inflated layout. The constructor finds the required
 * recycler view in the source view and stores it on the activity. Unbind later clears that field
 * and the binding's own reference.
 */
package com.selrazo.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds VideoPlayListActivity's video list. unbind() may run only once.
 */
public class VideoPlayListActivity_ViewBinding implements Unbinder {
  public VideoPlayListActivity target;

  public VideoPlayListActivity_ViewBinding(final VideoPlayListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoPlayListActivity target = this.target;
    // Nulling the target before clearing the view means a second call finds null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
