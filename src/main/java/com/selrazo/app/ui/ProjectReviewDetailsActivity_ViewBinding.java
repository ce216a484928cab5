/*
 * Connects the fields and click methods of ProjectReviewDetailsActivity to views found in the
 * given source view, and undoes that in unbind. The constructor looks up each view by id, casts it
 * and stores it on the target; for tv_product_images, iv_video_detail and iv_back it attaches
 * listeners that call productImages, videoDetail and back. Those three views are kept in fields so
 * unbind can detach their listeners, and unbind can run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class ProjectReviewDetailsActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  public ProjectReviewDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener this binding attached.
   */
  public View view7f090f2d;

  public View view7f09041d;

  public View view7f0903cb;

  public ProjectReviewDetailsActivity_ViewBinding(final ProjectReviewDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field from the description string.
    target.recommendation_project_recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recommendation_project_recyclerView,
            "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title,
        "field 'tv_recommended_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
        TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'",
        TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'",
        TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'",
        TextView.class);
    target.tv_interLinkName = Utils
        .findRequiredViewAsType(source, R.id.tv_interLinkName, "field 'tv_interLinkName'",
            TextView.class);
    target.tv_interLink = Utils
        .findRequiredViewAsType(source, R.id.tv_interLink, "field 'tv_interLink'", TextView.class);
    // Looked up once and then cast, because this view backs both a field and a click method.
    view = Utils.findRequiredView(source, R.id.tv_product_images, "field 'tv_product_images' and method 'productImages'");
    target.tv_product_images = Utils
        .castView(view, R.id.tv_product_images, "field 'tv_product_images'", ImageView.class);
    view7f090f2d = view;
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread has moved on, so a double tap opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productImages();
      }
    });
    target.tv_experience_content = Utils
        .findRequiredViewAsType(source, R.id.tv_experience_content, "field 'tv_experience_content'",
            TextView.class);
    target.tv_experience_title = Utils
        .findRequiredViewAsType(source, R.id.tv_experience_title, "field 'tv_experience_title'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_detail, "field 'iv_video_detail' and method 'videoDetail'");
    target.iv_video_detail = Utils
        .castView(view, R.id.iv_video_detail, "field 'iv_video_detail'", ImageView.class);
    view7f09041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoDetail();
      }
    });
    target.recycler_view_pic = Utils
        .findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
    target.tv_btn_bottom = Utils.findRequiredViewAsType(source, R.id.tv_btn_bottom, "field 'tv_btn_bottom'", TextView.class);
    target.layout_experience = Utils.findRequiredViewAsType(source, R.id.layout_experience, "field 'layout_experience'", RelativeLayout.class);
    target.tv_pic_title = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tv_pic_title'", TextView.class);
    target.tv_pic_video = Utils.findRequiredViewAsType(source, R.id.tv_pic_video, "field 'tv_pic_video'", TextView.class);
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", RelativeLayout.class);
    // iv_back is bound only to the back method and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second call fail with the exception above.
    ProjectReviewDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the activity's callbacks detect, through their null checks, that the
    // views are gone.
    target.recommendation_project_recyclerView = null;
    target.tv_recommended_title = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_tip = null;
    target.tv_name = null;
    target.tv_interLinkName = null;
    target.tv_interLink = null;
    target.tv_product_images = null;
    target.tv_experience_content = null;
    target.tv_experience_title = null;
    target.iv_video_detail = null;
    target.recycler_view_pic = null;
    target.tv_btn_bottom = null;
    target.layout_experience = null;
    target.tv_pic_title = null;
    target.tv_pic_video = null;
    target.layout_video = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view7f090f2d.setOnClickListener(null);
    view7f090f2d = null;
    view7f09041d.setOnClickListener(null);
    view7f09041d = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
