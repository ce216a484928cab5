/*
 * Wires AccountUpdateActivity's fields and click methods to views found under a source view, for a
 * flow split into three step layouts, each with its own input, clear icon, action and loading
 * image. The constructor looks up each view and casts it to the field's type. For clickable views
 * it also keeps the raw view in a field of this class, so unbind() can remove the listener later.
 * unbind() nulls the target's fields first, then detaches and drops each kept view.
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

/**
 * Binds AccountUpdateActivity's three step panels and their click handlers. Every lookup is
 * required, so the layout must hold each id. unbind() may run only once.
 */
public class AccountUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which also uses its null state to detect a second call.
   */
  public AccountUpdateActivity target;

  /**
   * Kept only for unbind(), to clear the listener set on this view; the other *View fields below
   * serve the same purpose.
   */
  public View imgStep1ClearView;

  public View tvGetSmsCodeView;

  public View rlStep1NextView;

  public View imgStep2ClearView;

  public View rlStep2NextView;

  public View imgStep3ClearView;

  public View tvGetSmsCode3View;

  public View tvStepDoneView;

  public View tvBackView;

  /**
   * source is the root searched for every id. The description strings only appear in the exception
   * the lookup raises when an id is missing or the view has the wrong type.
   */
  public AccountUpdateActivity_ViewBinding(final AccountUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.llStep1, "field 'llStep1'", LinearLayout.class);
    target.tvStep1Tip = Utils.findRequiredViewAsType(source, R.id.tvStep1Tip, "field 'tvStep1Tip'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    // A view that is both a field and a click target is found once, then cast into the field,
    // stored for unbind(), and given its listener.
    view = Utils.findRequiredView(source, R.id.imgStep1Clear, "field 'imgStep1Clear' and method 'imgStep1Clear'");
    target.imgStep1Clear = Utils.castView(view, R.id.imgStep1Clear, "field 'imgStep1Clear'", ImageView.class);
    imgStep1ClearView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, so a quick double tap calls imgStep1Clear() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgStep1Clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode' and method 'tvGetSmsCode'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
    tvGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetSmsCode();
      }
    });
    target.tvStep1Tip1 = Utils.findRequiredViewAsType(source, R.id.tvStep1Tip1, "field 'tvStep1Tip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlStep1Next, "field 'rlStep1Next' and method 'rlStep1Next'");
    target.rlStep1Next = Utils.castView(view, R.id.rlStep1Next, "field 'rlStep1Next'", RelativeLayout.class);
    rlStep1NextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlStep1Next();
      }
    });
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    // tvStepNext is bound only as a field; step 1's click goes to the rlStep1Next container
    // instead.
    target.tvStepNext = Utils.findRequiredViewAsType(source, R.id.tvStepNext, "field 'tvStepNext'", TextView.class);
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.llStep2, "field 'llStep2'", LinearLayout.class);
    target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.etNewAccount, "field 'etNewAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgStep2Clear, "field 'imgStep2Clear' and method 'imgStep2Clear'");
    target.imgStep2Clear = Utils.castView(view, R.id.imgStep2Clear, "field 'imgStep2Clear'", ImageView.class);
    imgStep2ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgStep2Clear();
      }
    });
    target.tvStep2Next = Utils.findRequiredViewAsType(source, R.id.tvStep2Next, "field 'tvStep2Next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlStep2Next, "field 'rlStep2Next' and method 'rlStep2Next'");
    target.rlStep2Next = Utils.castView(view, R.id.rlStep2Next, "field 'rlStep2Next'", RelativeLayout.class);
    rlStep2NextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlStep2Next();
      }
    });
    target.imgLoading2 = Utils.findRequiredViewAsType(source, R.id.imgLoading2, "field 'imgLoading2'", ImageView.class);
    target.llStep3 = Utils.findRequiredViewAsType(source, R.id.llStep3, "field 'llStep3'", LinearLayout.class);
    target.tvStep3Tip = Utils.findRequiredViewAsType(source, R.id.tvStep3Tip, "field 'tvStep3Tip'", TextView.class);
    target.etSmsCode3 = Utils.findRequiredViewAsType(source, R.id.etSmsCode3, "field 'etSmsCode3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgStep3Clear, "field 'imgStep3Clear' and method 'imgStep3Clear'");
    target.imgStep3Clear = Utils.castView(view, R.id.imgStep3Clear, "field 'imgStep3Clear'", ImageView.class);
    imgStep3ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgStep3Clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetSmsCode3, "field 'tvGetSmsCode3' and method 'tvGetSmsCode3'");
    target.tvGetSmsCode3 = Utils.castView(view, R.id.tvGetSmsCode3, "field 'tvGetSmsCode3'", TextView.class);
    tvGetSmsCode3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetSmsCode3();
      }
    });
    // Unlike rlStep1Next and rlStep2Next, rlStep3Next is bound only as a field; in step 3 the
    // click method is on tvStepDone.
    target.rlStep3Next = Utils.findRequiredViewAsType(source, R.id.rlStep3Next, "field 'rlStep3Next'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStepDone, "field 'tvStepDone' and method 'tvStepDone'");
    target.tvStepDone = Utils.castView(view, R.id.tvStepDone, "field 'tvStepDone'", TextView.class);
    tvStepDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStepDone();
      }
    });
    target.imgLoading3 = Utils.findRequiredViewAsType(source, R.id.imgLoading3, "field 'imgLoading3'", ImageView.class);
    // The back view has no field on the target, only the tv_back() method, so it is kept only in
    // tvBackView.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before the field is cleared, so a second call sees null and
    // throws instead of clearing again.
    AccountUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 24 target fields that the constructor set, so the activity no longer holds its
    // view references.
    target.tvTitle = null;
    target.llStep1 = null;
    target.tvStep1Tip = null;
    target.etSmsCode = null;
    target.imgStep1Clear = null;
    target.tvGetSmsCode = null;
    target.tvStep1Tip1 = null;
    target.rlStep1Next = null;
    target.imgLoading = null;
    target.tvStepNext = null;
    target.llStep2 = null;
    target.etNewAccount = null;
    target.imgStep2Clear = null;
    target.tvStep2Next = null;
    target.rlStep2Next = null;
    target.imgLoading2 = null;
    target.llStep3 = null;
    target.tvStep3Tip = null;
    target.etSmsCode3 = null;
    target.imgStep3Clear = null;
    target.tvGetSmsCode3 = null;
    target.rlStep3Next = null;
    target.tvStepDone = null;
    target.imgLoading3 = null;

    // Each of the nine kept views loses its listener before its reference is dropped. The
    // listeners call the activity passed to the constructor directly, so without this a later
    // click could run a handler on an activity whose view fields are now null.
    imgStep1ClearView.setOnClickListener(null);
    imgStep1ClearView = null;
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    rlStep1NextView.setOnClickListener(null);
    rlStep1NextView = null;
    imgStep2ClearView.setOnClickListener(null);
    imgStep2ClearView = null;
    rlStep2NextView.setOnClickListener(null);
    rlStep2NextView = null;
    imgStep3ClearView.setOnClickListener(null);
    imgStep3ClearView = null;
    tvGetSmsCode3View.setOnClickListener(null);
    tvGetSmsCode3View = null;
    tvStepDoneView.setOnClickListener(null);
    tvStepDoneView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
