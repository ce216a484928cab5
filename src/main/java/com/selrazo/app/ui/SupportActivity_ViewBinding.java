/*
 * Binds `SupportActivity`'s layout to the activity through Butter Knife. The constructor assigns
 * twenty-five view fields, including a user head image, two entry fields, a switch and six
 * numbered check-box and tip-image pairs, and it wires the back and support views to the `back()`
 * and `support()` handlers. Those two clickable views are held here so `unbind` can remove their
 * listeners. `unbind` then nulls every field that was assigned and fails if it is called again.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Valid from construction until `unbind`. A null `target` signals that the bindings have been
 * cleared.
 */
public class SupportActivity_ViewBinding implements Unbinder {
  public SupportActivity target;

  /**
   * Only the two method-bound views are tracked. Field-bound views are reached through the
   * activity's own fields when they are cleared.
   */
  public View ivBackView;
  public View tvSupportView;

  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed. A missing id, or a widget of another class, throws an
    // `IllegalStateException` during binding, before the activity can use any field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_unPay = Utils.findRequiredViewAsType(source, R.id.tv_unPay, "field 'tv_unPay'", TextView.class);
    target.tv_support_people_number = Utils.findRequiredViewAsType(source, R.id.tv_support_people_number, "field 'tv_support_people_number'", TextView.class);
    target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tv_start_name'", TextView.class);
    target.tv_start_content = Utils.findRequiredViewAsType(source, R.id.tv_start_content, "field 'tv_start_content'", TextView.class);
    target.et_leave_message = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'et_leave_message'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.layout_content_money = Utils.findRequiredViewAsType(source, R.id.layout_content_money, "field 'layout_content_money'", LinearLayout.class);
    target.cb_anonymous_support = Utils.findRequiredViewAsType(source, R.id.cb_anonymous_support, "field 'cb_anonymous_support'", CheckBox.class);
    // `btnSwitch` must be a platform `Switch` in the layout. A compat switch there would fail the
    // cast.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
    target.tv_agree_tip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tv_agree_tip'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // The six `cb_launch_cbNN` check boxes each come with a matching `iv_launch_tipNN` image,
    // numbered 01 to 06. Adding a seventh pair means updating both this constructor and `unbind`.
    target.cb_launch_cb01 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb01, "field 'cb_launch_cb01'", CheckBox.class);
    target.iv_launch_tip01 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip01, "field 'iv_launch_tip01'", ImageView.class);
    target.cb_launch_cb02 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb02, "field 'cb_launch_cb02'", CheckBox.class);
    target.iv_launch_tip02 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip02, "field 'iv_launch_tip02'", ImageView.class);
    target.cb_launch_cb03 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb03, "field 'cb_launch_cb03'", CheckBox.class);
    target.iv_launch_tip03 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip03, "field 'iv_launch_tip03'", ImageView.class);
    target.cb_launch_cb04 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb04, "field 'cb_launch_cb04'", CheckBox.class);
    target.iv_launch_tip04 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip04, "field 'iv_launch_tip04'", ImageView.class);
    target.cb_launch_cb05 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb05, "field 'cb_launch_cb05'", CheckBox.class);
    target.iv_launch_tip05 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip05, "field 'iv_launch_tip05'", ImageView.class);
    target.cb_launch_cb06 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb06, "field 'cb_launch_cb06'", CheckBox.class);
    target.iv_launch_tip06 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip06, "field 'iv_launch_tip06'", ImageView.class);
    // The back view is bound to its handler only, with no activity field, through a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // `tv_support` triggers `support()`. A rapid double tap is debounced, so only one handler call
    // happens for a burst of taps.
    view = Utils.findRequiredView(source, R.id.tv_support, "method 'support'");
    tvSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support();
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // Stops a second `unbind` from touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, in the same order, so the activity
    // holds no views after unbinding.
    target.tv_title = null;
    target.iv_user_head = null;
    target.tv_unPay = null;
    target.tv_support_people_number = null;
    target.tv_start_name = null;
    target.tv_start_content = null;
    target.et_leave_message = null;
    target.et_money = null;
    target.layout_content_money = null;
    target.cb_anonymous_support = null;
    target.btnSwitch = null;
    target.tv_agree_tip = null;
    target.cb_agree = null;
    target.cb_launch_cb01 = null;
    target.iv_launch_tip01 = null;
    target.cb_launch_cb02 = null;
    target.iv_launch_tip02 = null;
    target.cb_launch_cb03 = null;
    target.iv_launch_tip03 = null;
    target.cb_launch_cb04 = null;
    target.iv_launch_tip04 = null;
    target.cb_launch_cb05 = null;
    target.iv_launch_tip05 = null;
    target.cb_launch_cb06 = null;
    target.iv_launch_tip06 = null;

    // Detaching the listeners releases the anonymous classes, which capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSupportView.setOnClickListener(null);
    tvSupportView = null;
  }
}
