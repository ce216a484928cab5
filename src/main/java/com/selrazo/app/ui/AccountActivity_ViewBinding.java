/*
 * Wires AccountActivity to its inflated layout. The constructor looks up the login-name text view
 * and three clickable rows in the source view, stores the text view in the activity and routes
 * each row's click to the activity method of the matching name. The three row views are kept in
 * fields only so that unbind can detach their listeners later. Unbind is the only teardown and may
 * run only once per binding.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AccountActivity_ViewBinding implements Unbinder {
    public AccountActivity target;

    public View rlLoginNameView;
    public View rlLogOffView;
    public View rlUpPhoneNumView;

    /**
     * Each findRequired call throws if its id is missing from source, so the layout must contain
     * tv_login_name, rl_login_name, rl_log_off and rl_up_phone_num.
     */
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
        rlLoginNameView = Utils.findRequiredView(source, R.id.rl_login_name, "method 'rlLoginName'");
        // Each anonymous listener captures target, so the row view keeps the activity reachable
        // until unbind removes the listener. The debouncing base class suppresses quick repeat
        // clicks.
        rlLoginNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlLoginName();
            }
        });
        rlLogOffView = Utils.findRequiredView(source, R.id.rl_log_off, "method 'rlLogOff'");
        rlLogOffView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlLogOff();
            }
        });
        rlUpPhoneNumView = Utils.findRequiredView(source, R.id.rl_up_phone_num, "method 'rlUpPhoneNum'");
        rlUpPhoneNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlUpPhoneNum();
            }
        });
    }

    @Override
    public void unbind() {
        AccountActivity target = this.target;
        // Target is cleared first, so a second unbind call fails here instead of touching row
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginName = null;

        rlLoginNameView.setOnClickListener(null);
        rlLoginNameView = null;
        rlLogOffView.setOnClickListener(null);
        rlLogOffView = null;
        rlUpPhoneNumView.setOnClickListener(null);
        rlUpPhoneNumView = null;
    }
}
