/*
 * Assigns the llPdf view from the source to ReportDetailActivity.llPdf, throwing if it is missing,
 * and nulls it on unbind; target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  public ReportDetailActivity target;

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    target.llPdf = Utils.findRequiredViewAsType(source, R.id.llPdf, "field 'llPdf'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPdf = null;
  }
}
