/*
 * Looks up seven views of InquiryHallFragment in the given source view and stores them in the
 * fragment's fields. unbind later reverses this once: it clears the target and every field, and it
 * refuses a second call.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InquiryHallFragment_ViewBinding implements Unbinder {
  public InquiryHallFragment target;

  public InquiryHallFragment_ViewBinding(InquiryHallFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the quoted field if the id is missing
    // from the layout or the view has another type, so a layout change shows up when the binding
    // is created.
    target.rvInquiry = Utils.findRequiredViewAsType(source, R.id.rvInquiry, "field 'rvInquiry'", RecyclerView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tvNoMore, "field 'tvNoMore'", TextView.class);
    target.nsvInqHall = Utils.findRequiredViewAsType(source, R.id.nsvInqHall, "field 'nsvInqHall'", NestedScrollView.class);
    target.srlInqHall = Utils.findRequiredViewAsType(source, R.id.srlInqHall, "field 'srlInqHall'", SmartRefreshLayout.class);
    target.imgInqDefaultBg = Utils.findRequiredViewAsType(source, R.id.imgInqDefaultBg, "field 'imgInqDefaultBg'", ImageView.class);
    target.llRecTip = Utils.findRequiredViewAsType(source, R.id.llRecTip, "field 'llRecTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InquiryHallFragment target = this.target;
    // The target is cleared before the fields, so this check makes a repeat unbind an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping the views
    // reachable.
    target.rvInquiry = null;
    target.llNoResult = null;
    target.tvNoMore = null;
    target.nsvInqHall = null;
    target.srlInqHall = null;
    target.imgInqDefaultBg = null;
    target.llRecTip = null;
  }
}
