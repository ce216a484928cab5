/*
 * Connects LiveStatisticsActivity to its layout. The constructor looks up each view under source,
 * stores it in the matching activity field, and attaches debounced click listeners that call the
 * activity's handlers. imgBack and tvLiveDelete are both stored and clickable, while tvLiveDone
 * and tvToOrgHome are clickable only, so the activity has no fields for them. The four clickable
 * views are also kept here so that unbind can detach their listeners. unbind nulls every field set
 * here, and a second call throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to detect a repeated call.
   */
  public LiveStatisticsActivity target;

  public View imgBackView;

  public View tvLiveDeleteView;

  public View tvLiveDoneView;

  public View tvToOrgHomeView;

  /**
   * findRequiredView throws when an id is absent under source, so the layout must contain every id
   * bound here.
   */
  public LiveStatisticsActivity_ViewBinding(final LiveStatisticsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    // castView checks that the found view is an ImageView, and the description string ends up in
    // the error message when the check fails.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters out repeated rapid clicks before doClick forwards the call
    // to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.imgStaBg = Utils.findRequiredViewAsType(source, R.id.imgStaBg, "field 'imgStaBg'", ImageView.class);
    target.llLiveData = Utils.findRequiredViewAsType(source, R.id.llLiveData, "field 'llLiveData'", LinearLayout.class);
    target.llAnchor = Utils.findRequiredViewAsType(source, R.id.llAnchor, "field 'llAnchor'", LinearLayout.class);
    target.llAudience = Utils.findRequiredViewAsType(source, R.id.llAudience, "field 'llAudience'", LinearLayout.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tvLiveDuration, "field 'tvLiveDuration'", TextView.class);
    target.tvAudCount = Utils.findRequiredViewAsType(source, R.id.tvAudCount, "field 'tvAudCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.imgOrgICon = Utils.findRequiredViewAsType(source, R.id.imgOrgICon, "field 'imgOrgICon'", ImageView.class);
    target.rlStaBg = Utils.findRequiredViewAsType(source, R.id.rlStaBg, "field 'rlStaBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLiveDelete, "field 'tvLiveDelete' and method 'tvLiveDelete'");
    target.tvLiveDelete = Utils.castView(view, R.id.tvLiveDelete, "field 'tvLiveDelete'", TextView.class);
    tvLiveDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLiveDelete();
      }
    });
    target.tvLiveHead = Utils.findRequiredViewAsType(source, R.id.tvLiveHead, "field 'tvLiveHead'", TextView.class);
    // Only the click is wired here, so the view is looked up and kept for unbind without being
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.tvLiveDone, "method 'tvLiveDone'");
    tvLiveDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLiveDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToOrgHome, "method 'tvToOrgHome'");
    tvToOrgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToOrgHome();
      }
    });
  }

  @Override
  public void unbind() {
    LiveStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.imgBack = null;
    target.imgStaBg = null;
    target.llLiveData = null;
    target.llAnchor = null;
    target.llAudience = null;
    target.tvLiveDuration = null;
    target.tvAudCount = null;
    target.tvFansCount = null;
    target.tvOrderCount = null;
    target.tvPraiseCount = null;
    target.tvCommentCount = null;
    target.tvOrderTotal = null;
    target.tvOrgName = null;
    target.imgOrgICon = null;
    target.rlStaBg = null;
    target.tvLiveDelete = null;
    target.tvLiveHead = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvLiveDeleteView.setOnClickListener(null);
    tvLiveDeleteView = null;
    tvLiveDoneView.setOnClickListener(null);
    tvLiveDoneView = null;
    tvToOrgHomeView.setOnClickListener(null);
    tvToOrgHomeView = null;
  }
}
