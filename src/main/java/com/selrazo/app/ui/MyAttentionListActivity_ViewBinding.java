/*
 * Connects MyAttentionListActivity's title, tab layout and pager fields, and its back arrow, to
 * views in the given root. The constructor finds each required view by id, and unbind clears the
 * fields and the click listener once. Calling unbind twice throws because target is already null.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.view.NonSwipeableViewPager;

public class MyAttentionListActivity_ViewBinding implements Unbinder {
    public MyAttentionListActivity target;

    public View ivBackView;

    public MyAttentionListActivity_ViewBinding(final MyAttentionListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        ivBackView = view;
        // Taps on iv_back are debounced, then forwarded to back(), which goes through
        // onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MyAttentionListActivity target = this.target;
        // A null target marks bindings as already cleared, so a repeat unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listener is detached so the retained back view stops referring to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
