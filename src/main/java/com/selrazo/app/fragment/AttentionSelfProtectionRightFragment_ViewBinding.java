/*
 * Binds the fragment's view fields and its tv_look click handler to views found by id in the
 * inflated layout, and releases them in unbind. If a required view is missing or of the wrong
 * type, the lookup throws, and the error names the field or method given in the description
 * string.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionSelfProtectionRightFragment_ViewBinding implements Unbinder {
    public AttentionSelfProtectionRightFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    public View tvLookView;

    public AttentionSelfProtectionRightFragment_ViewBinding(AttentionSelfProtectionRightFragment target, View source) {
        this.target = target;
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
        target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_look, "method 'look'");
        tvLookView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
        // fast double tap calls look() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.look();
            }
        });
    }

    @Override
    public void unbind() {
        AttentionSelfProtectionRightFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the view fields lets the fragment's late network callbacks see that the view is
        // gone and return early.
        this.target = null;
        target.recycler_view = null;
        target.smartRefreshLayout = null;
        target.tvBottomTip = null;
        target.recommendation_project_recyclerView = null;
        target.layout_empty = null;
        target.tv_recommended_title = null;
        tvLookView.setOnClickListener(null);
        tvLookView = null;
    }
}
