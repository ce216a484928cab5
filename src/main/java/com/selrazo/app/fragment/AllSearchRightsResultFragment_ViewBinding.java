/*
 * Connects AllSearchRightsResultFragment to its inflated layout. The constructor looks up each
 * annotated view by id and stores it in the matching field of the fragment. It also routes clicks
 * on the launch view through a debouncing listener to tv_start_launch. unbind undoes all of this,
 * and calling it a second time throws.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSearchRightsResultFragment_ViewBinding implements Unbinder {
    public AllSearchRightsResultFragment target;

    /**
     * Holds the launch view so that unbind can remove its click listener.
     */
    public View view7f090fec;

    public AllSearchRightsResultFragment_ViewBinding(final AllSearchRightsResultFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: the constructor fails if the layout lacks the id or the view
        // has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.empty_search_right = Utils.findRequiredViewAsType(source, R.id.empty_search_right, "field 'empty_search_right'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
        target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_launch, "method 'tv_start_launch'");
        view7f090fec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_start_launch();
            }
        });
    }

    @Override
    public void unbind() {
        AllSearchRightsResultFragment target = this.target;
        // target is cleared on the first unbind, so a second call is detected here and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvBottomTip = null;
        target.layout_empty = null;
        target.empty_search_right = null;
        target.nestedScrollView = null;
        target.tv_recommended_title = null;
        target.recommendation_project_recyclerView = null;

        // Removing the listener stops a later click from calling into the fragment after it is
        // unbound.
        view7f090fec.setOnClickListener(null);
        view7f090fec = null;
    }
}
