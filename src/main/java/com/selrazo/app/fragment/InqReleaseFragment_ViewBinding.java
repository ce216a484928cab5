/*
 * Binds an InqReleaseFragment to its layout. The constructor fills 22 view fields on the fragment
 * and attaches debounced click listeners to nine views. Six of those (tvSer, tvIns, etTestItem,
 * etAddress, etDeadline and tvGetSmsCode) are both stored on the fragment and clickable, while
 * tvInqSubmit, imgOrgAuth and tvInqMarket only forward clicks. Every clicked view is also kept in
 * a field of this class so unbind can detach its listener. unbind is valid once; afterwards all 22
 * fragment fields and the nine click fields are null.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InqReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null here is how a repeated
   * unbind is detected.
   */
  public InqReleaseFragment target;

  /**
   * Each ...ClickView field holds a view whose listener this binding installed, so unbind can
   * reset that listener.
   */
  public View tvSerClickView;

  public View tvInsClickView;

  public View etTestItemClickView;

  public View etAddressClickView;

  public View etDeadlineClickView;

  public View tvGetSmsCodeClickView;

  public View tvInqSubmitClickView;

  public View imgOrgAuthClickView;

  public View tvInqMarketClickView;

  public InqReleaseFragment_ViewBinding(final InqReleaseFragment target, View source) {
    this.target = target;

    target.rlPurNum = Utils.findRequiredViewAsType(source, R.id.rlPurNum, "field 'rlPurNum'", RelativeLayout.class);
    // Reused for every view that needs a click listener, whether or not it is also stored on the
    // fragment.
    View view;
    // A view that is both a field and a click target is found once, untyped, and then cast.
    // castView throws if the type is wrong, so in that case the listener is never attached.
    view = Utils.findRequiredView(source, R.id.tvSer, "field 'tvSer' and method 'tvSer'");
    target.tvSer = Utils.castView(view, R.id.tvSer, "field 'tvSer'", TextView.class);
    tvSerClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIns, "field 'tvIns' and method 'tvIns'");
    target.tvIns = Utils.castView(view, R.id.tvIns, "field 'tvIns'", TextView.class);
    tvInsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvIns();
      }
    });
    target.rgComNum = Utils.findRequiredViewAsType(source, R.id.rgComNum, "field 'rgComNum'", RadioGroup.class);
    target.rbComNum1 = Utils.findRequiredViewAsType(source, R.id.rbComNum1, "field 'rbComNum1'", RadioButton.class);
    target.rbComNum2 = Utils.findRequiredViewAsType(source, R.id.rbComNum2, "field 'rbComNum2'", RadioButton.class);
    target.rbComNum3 = Utils.findRequiredViewAsType(source, R.id.rbComNum3, "field 'rbComNum3'", RadioButton.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // These EditText inputs also take click listeners. A tap calls the fragment method with the
    // same name as the field.
    view = Utils.findRequiredView(source, R.id.etTestItem, "field 'etTestItem' and method 'etTestItem'");
    target.etTestItem = Utils.castView(view, R.id.etTestItem, "field 'etTestItem'", EditText.class);
    etTestItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etTestItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'etAddress'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", EditText.class);
    etAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeadline, "field 'etDeadline' and method 'etDeadline'");
    target.etDeadline = Utils.castView(view, R.id.etDeadline, "field 'etDeadline'", EditText.class);
    etDeadlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etDeadline();
      }
    });
    target.rlSmsCode = Utils.findRequiredViewAsType(source, R.id.rlSmsCode, "field 'rlSmsCode'", RelativeLayout.class);
    target.etInqTitle = Utils.findRequiredViewAsType(source, R.id.etInqTitle, "field 'etInqTitle'", EditText.class);
    target.etPurNum = Utils.findRequiredViewAsType(source, R.id.etPurNum, "field 'etPurNum'", EditText.class);
    target.nsvInq = Utils.findRequiredViewAsType(source, R.id.nsvInq, "field 'nsvInq'", NestedScrollView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode' and method 'tvGetSmsCode'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
    tvGetSmsCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetSmsCode();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvInqTitle = Utils.findRequiredViewAsType(source, R.id.tvInqTitle, "field 'tvInqTitle'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.rvAnnex = Utils.findRequiredViewAsType(source, R.id.rvAnnex, "field 'rvAnnex'", RecyclerView.class);
    // From here on the views are click-only. No fragment field is assigned, so this binding's
    // field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tvInqSubmit, "method 'tvInqSubmit'");
    tvInqSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOrgAuth, "method 'imgOrgAuth'");
    imgOrgAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOrgAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInqMarket, "method 'tvInqMarket'");
    tvInqMarketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvInqMarket();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local before clearing the field lets the remaining statements still
    // reach the fragment. A second call finds null and throws IllegalStateException.
    InqReleaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer holds its old view hierarchy, even if
    // the fragment instance itself lives on.
    target.rlPurNum = null;
    target.tvSer = null;
    target.tvIns = null;
    target.rgComNum = null;
    target.rbComNum1 = null;
    target.rbComNum2 = null;
    target.rbComNum3 = null;
    target.etContacts = null;
    target.etPhone = null;
    target.etTestItem = null;
    target.etAddress = null;
    target.etDeadline = null;
    target.rlSmsCode = null;
    target.etInqTitle = null;
    target.etPurNum = null;
    target.nsvInq = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;
    target.tvAddress = null;
    target.tvInqTitle = null;
    target.tvLine = null;
    target.rvAnnex = null;

    // Each listener captures the fragment. The click fields are nulled right after use, which is
    // one more reason this block can run only once.
    tvSerClickView.setOnClickListener(null);
    tvSerClickView = null;
    tvInsClickView.setOnClickListener(null);
    tvInsClickView = null;
    etTestItemClickView.setOnClickListener(null);
    etTestItemClickView = null;
    etAddressClickView.setOnClickListener(null);
    etAddressClickView = null;
    etDeadlineClickView.setOnClickListener(null);
    etDeadlineClickView = null;
    tvGetSmsCodeClickView.setOnClickListener(null);
    tvGetSmsCodeClickView = null;
    tvInqSubmitClickView.setOnClickListener(null);
    tvInqSubmitClickView = null;
    imgOrgAuthClickView.setOnClickListener(null);
    imgOrgAuthClickView = null;
    tvInqMarketClickView.setOnClickListener(null);
    tvInqMarketClickView = null;
  }
}
