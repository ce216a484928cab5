/*
 * Connects an InquiryDetailActivity to the views of its layout, and later disconnects it. The
 * constructor looks up each view by id in source and assigns it to a target field, casting it to
 * TextView or LinearLayout. Clickable views get a DebouncingOnClickListener that calls the
 * matching handler on target, and each of those views is also kept in a field of this class.
 * unbind() must run after the constructor and only once. It clears the target fields, detaches the
 * listeners through the kept views, and nulls its own references.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InquiryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind(), so a null value means the bindings are
     * already cleared and another unbind() throws.
     */
    public InquiryDetailActivity target;

    /**
     * Only views that got a click listener are kept here, because unbind() needs them to detach
     * the listener; views bound only to a field are not kept.
     */
    public View tvSubmitView;
    public View tvPhoneView;
    public View tvAnnex1View;
    public View tvAnnex2View;
    public View tvBackView;
    public View tvInqBCView;
    public View tvBuyVipView;
    public View tvInqDeleteView;

    public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception whose message contains the description string,
        // such as "field 'tvTitle'", when the layout lacks the id or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The field tvMenu (tvMenu) and the view that calls tv_submit() (tv_submit) are separate.
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
        // tv_submit has a click handler but no target field, so the view is kept only in
        // tvSubmitView for unbind().
        View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
        tvSubmitView = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables clicks, so
        // a double tap calls tv_submit() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_submit();
            }
        });
        target.tvInqStatus = Utils.findRequiredViewAsType(source, R.id.tvInqStatus, "field 'tvInqStatus'", TextView.class);
        target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tvDeadLine, "field 'tvDeadLine'", TextView.class);
        target.tvDeadLine1 = Utils.findRequiredViewAsType(source, R.id.tvDeadLine1, "field 'tvDeadLine1'", TextView.class);
        target.tvInqTitle = Utils.findRequiredViewAsType(source, R.id.tvInqTitle, "field 'tvInqTitle'", TextView.class);
        target.tvRecDate = Utils.findRequiredViewAsType(source, R.id.tvRecDate, "field 'tvRecDate'", TextView.class);
        target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRecAddress'", TextView.class);
        target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tvRequirement, "field 'tvRequirement'", TextView.class);
        target.tvCusName = Utils.findRequiredViewAsType(source, R.id.tvCusName, "field 'tvCusName'", TextView.class);
        // One lookup serves both the tvPhone field and its click handler, so the same View
        // instance is cast into target.tvPhone and stored in tvPhoneView.
        view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'tvPhone'");
        target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvPhone();
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        // The two attachment views, tvAnnex1 and tvAnnex2, follow the same field-plus-handler
        // pattern, and each calls its own handler.
        view = Utils.findRequiredView(source, R.id.tvAnnex1, "field 'tvAnnex1' and method 'tvAnnex1'");
        target.tvAnnex1 = Utils.castView(view, R.id.tvAnnex1, "field 'tvAnnex1'", TextView.class);
        tvAnnex1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAnnex1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAnnex2, "field 'tvAnnex2' and method 'tvAnnex2'");
        target.tvAnnex2 = Utils.castView(view, R.id.tvAnnex2, "field 'tvAnnex2'", TextView.class);
        tvAnnex2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAnnex2();
            }
        });
        target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.llGoodsDetail, "field 'llGoodsDetail'", LinearLayout.class);
        target.llInqDetailBottom = Utils.findRequiredViewAsType(source, R.id.llInqDetailBottom, "field 'llInqDetailBottom'", LinearLayout.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
        target.tvInqReturn = Utils.findRequiredViewAsType(source, R.id.tvInqReturn, "field 'tvInqReturn'", TextView.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.llFile, "field 'llFile'", LinearLayout.class);
        target.llSupplierInfo = Utils.findRequiredViewAsType(source, R.id.llSupplierInfo, "field 'llSupplierInfo'", LinearLayout.class);
        target.tvSupInfo = Utils.findRequiredViewAsType(source, R.id.tvSupInfo, "field 'tvSupInfo'", TextView.class);
        // The views from here to the end of the constructor only have handlers, so target gets no
        // field for them.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInqBC, "method 'tvInqBC'");
        tvInqBCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInqBC();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuyVip, "method 'tvBuyVip'");
        tvBuyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvBuyVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInqDelete, "method 'tvInqDelete'");
        tvInqDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInqDelete();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local and this.target is nulled before any clearing. A second
        // call therefore hits the null check and throws instead of clearing twice.
        InquiryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, so the activity no longer points at
        // views of the layout after unbind.
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvInqStatus = null;
        target.tvDeadLine = null;
        target.tvDeadLine1 = null;
        target.tvInqTitle = null;
        target.tvRecDate = null;
        target.tvRecAddress = null;
        target.tvRequirement = null;
        target.tvCusName = null;
        target.tvPhone = null;
        target.tvShopName = null;
        target.tvAnnex1 = null;
        target.tvAnnex2 = null;
        target.llGoodsDetail = null;
        target.llInqDetailBottom = null;
        target.llDelete = null;
        target.tvInqReturn = null;
        target.llFile = null;
        target.llSupplierInfo = null;
        target.tvSupInfo = null;

        // Each listener holds target, so setting it to null breaks the link from the view back to
        // the activity before the view reference itself is dropped.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        tvAnnex1View.setOnClickListener(null);
        tvAnnex1View = null;
        tvAnnex2View.setOnClickListener(null);
        tvAnnex2View = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvInqBCView.setOnClickListener(null);
        tvInqBCView = null;
        tvBuyVipView.setOnClickListener(null);
        tvBuyVipView = null;
        tvInqDeleteView.setOnClickListener(null);
        tvInqDeleteView = null;
    }
}
