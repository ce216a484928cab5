/*
 * Connects SelfProtectionRightsActivity to its layout. The constructor looks up each view by id in
 * source and stores it in the activity's matching field. For six views it also installs a
 * debounced listener that calls the activity's handler. The six view references kept here are the
 * state unbind needs; unbind clears target first, then the activity fields, then the listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Binds SelfProtectionRightsActivity's nineteen view fields and six click handlers. unbind
 * reverses both and may run only once.
 */
public class SelfProtectionRightsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  public SelfProtectionRightsActivity target;

  /**
   * Holds tv_official_source_website so unbind can remove its clickWebsite listener.
   */
  public View view7f090ebe;

  public View view7f0903cb;

  public View view7f09102c;

  public View view7f09102d;

  public View view7f090401;

  public View view7f090e07;

  /**
   * Every lookup must succeed. Utils throws IllegalStateException with the quoted description when
   * an id is absent from source or has another type, so a layout that drops one of these ids fails
   * at bind time.
   */
  public SelfProtectionRightsActivity_ViewBinding(final SelfProtectionRightsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_publishing_agency_name = Utils.findRequiredViewAsType(source, R.id.tv_publishing_agency_name, "field 'tv_publishing_agency_name'", TextView.class);
    target.tv_no_transferring_name = Utils.findRequiredViewAsType(source, R.id.tv_no_transferring_name, "field 'tv_no_transferring_name'", TextView.class);
    target.tv_product_brand = Utils.findRequiredViewAsType(source, R.id.tv_product_brand, "field 'tv_product_brand'", TextView.class);
    target.tv_specification_mode = Utils.findRequiredViewAsType(source, R.id.tv_specification_mode, "field 'tv_specification_mode'", TextView.class);
    target.tv_production_date = Utils.findRequiredViewAsType(source, R.id.tv_production_date, "field 'tv_production_date'", TextView.class);
    // tv_product_pic is bound as an ImageView, so the view with this id must be an ImageView or
    // the cast check throws.
    target.tv_product_pic = Utils.findRequiredViewAsType(source, R.id.tv_product_pic, "field 'tv_product_pic'", ImageView.class);
    target.tv_spot_check_platforms = Utils.findRequiredViewAsType(source, R.id.tv_spot_check_platforms, "field 'tv_spot_check_platforms'", TextView.class);
    target.tv_online_store_name = Utils.findRequiredViewAsType(source, R.id.tv_online_store_name, "field 'tv_online_store_name'", TextView.class);
    target.tv_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", TextView.class);
    target.tv_test_result_tip = Utils.findRequiredViewAsType(source, R.id.tv_test_result_tip, "field 'tv_test_result_tip'", TextView.class);
    // Bound as a TableLayout, a type the view with this id must match.
    target.layout_test_result = Utils.findRequiredViewAsType(source, R.id.layout_test_result, "field 'layout_test_result'", TableLayout.class);
    target.tv_unqualified_projects_harmful = Utils.findRequiredViewAsType(source, R.id.tv_unqualified_projects_harmful, "field 'tv_unqualified_projects_harmful'", TextView.class);
    target.tv_publishing_agency = Utils.findRequiredViewAsType(source, R.id.tv_publishing_agency, "field 'tv_publishing_agency'", TextView.class);
    target.tv_publication_number = Utils.findRequiredViewAsType(source, R.id.tv_publication_number, "field 'tv_publication_number'", TextView.class);
    target.tv_publication_time = Utils.findRequiredViewAsType(source, R.id.tv_publication_time, "field 'tv_publication_time'", TextView.class);
    // tv_official_source_website is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_official_source_website, "field 'tv_official_source_website' and method 'clickWebsite'");
    target.tv_official_source_website = Utils.castView(view, R.id.tv_official_source_website, "field 'tv_official_source_website'", TextView.class);
    view7f090ebe = view;
    // Taps that arrive before the main thread has handled the previous one are dropped, so
    // clickWebsite runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWebsite();
      }
    });
    target.layout_right_tip = Utils.findRequiredViewAsType(source, R.id.layout_right_tip, "field 'layout_right_tip'", LinearLayout.class);
    // cb_attention is bound as a field only and receives no listener here.
    target.cb_attention = Utils.findRequiredViewAsType(source, R.id.cb_attention, "field 'cb_attention'", CheckBox.class);
    // back, tv_to_right, tv_to_share, iv_right_close and jumpHome have no fields. Their
    // references are stored only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_right, "method 'tv_to_right'");
    view7f09102c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_to_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_share, "method 'tv_to_share'");
    view7f09102d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_to_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_close, "method 'iv_right_close'");
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.jumpHome, "method 'jumpHome'");
    view7f090e07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpHome();
      }
    });
  }

  @Override
  public void unbind() {
    SelfProtectionRightsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so any later call fails the guard above.
    this.target = null;

    // After these lines the activity's view fields are null, and any use of them after unbind
    // throws NullPointerException.
    target.tv_title = null;
    target.tv_publishing_agency_name = null;
    target.tv_no_transferring_name = null;
    target.tv_product_brand = null;
    target.tv_specification_mode = null;
    target.tv_production_date = null;
    target.tv_product_pic = null;
    target.tv_spot_check_platforms = null;
    target.tv_online_store_name = null;
    target.tv_enterprise_name = null;
    target.tv_test_result_tip = null;
    target.layout_test_result = null;
    target.tv_unqualified_projects_harmful = null;
    target.tv_publishing_agency = null;
    target.tv_publication_number = null;
    target.tv_publication_time = null;
    target.tv_official_source_website = null;
    target.layout_right_tip = null;
    target.cb_attention = null;

    // Each of the six listeners holds target. A view left out here would keep the activity
    // reachable after unbind.
    view7f090ebe.setOnClickListener(null);
    // Each field is nulled only after its listener is removed, because setOnClickListener needs
    // the view.
    view7f090ebe = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f09102c.setOnClickListener(null);
    view7f09102c = null;
    view7f09102d.setOnClickListener(null);
    view7f09102d = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f090e07.setOnClickListener(null);
    view7f090e07 = null;
  }
}
