/*
 * Looks up MessageActivity's refresh layout and bottom tip under source at construction. unbind()
 * checks and clears target, then nulls both fields.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds MessageActivity's refresh layout and bottom tip. unbind() may run only once.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // Looked up by the layout ids stl_message and tv_bottom_tip, whose spelling differs from the
    // field names.
    target.stlMessage = Utils.findRequiredViewAsType(source, R.id.stl_message, "field 'stlMessage'", SwipeRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMessage = null;
    target.tvBottomTip = null;
  }
}
