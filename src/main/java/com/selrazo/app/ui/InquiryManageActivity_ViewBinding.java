/*
 * Binds InquiryManageActivity's two tab labels, content layout and menu label to its fields. It
 * also wires the tabs, the menu label and the back image to click handlers through debouncing
 * listeners. unbind() reverses this and can run only once, because it nulls target first and
 * throws on a later call.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InquiryManageActivity_ViewBinding implements Unbinder {
    public InquiryManageActivity target;

    public View tvInqManView;
    public View tvInqBuyView;
    public View tvMenuView;
    public View imgBackView;

    public InquiryManageActivity_ViewBinding(InquiryManageActivity target, View source) {
        this.target = target;

        // Each tab label is a single lookup that both fills its field and keeps its View for
        // listener removal in unbind().
        View view = Utils.findRequiredView(source, R.id.tvInqMan, "field 'tvInqMan' and method 'tvInqMan'");
        target.tvInqMan = Utils.castView(view, R.id.tvInqMan, "field 'tvInqMan'", TextView.class);
        tvInqManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInqMan();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInqBuy, "field 'tvInqBuy' and method 'tvInqBuy'");
        target.tvInqBuy = Utils.castView(view, R.id.tvInqBuy, "field 'tvInqBuy'", TextView.class);
        tvInqBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInqBuy();
            }
        });
        // llContentView is only a field with no handler, so no View reference is kept for it.
        target.llContentView = Utils.findRequiredViewAsType(source, R.id.llContentView, "field 'llContentView'", LinearLayout.class);
        // The tvMenu view fills the field tvMenu and calls tvMenu(). The description names
        // both.
        view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'tvMenu'");
        target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
        tvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvMenu();
            }
        });
        // imgBack only has a handler, so no field on target is set for it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBack();
            }
        });
    }

    @Override
    public void unbind() {
        InquiryManageActivity target = this.target;
        // A second unbind() throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInqMan = null;
        target.tvInqBuy = null;
        target.llContentView = null;
        target.tvMenu = null;

        // Every stored View loses its listener and is then nulled, so the activity is no longer
        // reachable through click listeners on these views.
        tvInqManView.setOnClickListener(null);
        tvInqManView = null;
        tvInqBuyView.setOnClickListener(null);
        tvInqBuyView = null;
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
