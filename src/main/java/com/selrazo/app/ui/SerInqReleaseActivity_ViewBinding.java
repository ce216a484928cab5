/*
 * Connects SerInqReleaseActivity's view fields and click handlers to the views of an inflated
 * layout, under ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * in source and casts it to the field's type. For each clickable view it keeps the view in a field
 * and attaches a DebouncingOnClickListener that calls the method of the same name on target.
 * unbind reverses this: it clears every bound field on the activity and detaches each stored
 * listener. unbind works once, and a second call throws. Ten views carry click handlers, and three
 * of them (tv_back, etAddSer, rlAnnex) have no field on the target.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class SerInqReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  public SerInqReleaseActivity target;

  /**
   * Kept only so unbind can remove the listener; this and the other click-view fields are read
   * nowhere else here.
   */
  public View tvSerClickView;

  public View tvInsClickView;

  public View etTimeClickView;

  public View etDeadlineClickView;

  public View etAddressClickView;

  public View imgFile1DeleteClickView;

  public View imgFile2DeleteClickView;

  public View tvBackClickView;

  public View etAddSerClickView;

  public View rlAnnexClickView;

  /**
   * source must contain every id looked up below. ButterKnife's required-view lookups throw
   * IllegalStateException when an id is missing, with the quoted description in the message, so a
   * layout that drops one of these ids fails at bind time.
   */
  public SerInqReleaseActivity_ViewBinding(SerInqReleaseActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Reused for each clickable view; it holds the found view just long enough to cast it, store
    // it and attach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvSer, "field 'tvSer' and method 'tvSer'");
    target.tvSer = Utils.castView(view, R.id.tvSer, "field 'tvSer'", TextView.class);
    tvSerClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a rapid double tap calls tvSer once.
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
    target.etInqTitle = Utils.findRequiredViewAsType(source, R.id.etInqTitle, "field 'etInqTitle'", TextView.class);
    target.llGoodsSer = Utils.findRequiredViewAsType(source, R.id.llGoodsSer, "field 'llGoodsSer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etTime, "field 'etTime' and method 'etTime'");
    target.etTime = Utils.castView(view, R.id.etTime, "field 'etTime'", EditText.class);
    etTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etTime();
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
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'etAddress'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", EditText.class);
    etAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etAddress();
      }
    });
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etComName = Utils.findRequiredViewAsType(source, R.id.etComName, "field 'etComName'", EditText.class);
    target.etPriceReq = Utils.findRequiredViewAsType(source, R.id.etPriceReq, "field 'etPriceReq'", EditText.class);
    target.rlAnnex1 = Utils.findRequiredViewAsType(source, R.id.rlAnnex1, "field 'rlAnnex1'", RelativeLayout.class);
    target.tvFileName1 = Utils.findRequiredViewAsType(source, R.id.tvFileName1, "field 'tvFileName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFile1Delete, "field 'imgFile1Delete' and method 'imgFile1Delete'");
    target.imgFile1Delete = Utils.castView(view, R.id.imgFile1Delete, "field 'imgFile1Delete'", ImageView.class);
    imgFile1DeleteClickView = view;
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
    imgFile2DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFile2Delete();
      }
    });
    target.etTestItem = Utils.findRequiredViewAsType(source, R.id.etTestItem, "field 'etTestItem'", EditText.class);
    target.etTestItemTip = Utils.findRequiredViewAsType(source, R.id.etTestItemTip, "field 'etTestItemTip'", EditText.class);
    target.etPurpose = Utils.findRequiredViewAsType(source, R.id.etPurpose, "field 'etPurpose'", EditText.class);
    // These three views are looked up only for their click handlers, and the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddSer, "method 'etAddSer'");
    etAddSerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etAddSer();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAnnex, "method 'rlAnnex'");
    rlAnnexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAnnex();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be set to null first while the activity's fields are still
    // cleared through the copy.
    SerInqReleaseActivity target = this.target;
    // A second unbind stops here with a clear message, before any of the already-null click-view
    // fields below are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of a layout that may be
    // discarded.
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
    target.etComName = null;
    target.etPriceReq = null;
    target.rlAnnex1 = null;
    target.tvFileName1 = null;
    target.imgFile1Delete = null;
    target.rlAnnex2 = null;
    target.tvFileName2 = null;
    target.imgFile2Delete = null;
    target.etTestItem = null;
    target.etTestItemTip = null;
    target.etPurpose = null;

    // Removing the listener also removes the anonymous listener's reference to target, so the view
    // no longer keeps the activity reachable.
    tvSerClickView.setOnClickListener(null);
    tvSerClickView = null;
    tvInsClickView.setOnClickListener(null);
    tvInsClickView = null;
    etTimeClickView.setOnClickListener(null);
    etTimeClickView = null;
    etDeadlineClickView.setOnClickListener(null);
    etDeadlineClickView = null;
    etAddressClickView.setOnClickListener(null);
    etAddressClickView = null;
    imgFile1DeleteClickView.setOnClickListener(null);
    imgFile1DeleteClickView = null;
    imgFile2DeleteClickView.setOnClickListener(null);
    imgFile2DeleteClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    etAddSerClickView.setOnClickListener(null);
    etAddSerClickView = null;
    rlAnnexClickView.setOnClickListener(null);
    rlAnnexClickView = null;
  }
}
