/*
 * Connects WeChatBindActivity to its layout: it finds each required view in the source tree, casts
 * it to the expected type and stores it in the matching activity field. Five views also get click
 * listeners that call the activity's handler methods. The listener views are kept so that unbind
 * can detach them; unbind also nulls the activity's view fields and refuses to run twice.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class WeChatBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public WeChatBindActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  public View tvSmsCodeSendView;
  public View tvCodeNextView;
  public View imgCodeClearView;
  public View ifvCodeBackView;
  public View tvBackView;

  public WeChatBindActivity_ViewBinding(final WeChatBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so every listed id must be in the layout.
    target.mEtWMobile = Utils.findRequiredViewAsType(source, R.id.et_wechat_bind_account, "field 'mEtWMobile'", EditText.class);
    // Assigns the same view that the activity's init later looks up again by id.
    target.mEtWCode = Utils.findRequiredViewAsType(source, R.id.et_wechat_bind_code, "field 'mEtWCode'", EditText.class);
    target.imgPhoneClear = Utils.findRequiredViewAsType(source, R.id.imgPhoneClear, "field 'imgPhoneClear'", ImageView.class);
    target.llBindStep1 = Utils.findRequiredViewAsType(source, R.id.llBindStep1, "field 'llBindStep1'", LinearLayout.class);
    target.llBindStep2 = Utils.findRequiredViewAsType(source, R.id.llBindStep2, "field 'llBindStep2'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSmsCodeSend, "field 'tvSmsCodeSend' and method 'tvSmsCodeSend'");
    target.tvSmsCodeSend = Utils.castView(view, R.id.tvSmsCodeSend, "field 'tvSmsCodeSend'", TextView.class);
    tvSmsCodeSendView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // sends one code request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSmsCodeSend();
      }
    });
    target.tvCodePhoneNum = Utils.findRequiredViewAsType(source, R.id.tvCodePhoneNum, "field 'tvCodePhoneNum'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCodeNext, "field 'tvCodeNext' and method 'tvCodeNext'");
    target.tvCodeNext = Utils.castView(view, R.id.tvCodeNext, "field 'tvCodeNext'", TextView.class);
    tvCodeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCodeNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCodeClear, "field 'imgCodeClear' and method 'imgCodeClear'");
    target.imgCodeClear = Utils.castView(view, R.id.imgCodeClear, "field 'imgCodeClear'", ImageView.class);
    imgCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCodeClear();
      }
    });
    target.tvStep1Next = Utils.findRequiredViewAsType(source, R.id.tvStep1Next, "field 'tvStep1Next'", TextView.class);
    // These two views only get click handlers and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ifvCodeBack, "method 'ifvCodeBack'");
    ifvCodeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvCodeBack();
      }
    });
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
    WeChatBindActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references once the bindings are cleared.
    target.mEtWMobile = null;
    target.mEtWCode = null;
    target.imgPhoneClear = null;
    target.llBindStep1 = null;
    target.llBindStep2 = null;
    target.tvSmsCodeSend = null;
    target.tvCodePhoneNum = null;
    target.etSmsCode = null;
    target.tvCodeNext = null;
    target.imgCodeClear = null;
    target.tvStep1Next = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // activity.
    tvSmsCodeSendView.setOnClickListener(null);
    tvSmsCodeSendView = null;
    tvCodeNextView.setOnClickListener(null);
    tvCodeNextView = null;
    imgCodeClearView.setOnClickListener(null);
    imgCodeClearView = null;
    ifvCodeBackView.setOnClickListener(null);
    ifvCodeBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
