/*
 * Binds eleven views of an inflated layout into a SearchProjectResultFragment's fields. Clicks on
 * tv_start_launch go to the fragment's startLaunch method through a debouncing listener. The field
 * set matches SearchProjectResult2Fragment's, but several ids here are camelCase. unbind must
 * follow the constructor: it clears the fields and the listener, and a second call throws.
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

public class SearchProjectResultFragment_ViewBinding implements Unbinder {

    public SearchProjectResultFragment target;

    /**
     * Kept so that unbind can still reach the launch view after the fragment's tv_start_launch
     * field has been nulled.
     */
    public View tvStartLaunchView;

    public SearchProjectResultFragment_ViewBinding(final SearchProjectResultFragment target, View view) {

        this.target = target;

        // Here the ids are tabLayout, recyclerView, tvBottomTip and smartRefreshLayout. In the
        // layout bound by SearchProjectResult2Fragment_ViewBinding they are tab_layout,
        // recycler_view, tv_bottom_tip and smart_refresh_layout. A layout lacking any of these ids
        // makes this lookup throw IllegalStateException.
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'",
                TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(view, R.id.tvBottomTip, "field " +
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
                Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout,
                        "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The view is found once untyped and then used twice: cast into tv_start_launch, and kept
        // for the debouncing listener below.
        View
                tvStartLaunchViewLocal =
                Utils.findRequiredView(view, R.id.tv_start_launch,
                        "field 'tv_start_launch' and method 'startLaunch'");
        target.tv_start_launch =
                Utils.castView(tvStartLaunchViewLocal, R.id.tv_start_launch,
                        "field 'tv_start_launch'", TextView.class);
        this.tvStartLaunchView = tvStartLaunchViewLocal;
        // Rapid repeated taps are collapsed by ButterKnife's debounce, so startLaunch normally
        // runs once per burst.
        tvStartLaunchViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLaunch();
            }
        });
        // Bound as an ImageView despite its name, so the layout view must be an ImageView or a
        // subclass of it.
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
        // Clearing this.target before the fields makes any later unbind throw instead of nulling
        // fields twice.
        SearchProjectResultFragment target = this.target;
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

        // Detaching the listener drops the view's hold on the anonymous class and, through it, on
        // the fragment.
        tvStartLaunchView.setOnClickListener(null);
        tvStartLaunchView = null;
    }
}
