/*
 * Connects AccountLogOffActivity to its layout. The constructor stores the title, both panels and
 * both result tips in the activity's fields, and sends clicks on the back, submit and close views
 * to the activity methods of the same names. Those three clickable views stay in fields only so
 * that unbind can remove their listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AccountLogOffActivity_ViewBinding implements Unbinder {
    public AccountLogOffActivity target;

    public View tvBackView;
    public View tvLogoffSubmitView;
    public View tvLogoffCloseView;

    /**
     * All eight lookups must succeed, so activity_account_logoff needs every id used here with the
     * expected view type. A missing or mismatched id throws during binding.
     */
    public AccountLogOffActivity_ViewBinding(final AccountLogOffActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlLogoffStep1 = Utils.findRequiredViewAsType(source, R.id.rlLogoffStep1, "field 'rlLogoffStep1'", RelativeLayout.class);
        target.rlLogoffResult = Utils.findRequiredViewAsType(source, R.id.rlLogoffResult, "field 'rlLogoffResult'", RelativeLayout.class);
        target.tvResultTip1 = Utils.findRequiredViewAsType(source, R.id.tvResultTip1, "field 'tvResultTip1'", TextView.class);
        target.tvResultTip2 = Utils.findRequiredViewAsType(source, R.id.tvResultTip2, "field 'tvResultTip2'", TextView.class);
        tvBackView = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        // The listener holds target, so the back view keeps the activity reachable until unbind
        // removes the listener. The submit and close listeners below work the same way.
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_back();
            }
        });
        tvLogoffSubmitView = Utils.findRequiredView(source, R.id.tvLogoffSubmit, "method 'tvLogoffSubmit'");
        tvLogoffSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLogoffSubmit();
            }
        });
        tvLogoffCloseView = Utils.findRequiredView(source, R.id.tvLogoffClose, "method 'tvLogoffClose'");
        tvLogoffCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLogoffClose();
            }
        });
    }

    @Override
    public void unbind() {
        AccountLogOffActivity target = this.target;
        // A second unbind fails here, because target is set to null before any field is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlLogoffStep1 = null;
        target.rlLogoffResult = null;
        target.tvResultTip1 = null;
        target.tvResultTip2 = null;

        // Listeners are removed before the view references are dropped, since nothing could reach
        // those views afterwards.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvLogoffSubmitView.setOnClickListener(null);
        tvLogoffSubmitView = null;
        tvLogoffCloseView.setOnClickListener(null);
        tvLogoffCloseView = null;
    }
}
