/*
 * Connects CrowdfundingVideoActivity to its layout. The constructor looks up each required view in
 * the source view, stores it in the matching field of the target, and sets debounced click
 * listeners that call back() and tv_full_look(). unbind reverses this: it nulls the target's view
 * fields and detaches both listeners, so any later use of those fields in the activity sees null.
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

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.video.Normal2GSYVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrowdfundingVideoActivity_ViewBinding implements Unbinder {
  public CrowdfundingVideoActivity target;

  public View ivBackClickView;

  public View tvFullLookClickView;

  /**
   * Each findRequired call throws if the layout lacks that id or the view has the wrong type, so a
   * layout mismatch fails at bind time.
   */
  public CrowdfundingVideoActivity_ViewBinding(final CrowdfundingVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // The clickable views are kept in their own fields so unbind can remove their listeners after
    // the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.normal2GSYVideoPlayer, "field 'standardGSYVideoPlayer'", Normal2GSYVideoPlayer.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_full_look, "field 'tv_full_look' and method 'tv_full_look'");
    target.tv_full_look = Utils.castView(view, R.id.tv_full_look, "field 'tv_full_look'", TextView.class);
    tvFullLookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_full_look();
      }
    });
    target.layout_content_video = Utils.findRequiredViewAsType(source, R.id.layout_content_video, "field 'layout_content_video'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CrowdfundingVideoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.standardGSYVideoPlayer = null;
    target.tv_video_title = null;
    target.smartRefreshLayout = null;
    target.tvBottomTip = null;
    target.layout_empty = null;
    target.tv_full_look = null;
    target.layout_content_video = null;

    // Detaching the listeners drops their references to the activity, which is captured by the
    // anonymous click classes.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvFullLookClickView.setOnClickListener(null);
    tvFullLookClickView = null;
  }
}
