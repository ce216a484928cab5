/*
 * Binds InquiryReceivedFragment's view fields from a source view and routes clicks on its three
 * tab text views to the fragment's methods of the same names. The three clickable views are also
 * kept in view7f090af8, view7f090b08 and view7f090b05 so unbind can remove their listeners. unbind
 * clears the fragment's fields and these references, and it throws if called a second time.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InquiryReceivedFragment_ViewBinding implements Unbinder {
  public InquiryReceivedFragment target;

  /**
   * Kept only so unbind can reach the view and remove its click listener; the same applies to the
   * next two fields.
   */
  public View view7f090af8;

  public View view7f090b08;

  public View view7f090b05;

  public InquiryReceivedFragment_ViewBinding(final InquiryReceivedFragment target, View source) {
    this.target = target;

    target.rvInquiry = Utils.findRequiredViewAsType(source, R.id.rvInquiry, "field 'rvInquiry'", RecyclerView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tvNoMore, "field 'tvNoMore'", TextView.class);
    View view;
    // findRequiredView followed by castView lets the same view be both assigned to a field and
    // given a listener. The description string names both the field and the method, so a lookup
    // failure points at each.
    view = Utils.findRequiredView(source, R.id.tvInqAll, "field 'tvInqAll' and method 'tvInqAll'");
    target.tvInqAll = Utils.castView(view, R.id.tvInqAll, "field 'tvInqAll'", TextView.class);
    view7f090af8 = view;
    // ButterKnife's debouncing listener forwards a click to doClick only when no other click from
    // these listeners is already being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInqInQuo, "field 'tvInqInQuo' and method 'tvInqInQuo'");
    target.tvInqInQuo = Utils.castView(view, R.id.tvInqInQuo, "field 'tvInqInQuo'", TextView.class);
    view7f090b08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqInQuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInqFinished, "field 'tvInqFinished' and method 'tvInqFinished'");
    target.tvInqFinished = Utils.castView(view, R.id.tvInqFinished, "field 'tvInqFinished'", TextView.class);
    view7f090b05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqFinished();
      }
    });
    target.srlInqRec = Utils.findRequiredViewAsType(source, R.id.srlInqRec, "field 'srlInqRec'", SmartRefreshLayout.class);
    target.imgDefault = Utils.findRequiredViewAsType(source, R.id.imgDefault, "field 'imgDefault'", ImageView.class);
  }

  @Override
  public void unbind() {
    InquiryReceivedFragment target = this.target;
    // The target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.rvInquiry = null;
    target.llNoResult = null;
    target.tvNoMore = null;
    target.tvInqAll = null;
    target.tvInqInQuo = null;
    target.tvInqFinished = null;
    target.srlInqRec = null;
    target.imgDefault = null;

    // Removing the listeners drops the views' references to the anonymous classes that point back
    // to the fragment.
    view7f090af8.setOnClickListener(null);
    view7f090af8 = null;
    view7f090b08.setOnClickListener(null);
    view7f090b08 = null;
    view7f090b05.setOnClickListener(null);
    view7f090b05 = null;
  }
}
