/*
 * Binds OrderSnapshotActivity's title and item container from a source view and routes taps on
 * tv_back to its tv_back method; unbind undoes this and may run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class OrderSnapshotActivity_ViewBinding implements Unbinder {
    public OrderSnapshotActivity target;
    /**
     * Kept only so unbind can remove the listener.
     */
    public View view7f090d40;

    public OrderSnapshotActivity_ViewBinding(final OrderSnapshotActivity snapshotActivity, View source) {
        target = snapshotActivity;
        snapshotActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        snapshotActivity.llInsSnapshot = Utils.findRequiredViewAsType(source, R.id.llInsSnapshot, "field 'llInsSnapshot'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        view7f090d40 = view;
        // A quick double tap calls tv_back once, because further taps are dropped until the main
        // thread runs again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                snapshotActivity.tv_back();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSnapshotActivity snapshotActivity = target;
        // target is nulled below, so a second unbind lands here.
        if (snapshotActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        snapshotActivity.tvTitle = null;
        snapshotActivity.llInsSnapshot = null;
        view7f090d40.setOnClickListener(null);
        view7f090d40 = null;
    }
}
