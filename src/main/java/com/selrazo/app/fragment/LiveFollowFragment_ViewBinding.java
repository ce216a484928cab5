/*
 * Binds twelve views of LiveFollowFragment's layout to its fields, and makes three views call the
 * fragment's rlAllLiving, rlAllNotice and toView methods when clicked. The constructor does all
 * lookups at once against the given root view. unbind clears the same fields and listeners, after
 * which the binding can't be used again.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFollowFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public LiveFollowFragment target;

  /**
   * Each of these three view fields holds a click target, so that unbind can detach its listener.
   */
  public View view7f09073e;

  public View view7f09073f;

  public View view7f090993;

  public LiveFollowFragment_ViewBinding(final LiveFollowFragment target, View source) {
    this.target = target;

    View view;
    // Lookups are required and typed: the view with each id is cast to the class given, e.g.
    // ser_live_follow to SmartRefreshLayout.
    target.serLiveFollow = Utils.findRequiredViewAsType(source, R.id.ser_live_follow, "field 'serLiveFollow'", SmartRefreshLayout.class);
    target.rvTopLiveMall = Utils.findRequiredViewAsType(source, R.id.rv_top_live_mall, "field 'rvTopLiveMall'", RecyclerView.class);
    target.rvLiveMallAll = Utils.findRequiredViewAsType(source, R.id.rv_live_mall_all, "field 'rvLiveMallAll'", RecyclerView.class);
    target.tvNoLiving = Utils.findRequiredViewAsType(source, R.id.tv_nolive, "field 'tvNoLiving'", TextView.class);
    target.tvNoLivingTip = Utils.findRequiredViewAsType(source, R.id.tv_nolive_tip, "field 'tvNoLivingTip'", TextView.class);
    target.rvLiveNotice = Utils.findRequiredViewAsType(source, R.id.rv_live_notice, "field 'rvLiveNotice'", RecyclerView.class);
    target.tvNoNotice = Utils.findRequiredViewAsType(source, R.id.tv_no_notice, "field 'tvNoNotice'", TextView.class);
    target.nsvLiving = Utils.findRequiredViewAsType(source, R.id.nsv_living, "field 'nsvLiving'", NestedScrollView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.llNoLiving = Utils.findRequiredViewAsType(source, R.id.ll_no_living, "field 'llNoLiving'", LinearLayout.class);
    target.imgLivingIcon = Utils.findRequiredViewAsType(source, R.id.img_living_icon, "field 'imgLivingIcon'", ImageView.class);
    target.etVideoSearch = Utils.findRequiredViewAsType(source, R.id.et_video_search, "field 'etVideoSearch'", EditText.class);
    // The local view is reused for the three click targets; each is stored in its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_all_living, "method 'rlAllLiving'");
    view7f09073e = view;
    // Debounced, so rapid repeat taps are filtered before rlAllLiving runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAllLiving();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_notice, "method 'rlAllNotice'");
    view7f09073f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAllNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.toView, "method 'toView'");
    view7f090993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toView();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFollowFragment target = this.target;
    // Clearing target first means a second call fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no reference to the old views.
    target.serLiveFollow = null;
    target.rvTopLiveMall = null;
    target.rvLiveMallAll = null;
    target.tvNoLiving = null;
    target.tvNoLivingTip = null;
    target.rvLiveNotice = null;
    target.tvNoNotice = null;
    target.nsvLiving = null;
    target.llNotice = null;
    target.llNoLiving = null;
    target.imgLivingIcon = null;
    target.etVideoSearch = null;

    // Listeners are removed before the fields are cleared, since the views themselves may still
    // exist.
    view7f09073e.setOnClickListener(null);
    view7f09073e = null;
    view7f09073f.setOnClickListener(null);
    view7f09073f = null;
    view7f090993.setOnClickListener(null);
    view7f090993 = null;
  }
}
