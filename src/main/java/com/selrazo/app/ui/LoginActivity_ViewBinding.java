/*
 * Wires LoginActivity's fields to views found under source, and routes four of those views' clicks
 * to the activity's methods of the same name. The constructor looks up each required view, casts
 * it and stores it on the target. For each clickable view it also keeps the raw View in a field of
 * this binding. unbind() nulls each target field the constructor set, then detaches and drops the
 * four listeners through those kept views. A second unbind() finds target already null and throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.IconFontView;

/**
 * Binds LoginActivity's SMS-code login views and their four click handlers. The password
 * login views are looked up with findViewById in onCreate instead. unbind() may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). Its null value is how unbind() detects that it
   * has already run.
   */
  public LoginActivity target;

  /**
   * Raw view behind ifvCodeBack, held here rather than read back from the target, because unbind()
   * nulls the target's fields before it removes the listeners.
   */
  public View ifvCodeBackView;

  /**
   * Same role as ifvCodeBackView, for the send-code view.
   */
  public View tvSmsCodeSendView;

  /**
   * Same role as ifvCodeBackView, for the next-step view.
   */
  public View tvCodeNextView;

  /**
   * Same role as ifvCodeBackView, for the clear button.
   */
  public View imgCodeClearView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fetches it and castView types it, so one
    // instance gets both the typed target field and the click listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // string only names the field in the exception ButterKnife raises when the id is absent or the
    // type does not match.
    target.rlPwdBg = Utils.findRequiredViewAsType(source, R.id.rlPwdBg, "field 'rlPwdBg'", RelativeLayout.class);
    target.ckCodeLogin = Utils.findRequiredViewAsType(source, R.id.ckCodeLogin, "field 'ckCodeLogin'", CheckBox.class);
    target.ckPwdLogin = Utils.findRequiredViewAsType(source, R.id.ckPwdLogin, "field 'ckPwdLogin'", CheckBox.class);
    target.llCodeLoginStep1 = Utils.findRequiredViewAsType(source, R.id.llCodeLoginStep1, "field 'llCodeLoginStep1'", LinearLayout.class);
    target.llCodeLoginStep2 = Utils.findRequiredViewAsType(source, R.id.llCodeLoginStep2, "field 'llCodeLoginStep2'", LinearLayout.class);
    // The description names both the field and the click method, so a missing id reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.ifvCodeBack, "field 'ifvCodeBack' and method 'ifvCodeBack'");
    target.ifvCodeBack = Utils.castView(view, R.id.ifvCodeBack, "field 'ifvCodeBack'", IconFontView.class);
    ifvCodeBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap calls ifvCodeBack() once. doClick ignores the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvCodeBack();
      }
    });
    target.tvGetSmsCode = Utils.findRequiredViewAsType(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSmsCodeSend, "field 'tvSmsCodeSend' and method 'tvSmsCodeSend'");
    target.tvSmsCodeSend = Utils.castView(view, R.id.tvSmsCodeSend, "field 'tvSmsCodeSend'", TextView.class);
    tvSmsCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSmsCodeSend();
      }
    });
    target.tvSmsLoginTip = Utils.findRequiredViewAsType(source, R.id.tvSmsLoginTip, "field 'tvSmsLoginTip'", TextView.class);
    target.tvCodePhoneNum = Utils.findRequiredViewAsType(source, R.id.tvCodePhoneNum, "field 'tvCodePhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCodeNext, "field 'tvCodeNext' and method 'tvCodeNext'");
    target.tvCodeNext = Utils.castView(view, R.id.tvCodeNext, "field 'tvCodeNext'", TextView.class);
    tvCodeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCodeNext();
      }
    });
    target.tvEtLine = Utils.findRequiredViewAsType(source, R.id.tvEtLine, "field 'tvEtLine'", TextView.class);
    target.tvEtLine1 = Utils.findRequiredViewAsType(source, R.id.tvEtLine1, "field 'tvEtLine1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCodeClear, "field 'imgCodeClear' and method 'imgCodeClear'");
    target.imgCodeClear = Utils.castView(view, R.id.imgCodeClear, "field 'imgCodeClear'", ImageView.class);
    imgCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCodeClear();
      }
    });
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reached on a second unbind(), since the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so the check above rejects any later call.
    this.target = null;

    target.rlPwdBg = null;
    target.ckCodeLogin = null;
    target.ckPwdLogin = null;
    target.llCodeLoginStep1 = null;
    target.llCodeLoginStep2 = null;
    target.ifvCodeBack = null;
    target.tvGetSmsCode = null;
    target.tvSmsCodeSend = null;
    target.tvSmsLoginTip = null;
    target.tvCodePhoneNum = null;
    target.tvCodeNext = null;
    target.tvEtLine = null;
    target.tvEtLine1 = null;
    target.imgCodeClear = null;
    target.etSmsCode = null;

    // The anonymous listeners capture target, so each one is removed through the saved view; the
    // target's own fields were nulled just above and cannot reach the views any more.
    ifvCodeBackView.setOnClickListener(null);
    ifvCodeBackView = null;
    tvSmsCodeSendView.setOnClickListener(null);
    tvSmsCodeSendView = null;
    tvCodeNextView.setOnClickListener(null);
    tvCodeNextView = null;
    imgCodeClearView.setOnClickListener(null);
    imgCodeClearView = null;
  }
}
