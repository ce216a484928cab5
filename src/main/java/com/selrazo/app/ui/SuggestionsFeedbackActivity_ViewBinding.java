/*
 * Binds `SuggestionsFeedbackActivity`'s title, panels, input and confirm view from its layout. It
 * wires the confirm view and the back view to the activity's `tv_confirm()` and `back()` methods
 * with debounced clicks. The two clickable views are kept so `unbind` can detach their listeners
 * after clearing the activity's fields. Calling `unbind` twice throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Produced by `ButterKnife.bind` in the activity's `onCreate`. The activity stores it and calls
 * `unbind` from `onDestroy`.
 */
public class SuggestionsFeedbackActivity_ViewBinding implements Unbinder {
  public SuggestionsFeedbackActivity target;

  public View tvConfirmView;
  public View ivBackView;

  public SuggestionsFeedbackActivity_ViewBinding(final SuggestionsFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_edit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layout_edit'", LinearLayout.class);
    target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // `tv_confirm` is both a field and a click trigger, so the view found once is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'tv_confirm'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_confirm();
      }
    });
    // `iv_back` has no activity field, and this reference is the only way `unbind` can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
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
    SuggestionsFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes any later `unbind` call fail the check above.
    this.target = null;

    // After this point `layout_edit` is null. The activity's HTTP callback checks for that before
    // it updates the panels.
    target.tv_title = null;
    target.layout_edit = null;
    target.layout_success = null;
    target.et_content = null;
    target.tv_confirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
