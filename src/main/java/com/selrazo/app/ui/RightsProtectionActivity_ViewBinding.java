/*
 * Connects RightsProtectionActivity's @BindView fields and @OnClick methods to views inside a
 * given source view, and releases them again. The constructor looks up each view by id, casts it
 * to the field's type, and attaches debouncing click listeners that call back() and rightNow(). It
 * keeps the two clicked views so unbind can detach their listeners. unbind sets every field to
 * null and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RightsProtectionActivity_ViewBinding implements Unbinder {
    public RightsProtectionActivity target;

    public View ivBackView;
    public View rightNowView;

    /**
     * Each findRequiredView call fails with the given description if the id is missing from
     * source, so every listed id must exist in the layout.
     */
    public RightsProtectionActivity_ViewBinding(final RightsProtectionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another click, so rapid
        // taps call back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.layout_recommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layout_recommend'", LinearLayout.class);
        target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
        target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
        target.iv_my_rights_err = Utils.findRequiredViewAsType(source, R.id.iv_my_rights_err, "field 'iv_my_rights_err'", ImageView.class);
        // tv_right_now has no field in the activity. Only its click listener is wired, and the
        // view is kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_right_now, "method 'rightNow'");
        rightNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightNow();
            }
        });
    }

    @Override
    public void unbind() {
        RightsProtectionActivity target = this.target;
        // target is checked and cleared before anything else, so a second unbind throws instead of
        // clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null. Late HTTP callbacks in the activity
        // check for this before touching views.
        target.iv_back = null;
        target.tv_title = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvBottomTip = null;
        target.layout_empty = null;
        target.layout_recommend = null;
        target.tv_recommended_title = null;
        target.recommendation_project_recyclerView = null;
        target.iv_my_rights_err = null;

        // Detaching listeners stops clicks from reaching the activity after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rightNowView.setOnClickListener(null);
        rightNowView = null;

    }
}
