/*
 * Binds a NewsReleaseActivity's views. Three text views go into the activity's fields, and tv_back
 * gets a debounced listener that calls tv_back(). That view is kept in view7f090d40 only so that
 * unbind() can remove the listener before clearing the fields. A second unbind() throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewsReleaseActivity_ViewBinding implements Unbinder {
  public NewsReleaseActivity target;

  public View view7f090d40;

  public NewsReleaseActivity_ViewBinding(final NewsReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // tv_back is looked up only for its click and gets no activity field. The required lookup
    // throws if the layout has no such view.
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
    NewsReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvEmail = null;
    target.tvPhone = null;

    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
  }
}
