/*
 * Binds LiveNoticeUndoActivity's tv_title view to tvTitle and routes clicks on tv_back through a
 * debounced listener to back(). unbind nulls the field, removes the listener, and throws if called
 * again.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveNoticeUndoActivity_ViewBinding implements Unbinder {
  public LiveNoticeUndoActivity target;

  /**
   * Kept because back() has no view field, and unbind needs this reference to remove the listener.
   */
  public View tvBackView;

  /**
   * A missing tv_title or tv_back view throws IllegalStateException at bind time, and the
   * anonymous listener calls back() on the captured target.
   */
  public LiveNoticeUndoActivity_ViewBinding(final LiveNoticeUndoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LiveNoticeUndoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
