/*
 * Connects MyRightsProtectionDetailActivity to its layout through ButterKnife. The constructor
 * looks up each required view by id and writes it into the activity's field of the same name. Six
 * of those views also get a debounced click listener that calls an activity method, and each of
 * the six is kept in its own field here. unbind may run once: it nulls the activity fields and
 * then removes those six listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class MyRightsProtectionDetailActivity_ViewBinding implements Unbinder {
  public MyRightsProtectionDetailActivity target;

  /**
   * Each of these six View fields holds one clickable view so that unbind can still reach it to
   * clear its listener after the activity's fields have been nulled.
   */
  public View view7f0903cb;

  public View view7f090401;

  public View view7f090463;

  public View view7f090fec;

  public View view7f09104b;

  public View view7f090fcd;

  /**
   * A lookup fails with an error that quotes the field and method description when the id is
   * missing or the view has the wrong type, so every id used here must exist in the layout.
   */
  public MyRightsProtectionDetailActivity_ViewBinding(final MyRightsProtectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view needs both a field and a
    // listener: the plain View gets the listener and the cast copy goes into the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0903cb = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after each accepted click, so fast repeated taps call back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Display-only views are found and type-checked in one step with findRequiredViewAsType; they
    // get no listener and need no extra field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_rights_project = Utils.findRequiredViewAsType(source, R.id.iv_rights_project, "field 'iv_rights_project'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    // The handler name differs from the field name here: clicks on iv_right_close call
    // ivRightClose.
    view = Utils.findRequiredView(source, R.id.iv_right_close, "field 'iv_right_close' and method 'ivRightClose'");
    target.iv_right_close = Utils.castView(view, R.id.iv_right_close, "field 'iv_right_close'", ImageView.class);
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightClose();
      }
    });
    target.layout_right_tip = Utils.findRequiredViewAsType(source, R.id.layout_right_tip, "field 'layout_right_tip'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_rights_goods_info, "field 'layout_my_rights_goods_info' and method 'myRightsGoodsInfo'");
    target.layout_my_rights_goods_info = Utils.castView(view, R.id.layout_my_rights_goods_info, "field 'layout_my_rights_goods_info'", RelativeLayout.class);
    view7f090463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRightsGoodsInfo();
      }
    });
    target.tv_right_tip = Utils.findRequiredViewAsType(source, R.id.tv_right_tip, "field 'tv_right_tip'", TextView.class);
    // The TextView field and the click method share the name tv_start_launch.
    view = Utils.findRequiredView(source, R.id.tv_start_launch, "field 'tv_start_launch' and method 'tv_start_launch'");
    target.tv_start_launch = Utils.castView(view, R.id.tv_start_launch, "field 'tv_start_launch'", TextView.class);
    view7f090fec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_start_launch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "field 'tv_upload_pic' and method 'UploadPic'");
    target.tv_upload_pic = Utils.castView(view, R.id.tv_upload_pic, "field 'tv_upload_pic'", TextView.class);
    view7f09104b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UploadPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_letter, "field 'tv_share_letter' and method 'shareLetter'");
    target.tv_share_letter = Utils.castView(view, R.id.tv_share_letter, "field 'tv_share_letter'", TextView.class);
    view7f090fcd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLetter();
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws before anything else changes, then releases
   * every view the constructor assigned.
   */
  @Override
  public void unbind() {
    MyRightsProtectionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 view fields set in the constructor are nulled, so the activity no longer holds these
    // views.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_state = null;
    target.iv_rights_project = null;
    target.tv_project_name = null;
    target.tv_shop_name = null;
    target.tv_right = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_money = null;
    target.tv_recommended_title = null;
    target.recommendation_project_recyclerView = null;
    target.recycler_view = null;
    target.layout_bottom = null;
    target.iv_right_close = null;
    target.layout_right_tip = null;
    target.tv_tip = null;
    target.layout_my_rights_goods_info = null;
    target.tv_right_tip = null;
    target.tv_start_launch = null;
    target.tv_upload_pic = null;
    target.tv_share_letter = null;

    // Each listener captured target, so clearing it removes that view's path back to the activity;
    // the six View fields are dropped afterwards.
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f090463.setOnClickListener(null);
    view7f090463 = null;
    view7f090fec.setOnClickListener(null);
    view7f090fec = null;
    view7f09104b.setOnClickListener(null);
    view7f09104b = null;
    view7f090fcd.setOnClickListener(null);
    view7f090fcd = null;
  }
}
