/*
 * Looks up the activity's rvLiveMall RecyclerView by id on bind and clears it again on unbind.
 */
package com.selrazo.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class TestFollowActivity_ViewBinding implements Unbinder {
    public TestFollowActivity target;

    public TestFollowActivity_ViewBinding(TestFollowActivity target, View source) {
        this.target = target;

        target.rvLiveMall = Utils.findRequiredViewAsType(source, R.id.rvLiveMall, "field 'rvLiveMall'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        TestFollowActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvLiveMall = null;
    }
}
