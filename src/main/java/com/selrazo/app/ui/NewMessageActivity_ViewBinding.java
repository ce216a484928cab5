/*
 * Binds NewMessageActivity's four view fields from its layout and wires iv_back to call back()
 * through a debounced click listener. unbind() clears those fields and the listener, and throws on
 * a second call. NewMessageActivity calls it from onDestroy(), after which its null check in
 * restorePage() applies.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMessageActivity_ViewBinding implements Unbinder {
  public NewMessageActivity target;

  public View ivBackView;

  public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    // iv_back is bound only for its click; the activity holds no field for it, so ivBackView is
    // the only reference used to detach the listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    // Clearing target before the nulling makes a repeat unbind() fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recycler_view = null;
    target.smartRefreshLayout = null;
    target.tvBottomTip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
