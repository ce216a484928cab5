/*
 * Connects an InquiryReleaseActivity to its layout. The constructor fills 34 view fields on the
 * activity from the source view, checking each against its expected widget type. It attaches
 * debounced click handlers to twelve views, each of which calls the activity method of the same
 * name. Nine of those twelve views are also activity fields, while tv_back, etAddSer and rlAnnex
 * are bound for clicks only. The twelve View fields here keep the clicked views so that unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InquiryReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which treats null as already unbound.
   */
  public InquiryReleaseActivity target;

  public View tvSerView;
  public View tvInsView;
  public View etTimeView;
  public View etDeadlineView;
  public View etAddressView;
  public View imgFile1DeleteView;
  public View imgFile2DeleteView;
  public View tvGetSmsCodeView;
  public View etTestItemView;
  public View tvBackView;
  public View etAddSerView;
  public View rlAnnexView;

  public InquiryReleaseActivity_ViewBinding(final InquiryReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; a missing id or a view of another
    // class stops construction with an error that quotes the description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once and cast separately, so the
    // activity field and tvSerView hold the same View object.
    view = Utils.findRequiredView(source, R.id.tvSer, "field 'tvSer' and method 'tvSer'");
    target.tvSer = Utils.castView(view, R.id.tvSer, "field 'tvSer'", TextView.class);
    tvSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIns, "field 'tvIns' and method 'tvIns'");
    target.tvIns = Utils.castView(view, R.id.tvIns, "field 'tvIns'", TextView.class);
    tvInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvIns();
      }
    });
    // Bound as a TextView, so the activity field must be declared as TextView or one of its
    // supertypes for this assignment to compile.
    target.etInqTitle = Utils.findRequiredViewAsType(source, R.id.etInqTitle, "field 'etInqTitle'", TextView.class);
    target.llGoodsSer = Utils.findRequiredViewAsType(source, R.id.llGoodsSer, "field 'llGoodsSer'", LinearLayout.class);
    // etTime is an EditText that also takes a click, so tapping it calls etTime() in addition to
    // the field's own handling.
    view = Utils.findRequiredView(source, R.id.etTime, "field 'etTime' and method 'etTime'");
    target.etTime = Utils.castView(view, R.id.etTime, "field 'etTime'", EditText.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeadline, "field 'etDeadline' and method 'etDeadline'");
    target.etDeadline = Utils.castView(view, R.id.etDeadline, "field 'etDeadline'", EditText.class);
    etDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etDeadline();
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'etAddress'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", EditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etAddress();
      }
    });
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPriceReq = Utils.findRequiredViewAsType(source, R.id.etPriceReq, "field 'etPriceReq'", EditText.class);
    // The two attachment slots repeat the same trio: a container, a file-name label, and a delete
    // image whose click calls imgFile1Delete or imgFile2Delete.
    target.rlAnnex1 = Utils.findRequiredViewAsType(source, R.id.rlAnnex1, "field 'rlAnnex1'", RelativeLayout.class);
    target.tvFileName1 = Utils.findRequiredViewAsType(source, R.id.tvFileName1, "field 'tvFileName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFile1Delete, "field 'imgFile1Delete' and method 'imgFile1Delete'");
    target.imgFile1Delete = Utils.castView(view, R.id.imgFile1Delete, "field 'imgFile1Delete'", ImageView.class);
    imgFile1DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFile1Delete();
      }
    });
    target.rlAnnex2 = Utils.findRequiredViewAsType(source, R.id.rlAnnex2, "field 'rlAnnex2'", RelativeLayout.class);
    target.tvFileName2 = Utils.findRequiredViewAsType(source, R.id.tvFileName2, "field 'tvFileName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFile2Delete, "field 'imgFile2Delete' and method 'imgFile2Delete'");
    target.imgFile2Delete = Utils.castView(view, R.id.imgFile2Delete, "field 'imgFile2Delete'", ImageView.class);
    imgFile2DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFile2Delete();
      }
    });
    // These rows get no click handler here; any use of them is in the activity.
    target.rlComTop = Utils.findRequiredViewAsType(source, R.id.rlComTop, "field 'rlComTop'", RelativeLayout.class);
    target.rlComNum = Utils.findRequiredViewAsType(source, R.id.rlComNum, "field 'rlComNum'", RelativeLayout.class);
    target.rlSerTestItem = Utils.findRequiredViewAsType(source, R.id.rlSerTestItem, "field 'rlSerTestItem'", RelativeLayout.class);
    target.rlPurNum = Utils.findRequiredViewAsType(source, R.id.rlPurNum, "field 'rlPurNum'", RelativeLayout.class);
    target.rlSmsCode = Utils.findRequiredViewAsType(source, R.id.rlSmsCode, "field 'rlSmsCode'", RelativeLayout.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode' and method 'tvGetSmsCode'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
    tvGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetSmsCode();
      }
    });
    target.etPurNum = Utils.findRequiredViewAsType(source, R.id.etPurNum, "field 'etPurNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etTestItem, "field 'etTestItem' and method 'etTestItem'");
    target.etTestItem = Utils.castView(view, R.id.etTestItem, "field 'etTestItem'", EditText.class);
    etTestItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etTestItem();
      }
    });
    // The radio group and its three buttons are bound separately, so the activity can read the
    // group or any single button directly.
    target.rgComNum = Utils.findRequiredViewAsType(source, R.id.rgComNum, "field 'rgComNum'", RadioGroup.class);
    target.rbComNum1 = Utils.findRequiredViewAsType(source, R.id.rbComNum1, "field 'rbComNum1'", RadioButton.class);
    target.rbComNum2 = Utils.findRequiredViewAsType(source, R.id.rbComNum2, "field 'rbComNum2'", RadioButton.class);
    target.rbComNum3 = Utils.findRequiredViewAsType(source, R.id.rbComNum3, "field 'rbComNum3'", RadioButton.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvInqTitle = Utils.findRequiredViewAsType(source, R.id.tvInqTitle, "field 'tvInqTitle'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    // rvAnnex must be an androidx RecyclerView to pass the cast check.
    target.rvAnnex = Utils.findRequiredViewAsType(source, R.id.rvAnnex, "field 'rvAnnex'", RecyclerView.class);
    // The id and the method are both spelled tv_back with an underscore. This view, etAddSer and
    // rlAnnex get no field on the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddSer, "method 'etAddSer'");
    etAddSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etAddSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnnex, "method 'rlAnnex'");
    rlAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAnnex();
      }
    });
  }

  @Override
  public void unbind() {
    InquiryReleaseActivity target = this.target;
    // Checking and clearing target first makes a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so a binding added to the constructor needs
    // a matching line here.
    target.tvTitle = null;
    target.tvSer = null;
    target.tvIns = null;
    target.etInqTitle = null;
    target.llGoodsSer = null;
    target.etTime = null;
    target.etDeadline = null;
    target.etAddress = null;
    target.etContacts = null;
    target.etPhone = null;
    target.etPriceReq = null;
    target.rlAnnex1 = null;
    target.tvFileName1 = null;
    target.imgFile1Delete = null;
    target.rlAnnex2 = null;
    target.tvFileName2 = null;
    target.imgFile2Delete = null;
    target.rlComTop = null;
    target.rlComNum = null;
    target.rlSerTestItem = null;
    target.rlPurNum = null;
    target.rlSmsCode = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;
    target.etPurNum = null;
    target.etTestItem = null;
    target.rgComNum = null;
    target.rbComNum1 = null;
    target.rbComNum2 = null;
    target.rbComNum3 = null;
    target.tvAddress = null;
    target.tvInqTitle = null;
    target.tvLine = null;
    target.rvAnnex = null;

    // Each listener is removed before its View reference is dropped, because the anonymous
    // listeners hold the activity and would keep it reachable through the views.
    tvSerView.setOnClickListener(null);
    tvSerView = null;
    tvInsView.setOnClickListener(null);
    tvInsView = null;
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    etDeadlineView.setOnClickListener(null);
    etDeadlineView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    imgFile1DeleteView.setOnClickListener(null);
    imgFile1DeleteView = null;
    imgFile2DeleteView.setOnClickListener(null);
    imgFile2DeleteView = null;
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    etTestItemView.setOnClickListener(null);
    etTestItemView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    etAddSerView.setOnClickListener(null);
    etAddSerView = null;
    rlAnnexView.setOnClickListener(null);
    rlAnnexView = null;
  }
}
