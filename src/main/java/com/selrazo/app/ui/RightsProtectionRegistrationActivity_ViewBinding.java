/*
 * Connects the views of a rights-protection registration form to a
 * RightsProtectionRegistrationActivity, following ButterKnife's Unbinder contract. The constructor
 * resolves each view id from the source view, casts it to the declared widget type, writes it into
 * an activity field, and attaches debouncing click listeners that call activity methods for the
 * date picker, image slots, their delete buttons, submit and the tip actions. Fourteen clickable
 * views are held in fields of this binding so unbind() can later remove their listeners. unbind()
 * may run only once; it nulls the activity's fields and detaches every listener.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * One instance per bound activity; after unbind() the object holds no views and cannot be reused.
 */
public class RightsProtectionRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), so a null here means the bindings were already released.
   */
  public RightsProtectionRegistrationActivity target;

  /**
   * Like the other view fields below, this exists only so unbind() can reach the view and set its
   * click listener to null.
   */
  public View backView;

  public View dateView;

  public View invoiceDeleteView;

  public View snapshotDeleteView;

  public View other01DeleteView;

  public View other02DeleteView;

  public View electronicInvoiceLayoutView;

  public View snapshotLayoutView;

  public View other01LayoutView;

  public View other02LayoutView;

  public View submitView;

  public View lookView;

  public View remindView;

  public View closeView;

  /**
   * Construction stops with an exception at the first id that is absent from source or has an
   * unexpected widget type, so the layout must contain every id used here.
   */
  public RightsProtectionRegistrationActivity_ViewBinding(
      RightsProtectionRegistrationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup error reports if iv_back is missing, naming both
    // the field and the back() handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the listener, which keeps the
        // activity referenced until unbind() removes the listener.
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etRightsName = Utils.findRequiredViewAsType(source, R.id.et_rights_name, "field 'etRightsName'", EditText.class);
    // The date text view is both read as a field and tappable; taps call inputData(), and
    // debouncing keeps a fast double tap from opening the input twice.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'inputData'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputData();
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.iv_electronic_invoice = Utils.findRequiredViewAsType(source, R.id.iv_electronic_invoice, "field 'iv_electronic_invoice'", ImageView.class);
    // Each of the four image slots follows the same pair of steps: a plain image field, then a
    // delete icon that is a field and a click target calling the method named after it.
    view = Utils.findRequiredView(source, R.id.iv_electronic_invoice_delete, "field 'iv_electronic_invoice_delete' and method 'iv_electronic_invoice_delete'");
    target.iv_electronic_invoice_delete = Utils.castView(view, R.id.iv_electronic_invoice_delete, "field 'iv_electronic_invoice_delete'", ImageView.class);
    invoiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_electronic_invoice_delete();
      }
    });
    target.iv_transaction_snapshot = Utils.findRequiredViewAsType(source, R.id.iv_transaction_snapshot, "field 'iv_transaction_snapshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_transaction_snapshot_delete, "field 'iv_transaction_snapshot_delete' and method 'iv_transaction_snapshot_delete'");
    target.iv_transaction_snapshot_delete = Utils.castView(view, R.id.iv_transaction_snapshot_delete, "field 'iv_transaction_snapshot_delete'", ImageView.class);
    snapshotDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_transaction_snapshot_delete();
      }
    });
    // tv_other_01 is cast to ImageView despite its prefix, so the layout must declare an ImageView
    // under this id or the cast check fails.
    target.tv_other_01 = Utils.findRequiredViewAsType(source, R.id.tv_other_01, "field 'tv_other_01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_01_delete, "field 'tv_other_01_delete' and method 'tv_other_01_delete'");
    target.tv_other_01_delete = Utils.castView(view, R.id.tv_other_01_delete, "field 'tv_other_01_delete'", ImageView.class);
    other01DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_other_01_delete();
      }
    });
    target.tv_other_02 = Utils.findRequiredViewAsType(source, R.id.tv_other_02, "field 'tv_other_02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_02_delete, "field 'tv_other_02_delete' and method 'tv_other_02_delete'");
    target.tv_other_02_delete = Utils.castView(view, R.id.tv_other_02_delete, "field 'tv_other_02_delete'", ImageView.class);
    other02DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_other_02_delete();
      }
    });
    // The four RelativeLayout containers are clickable as a whole, each calling the activity
    // method of the same name.
    view = Utils.findRequiredView(source, R.id.layout_electronic_invoice, "field 'layout_electronic_invoice' and method 'layout_electronic_invoice'");
    target.layout_electronic_invoice = Utils.castView(view, R.id.layout_electronic_invoice, "field 'layout_electronic_invoice'", RelativeLayout.class);
    electronicInvoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_electronic_invoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_transaction_snapshot, "field 'layout_transaction_snapshot' and method 'layout_transaction_snapshot'");
    target.layout_transaction_snapshot = Utils.castView(view, R.id.layout_transaction_snapshot, "field 'layout_transaction_snapshot'", RelativeLayout.class);
    snapshotLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_transaction_snapshot();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other01, "field 'layout_other01' and method 'layout_other01'");
    target.layout_other01 = Utils.castView(view, R.id.layout_other01, "field 'layout_other01'", RelativeLayout.class);
    other01LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_other01();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other02, "field 'layout_other02' and method 'layout_other02'");
    target.layout_other02 = Utils.castView(view, R.id.layout_other02, "field 'layout_other02'", RelativeLayout.class);
    other02LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_other02();
      }
    });
    target.tv_agree_tip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tv_agree_tip'", TextView.class);
    // The checkbox is bound as a field only; no change listener is attached here, so its state is
    // read by the activity.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.add_picture_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_picture_recyclerview, "field 'add_picture_recyclerview'", RecyclerView.class);
    target.layout_right_tip = Utils.findRequiredViewAsType(source, R.id.layout_right_tip, "field 'layout_right_tip'", RelativeLayout.class);
    // The submit button is both a field and a click target calling submit().
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // tv_look has no activity field; lookView is the only reference kept, and unbind() needs it to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'look'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.look();
      }
    });
    // Listener-only binding like tv_look, forwarding to remind().
    view = Utils.findRequiredView(source, R.id.tv_remind, "method 'remind'");
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remind();
      }
    });
    // Here iv_right_close is bound only for its click handler, which calls an activity method that
    // shares the id's name.
    view = Utils.findRequiredView(source, R.id.iv_right_close, "method 'iv_right_close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_right_close();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local and clearing it before the rest makes any later unbind() call
    // throw at the null check.
    RightsProtectionRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is cleared, so the activity no longer points
    // into the released view tree.
    target.iv_back = null;
    target.tv_title = null;
    target.etRightsName = null;
    target.tv_date = null;
    target.etMoney = null;
    target.iv_electronic_invoice = null;
    target.iv_electronic_invoice_delete = null;
    target.iv_transaction_snapshot = null;
    target.iv_transaction_snapshot_delete = null;
    target.tv_other_01 = null;
    target.tv_other_01_delete = null;
    target.tv_other_02 = null;
    target.tv_other_02_delete = null;
    target.layout_electronic_invoice = null;
    target.layout_transaction_snapshot = null;
    target.layout_other01 = null;
    target.layout_other02 = null;
    target.tv_agree_tip = null;
    target.cb_agree = null;
    target.add_picture_recyclerview = null;
    target.layout_right_tip = null;
    target.tv_submit = null;

    // Listeners are removed so the views stop referring to the activity; this assumes the
    // constructor ran to the end, since every view field is dereferenced without a null check.
    backView.setOnClickListener(null);
    backView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    invoiceDeleteView.setOnClickListener(null);
    invoiceDeleteView = null;
    snapshotDeleteView.setOnClickListener(null);
    snapshotDeleteView = null;
    other01DeleteView.setOnClickListener(null);
    other01DeleteView = null;
    other02DeleteView.setOnClickListener(null);
    other02DeleteView = null;
    electronicInvoiceLayoutView.setOnClickListener(null);
    electronicInvoiceLayoutView = null;
    snapshotLayoutView.setOnClickListener(null);
    snapshotLayoutView = null;
    other01LayoutView.setOnClickListener(null);
    other01LayoutView = null;
    other02LayoutView.setOnClickListener(null);
    other02LayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    // closeView is the last of the fourteen listeners set in the constructor, so after this line
    // no view holds a listener from this binding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
