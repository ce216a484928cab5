/*
 * Connects LaunchActivity's form layout to the activity. The constructor looks up each required
 * view, stores it in the matching activity field, and attaches debounced click listeners that
 * forward taps to the activity methods: addProductPic, deleteProduct, deleteEtContent, guide,
 * callPhone, submit and back. The clickable views are also kept on this object, so unbind() can
 * clear the activity's fields and then detach each listener. unbind() may only succeed once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.NestedRecyclerView;
import com.youth.banner.Banner;

/**
 * Binds LaunchActivity's form views and click handlers. unbind() may run only once.
 */
public class LaunchActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is nulled first in unbind(), and that null marks the
   * binding as cleared.
   */
  public LaunchActivity target;

  /**
   * These seven views are held only so unbind() can remove the listeners attached to them. Five of
   * them are also stored in activity fields; the submit and back views are not.
   */
  public View imgLaunchProductPicView;

  public View imgLaunchProductDeleteView;

  public View ivLaunchDeleteContentView;

  public View tvGuideView;

  public View tvCallNumberView;

  public View btnSubmitView;

  public View layoutBackView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type. The
   * description string names the field and method, so the error message points at the failing
   * binding.
   */
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    target.add_picture_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_picture_recyclerview, "field 'add_picture_recyclerview'", RecyclerView.class);
    target.etInqTitle = Utils.findRequiredViewAsType(source, R.id.etInqTitle, "field 'etInqTitle'", EditText.class);
    target.et_product_link_launch = Utils.findRequiredViewAsType(source, R.id.et_product_link_launch, "field 'et_product_link_launch'", EditText.class);
    target.layout_product_picture_launch = Utils.findRequiredViewAsType(source, R.id.layout_product_picture_launch, "field 'layout_product_picture_launch'", LinearLayout.class);
    // The product picture view is both a field and a click target. It is looked up once, cast into
    // imgLaunchProductPic, and its taps go to addProductPic().
    view = Utils.findRequiredView(source, R.id.img_launch_product_pic, "field 'imgLaunchProductPic' and method 'addProductPic'");
    target.imgLaunchProductPic = Utils.castView(view, R.id.img_launch_product_pic, "field 'imgLaunchProductPic'", ImageView.class);
    imgLaunchProductPicView = view;
    // The debouncing listener drops a click that comes before the previous one has been
    // re-enabled, so a double tap adds a picture only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProductPic();
      }
    });
    // The delete icon next to the product picture forwards its taps to deleteProduct().
    view = Utils.findRequiredView(source, R.id.img_launch_product_delete, "field 'imgLaunchProductDelete' and method 'deleteProduct'");
    target.imgLaunchProductDelete = Utils.castView(view, R.id.img_launch_product_delete, "field 'imgLaunchProductDelete'", ImageView.class);
    imgLaunchProductDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteProduct();
      }
    });
    // The banner, the switch, the two checkboxes and the tip icons are plain fields. This object
    // attaches no listeners to them.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.et_launch_content = Utils.findRequiredViewAsType(source, R.id.et_launch_content, "field 'et_launch_content'", EditText.class);
    target.layout_launch = Utils.findRequiredViewAsType(source, R.id.layout_launch, "field 'layout_launch'", RelativeLayout.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
    target.cb_launch_cb01 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb01, "field 'cb_launch_cb01'", CheckBox.class);
    target.cb_launch_cb02 = Utils.findRequiredViewAsType(source, R.id.cb_launch_cb02, "field 'cb_launch_cb02'", CheckBox.class);
    target.iv_launch_tip01 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip01, "field 'iv_launch_tip01'", ImageView.class);
    target.iv_launch_tip02 = Utils.findRequiredViewAsType(source, R.id.iv_launch_tip02, "field 'iv_launch_tip02'", ImageView.class);
    // The clear icon for the content text is stored in iv_launch_delete_content, and its taps call
    // deleteEtContent().
    view = Utils.findRequiredView(source, R.id.iv_launch_delete_content, "field 'iv_launch_delete_content' and method 'deleteEtContent'");
    target.iv_launch_delete_content = Utils.castView(view, R.id.iv_launch_delete_content, "field 'iv_launch_delete_content'", ImageView.class);
    ivLaunchDeleteContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteEtContent();
      }
    });
    target.layout_my_experience = Utils.findRequiredViewAsType(source, R.id.layout_my_experience, "field 'layout_my_experience'", LinearLayout.class);
    target.layout_content_name = Utils.findRequiredViewAsType(source, R.id.layout_content_name, "field 'layout_content_name'", LinearLayout.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    // The guide text is both a field and the trigger for guide().
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tv_guide' and method 'guide'");
    target.tv_guide = Utils.castView(view, R.id.tv_guide, "field 'tv_guide'", TextView.class);
    tvGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide();
      }
    });
    target.layout_call = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'layout_call'", RelativeLayout.class);
    // Tapping the displayed number calls callPhone(). The view is also stored in tv_call_number.
    view = Utils.findRequiredView(source, R.id.tv_call_number, "field 'tv_call_number' and method 'callPhone'");
    target.tv_call_number = Utils.castView(view, R.id.tv_call_number, "field 'tv_call_number'", TextView.class);
    tvCallNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    // The support list uses the app's NestedRecyclerView type, so a plain RecyclerView in the
    // layout would fail the type check.
    target.support_recycler_view = Utils.findRequiredViewAsType(source, R.id.support_recycler_view, "field 'support_recycler_view'", NestedRecyclerView.class);
    target.tv_productCount = Utils.findRequiredViewAsType(source, R.id.tv_productCount, "field 'tv_productCount'", TextView.class);
    target.tv_participateInCount = Utils.findRequiredViewAsType(source, R.id.tv_participateInCount, "field 'tv_participateInCount'", TextView.class);
    target.tv_attentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attentionCount, "field 'tv_attentionCount'", TextView.class);
    // The submit and back views are bound to methods only. The activity has no field for them, so
    // this object holds the only reference needed for cleanup.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'back'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and then nulled, so a second call throws before reaching
    // views that were already released.
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 activity fields set in the constructor are cleared, so the activity no longer
    // references the views after unbind.
    target.add_picture_recyclerview = null;
    target.etInqTitle = null;
    target.et_product_link_launch = null;
    target.layout_product_picture_launch = null;
    target.imgLaunchProductPic = null;
    target.imgLaunchProductDelete = null;
    target.mBanner = null;
    target.et_launch_content = null;
    target.layout_launch = null;
    target.btnSwitch = null;
    target.cb_launch_cb01 = null;
    target.cb_launch_cb02 = null;
    target.iv_launch_tip01 = null;
    target.iv_launch_tip02 = null;
    target.iv_launch_delete_content = null;
    target.layout_my_experience = null;
    target.layout_content_name = null;
    target.recommendation_project_recyclerView = null;
    target.tv_guide = null;
    target.layout_call = null;
    target.tv_call_number = null;
    target.support_recycler_view = null;
    target.tv_productCount = null;
    target.tv_participateInCount = null;
    target.tv_attentionCount = null;

    // Detaching the listeners drops the anonymous classes that capture the activity. After this, a
    // late tap cannot call into an unbound activity.
    imgLaunchProductPicView.setOnClickListener(null);
    imgLaunchProductPicView = null;
    imgLaunchProductDeleteView.setOnClickListener(null);
    imgLaunchProductDeleteView = null;
    ivLaunchDeleteContentView.setOnClickListener(null);
    ivLaunchDeleteContentView = null;
    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
    tvCallNumberView.setOnClickListener(null);
    tvCallNumberView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
