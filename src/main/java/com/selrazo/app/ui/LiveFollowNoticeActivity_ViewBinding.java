/*
 * Connects LiveFollowNoticeActivity to its inflated layout. The constructor looks up the title,
 * list and empty-text views by id, stores them in the activity's fields, and wires the back view
 * to tv_back through a debounced click listener. unbind reverses this by nulling those fields and
 * removing the listener, and it may be called only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveFollowNoticeActivity_ViewBinding implements Unbinder {
    public LiveFollowNoticeActivity target;

    public View tvBackView;

    public LiveFollowNoticeActivity_ViewBinding(final LiveFollowNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvLiveNotice = Utils.findRequiredViewAsType(source, R.id.rvLiveNotice, "field 'rvLiveNotice'", RecyclerView.class);
        target.tvNoNotice = Utils.findRequiredViewAsType(source, R.id.tvNoNotice, "field 'tvNoNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_back();
            }
        });
    }

    @Override
    public void unbind() {
        LiveFollowNoticeActivity target = this.target;
        // target is cleared right after this check, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvLiveNotice = null;
        target.tvNoNotice = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
