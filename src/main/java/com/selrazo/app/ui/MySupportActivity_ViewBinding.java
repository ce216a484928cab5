/*
 * Connects MySupportActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each required view by id in source, casts it and assigns it to the
 * activity's public field, then attaches click listeners that call back() and startLaunch().
 * unbind reverses this, clearing the fields and detaching the listeners, so the activity's late
 * network callbacks find null views.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySupportActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    public MySupportActivity target;

    /**
     * The two clickable views are held only so unbind can remove their listeners.
     */
    public View view7f0903cb;
    public View view7f090fec;

    public MySupportActivity_ViewBinding(final MySupportActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws an exception naming the field or method if its id is
        // missing from source or the view has the wrong type, so the layout must contain all nine
        // ids.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
        target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f0903cb = view;
        // The ButterKnife DebouncingOnClickListener drops repeat clicks that arrive before the
        // previous click has been handled, then forwards the click to the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_launch, "method 'startLaunch'");
        view7f090fec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLaunch();
            }
        });
    }

    @Override
    public void unbind() {
        MySupportActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recyclerView = null;
        target.tvBottomTip = null;
        target.recommendation_project_recyclerView = null;
        target.refreshLayout = null;
        target.layout_empty = null;
        target.tv_recommended_title = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity.
        view7f0903cb.setOnClickListener(null);
        view7f0903cb = null;
        view7f090fec.setOnClickListener(null);
        view7f090fec = null;
    }
}
