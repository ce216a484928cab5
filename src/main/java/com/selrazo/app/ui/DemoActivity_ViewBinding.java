/*
 * Binds DemoActivity's title view and routes clicks on the back icon to its back method. The
 * constructor looks up both ids in the given root and keeps the back icon so unbind can detach its
 * listener. unbind clears the title field and the listener, and a second call throws because
 * target is already null.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class DemoActivity_ViewBinding implements Unbinder {
    public DemoActivity target;

    public View ivBackView;

    public DemoActivity_ViewBinding(final DemoActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        DemoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
