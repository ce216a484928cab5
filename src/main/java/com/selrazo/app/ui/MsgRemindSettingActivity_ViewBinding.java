/*
 * Connects MsgRemindSettingActivity's annotated fields and its back handler to views in the given
 * root. The constructor finds each required view by id and assigns it, and unbind later clears
 * those fields and the click listener. Unbinding twice throws because target is already null.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class MsgRemindSettingActivity_ViewBinding implements Unbinder {
    public MsgRemindSettingActivity target;

    public View tvBackView;

    public MsgRemindSettingActivity_ViewBinding(final MsgRemindSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swRemindWx = Utils.findRequiredViewAsType(source, R.id.swRemindWx, "field 'swRemindWx'", Switch.class);
        target.swRemindSms = Utils.findRequiredViewAsType(source, R.id.swRemindSms, "field 'swRemindSms'", Switch.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        tvBackView = view;
        // The debouncing listener drops rapid repeat taps, so tv_back, and thus finish, runs once
        // per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_back();
            }
        });
    }

    @Override
    public void unbind() {
        MsgRemindSettingActivity target = this.target;
        // target doubles as the bound flag: a second unbind call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.swRemindWx = null;
        target.swRemindSms = null;
        target.tvPhoneNum = null;

        // The click listener is removed so the kept view no longer refers to the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
