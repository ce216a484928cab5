/*
 * Binds InquiryHallActivity's three tab and menu labels to fields, and wires them and the back
 * icon to the activity's handlers through debouncing click listeners. unbind() reverses this once
 * and throws if it is called again.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InquiryHallActivity_ViewBinding implements Unbinder {
    public InquiryHallActivity target;

    public View tvInqHallView;
    public View tvInqReceivedView;
    public View tvOrderMenuView;
    public View ifvInqBackView;

    public InquiryHallActivity_ViewBinding(InquiryHallActivity target, View source) {
        this.target = target;

        // The tab and menu labels are each both a field and a click source, so one lookup feeds
        // target's field and the kept view used by unbind().
        View view = Utils.findRequiredView(source, R.id.tvInqHall, "field 'tvInqHall' and method 'tvInqHall'");
        target.tvInqHall = Utils.castView(view, R.id.tvInqHall, "field 'tvInqHall'", TextView.class);
        tvInqHallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInqHall();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInqReceived, "field 'tvInqReceived' and method 'tvInqReceived'");
        target.tvInqReceived = Utils.castView(view, R.id.tvInqReceived, "field 'tvInqReceived'", TextView.class);
        tvInqReceivedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInqReceived();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderMenu, "field 'tvOrderMenu' and method 'tvOrderMenu'");
        target.tvOrderMenu = Utils.castView(view, R.id.tvOrderMenu, "field 'tvOrderMenu'", TextView.class);
        tvOrderMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvOrderMenu();
            }
        });
        // The back icon has no target field; it is kept here only so unbind() can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.ifvInqBack, "method 'ifvInqBack'");
        ifvInqBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ifvInqBack();
            }
        });
    }

    @Override
    public void unbind() {
        InquiryHallActivity target = this.target;
        // Nulling target before clearing makes a repeated unbind() fail on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInqHall = null;
        target.tvInqReceived = null;
        target.tvOrderMenu = null;

        // Detaching the listeners removes the views' references to the anonymous listeners, which
        // in turn hold target.
        tvInqHallView.setOnClickListener(null);
        tvInqHallView = null;
        tvInqReceivedView.setOnClickListener(null);
        tvInqReceivedView = null;
        tvOrderMenuView.setOnClickListener(null);
        tvOrderMenuView = null;
        ifvInqBackView.setOnClickListener(null);
        ifvInqBackView = null;
    }
}
