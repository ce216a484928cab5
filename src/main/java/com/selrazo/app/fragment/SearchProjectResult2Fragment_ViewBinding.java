/*
 * Binds eleven views of an inflated layout into a SearchProjectResult2Fragment's fields. Clicks on
 * tv_start_launch are routed to the fragment's startLaunch method through a debouncing listener.
 * The constructor must run before unbind. unbind clears the eleven fields, detaches that listener,
 * and throws if it is called again.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProjectResult2Fragment_ViewBinding implements Unbinder {

    public SearchProjectResult2Fragment target;

    /**
     * The only view this binding keeps for itself, so that unbind can detach its click listener.
     */
    public View tvStartLaunchView;

    public SearchProjectResult2Fragment_ViewBinding(final SearchProjectResult2Fragment target, View view) {

        this.target = target;

        // This layout uses snake_case ids (tab_layout, recycler_view, tv_bottom_tip,
        // smart_refresh_layout). SearchProjectResultFragment_ViewBinding fills fields with the
        // same names from camelCase ids. Each binding therefore only works with a layout that
        // spells these ids its own way, and a missing id throws IllegalStateException here.
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'",
                TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(view, R.id.tv_bottom_tip, "field " +
                "'tvBottomTip'", TextView.class);
        target.layout_empty = Utils.findRequiredViewAsType(view, R.id.layout_empty, "field " +
                "'layout_empty'", LinearLayout.class);
        target.recommendation_project_recyclerView =
                Utils.findRequiredViewAsType(view, R.id.recommendation_project_recyclerView,
                        "field 'recommendation_project_recyclerView'", RecyclerView.class);
        target.tv_recommended_title =
                Utils.findRequiredViewAsType(view, R.id.tv_recommended_title,
                        "field 'tv_recommended_title'", TextView.class);
        target.smartRefreshLayout =
                Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout,
                        "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The launch view is found untyped so that one reference can be both cast into
        // tv_start_launch and given the click listener.
        View
                tvStartLaunchViewLocal =
                Utils.findRequiredView(view, R.id.tv_start_launch,
                        "field 'tv_start_launch' and method 'startLaunch'");
        target.tv_start_launch =
                Utils.castView(tvStartLaunchViewLocal, R.id.tv_start_launch,
                        "field 'tv_start_launch'", TextView.class);
        this.tvStartLaunchView = tvStartLaunchViewLocal;
        tvStartLaunchViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLaunch();
            }
        });
        // cb_open is looked up as an ImageView. The layout's view must therefore be an ImageView
        // or a subclass of it, and the fragment field must accept that type, or binding fails.
        target.cb_open = Utils.findRequiredViewAsType(view, R.id.cb_open, "field 'cb_open'",
                ImageView.class);
        target.iv_search_result_err =
                Utils.findRequiredViewAsType(view, R.id.iv_search_result_err,
                        "field 'iv_search_result_err'", ImageView.class);
        target.layout_content = Utils.findRequiredViewAsType(view, R.id.layout_content,
                "field 'layout_content'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for nulling its fields after this.target is
        // cleared. A repeated call throws on the check below.
        SearchProjectResult2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.recyclerView = null;
        target.tvBottomTip = null;
        target.layout_empty = null;
        target.recommendation_project_recyclerView = null;
        target.tv_recommended_title = null;
        target.smartRefreshLayout = null;
        target.tv_start_launch = null;
        target.cb_open = null;
        target.iv_search_result_err = null;
        target.layout_content = null;

        // The listener is removed after the fields are cleared, so this stored reference is what
        // unbind uses to reach the launch view.
        tvStartLaunchView.setOnClickListener(null);
        tvStartLaunchView = null;
    }
}
