/*
 * Fills the view fields of OrderSubmitActivity from a source view and attaches click handlers to
 * seven views: add-address, the address row, rlUpperTime, both pay-type rows, rlMerCon and back.
 * Each lookup uses ButterKnife's required-view helpers, so a missing id or a wrong view class
 * fails during construction with a message naming the field or method. Views that carry a handler
 * are also kept in View fields so unbind can remove their listeners. unbind then nulls every field
 * it set and marks itself used.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set in the constructor and cleared in unbind, which is how a
     * second unbind is detected.
     */
    public OrderSubmitActivity target;
    /**
     * Each of these seven fields holds one view that received a click listener, kept only so
     * unbind can call setOnClickListener(null) on it.
     */
    public View view7f090d24;
    public View view7f0907db;
    public View view7f0907d4;
    public View view7f090795;
    public View view7f090766;
    public View view7f09078e;
    public View view7f090d40;

    /**
     * All binding happens here, eagerly and in order; if a lookup throws, the activity fields
     * assigned before it stay set and the later ones are left untouched.
     */
    public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity submitActivity, View source) {
        target = submitActivity;
        submitActivity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        submitActivity.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        submitActivity.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
        submitActivity.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
        submitActivity.mTvTestCount = Utils.findRequiredViewAsType(source, R.id.tv_test_count, "field 'mTvTestCount'", TextView.class);
        submitActivity.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        submitActivity.mTvXj = Utils.findRequiredViewAsType(source, R.id.tvXj, "field 'mTvXj'", TextView.class);
        submitActivity.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        submitActivity.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'mTvLanguage'", TextView.class);
        submitActivity.mImgTestPro = Utils.findRequiredViewAsType(source, R.id.img_test_pro, "field 'mImgTestPro'", ImageView.class);
        submitActivity.mTvOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_order_submit, "field 'mTvOrderSubmit'", TextView.class);
        // For a view that is both a field and a click target, findRequiredView fetches it once.
        // castView then checks it is a TextView for mTvAdd, and the same untyped reference goes
        // into view7f090d24 and receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'tv_address_add'");
        submitActivity.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        view7f090d24 = view;
        // Debounced, so a double tap within one main-thread pass calls tv_address_add once; the
        // handler reaches the activity through the captured constructor parameter, not through
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.tv_address_add();
            }
        });
        // The view variable is reused for each click target, so each View field is assigned before
        // the next lookup overwrites the variable.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'rl_address_default'");
        submitActivity.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view7f0907db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.rl_address_default();
            }
        });
        // Plain display fields use findRequiredViewAsType, which looks up the view and checks its
        // class in one call; none of these gets a listener.
        submitActivity.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tv_rec_address, "field 'tvRecAddress'", TextView.class);
        submitActivity.tvRecName = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tvRecName'", TextView.class);
        submitActivity.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tvRecPhone'", TextView.class);
        submitActivity.tvReportModel = Utils.findRequiredViewAsType(source, R.id.tvReportModel, "field 'tvReportModel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlUpperTime, "field 'rlUpperTime' and method 'rlUpperTime'");
        submitActivity.rlUpperTime = Utils.castView(view, R.id.rlUpperTime, "field 'rlUpperTime'", RelativeLayout.class);
        view7f0907d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.rlUpperTime();
            }
        });
        submitActivity.tvUpperTime = Utils.findRequiredViewAsType(source, R.id.tvUpperTime, "field 'tvUpperTime'", TextView.class);
        submitActivity.llRecAds = Utils.findRequiredViewAsType(source, R.id.llRecAds, "field 'llRecAds'", LinearLayout.class);
        submitActivity.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        submitActivity.imgDefaultBg = Utils.findRequiredViewAsType(source, R.id.img_default_bg, "field 'imgDefaultBg'", ImageView.class);
        // rlOnlinePay and rlCorpTransfer each get their own handler; nothing here links the two
        // rows, so any choice between them is made by the activity's methods.
        view = Utils.findRequiredView(source, R.id.rl_onlinePay, "field 'rlOnlinePay' and method 'rlOnlinePay'");
        submitActivity.rlOnlinePay = Utils.castView(view, R.id.rl_onlinePay, "field 'rlOnlinePay'", RelativeLayout.class);
        view7f090795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.rlOnlinePay();
            }
        });
        submitActivity.imgOnlinePay = Utils.findRequiredViewAsType(source, R.id.img_online_pay, "field 'imgOnlinePay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_corpTransfer, "field 'rlCorpTransfer' and method 'rlCorpTransfer'");
        submitActivity.rlCorpTransfer = Utils.castView(view, R.id.rl_corpTransfer, "field 'rlCorpTransfer'", RelativeLayout.class);
        view7f090766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.rlCorpTransfer();
            }
        });
        submitActivity.imgCorpTransfer = Utils.findRequiredViewAsType(source, R.id.img_corp_transfer, "field 'imgCorpTransfer'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlMerCon, "field 'rlMerCon' and method 'rlMerCon'");
        submitActivity.rlMerCon = Utils.castView(view, R.id.rlMerCon, "field 'rlMerCon'", RelativeLayout.class);
        view7f09078e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.rlMerCon();
            }
        });
        submitActivity.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        submitActivity.tvMerCon = Utils.findRequiredViewAsType(source, R.id.tvMerCon, "field 'tvMerCon'", TextView.class);
        submitActivity.llSubtotal = Utils.findRequiredViewAsType(source, R.id.ll_subtotal, "field 'llSubtotal'", LinearLayout.class);
        submitActivity.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
        submitActivity.llActivityGoods = Utils.findRequiredViewAsType(source, R.id.ll_activity_goods, "field 'llActivityGoods'", LinearLayout.class);
        submitActivity.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
        // tv_back is bound only as a click target, so the activity has no field for it and only
        // view7f090d40 keeps the reference.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        view7f090d40 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                submitActivity.tv_back();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSubmitActivity submitActivity = target;
        // Clearing happens once: target is nulled right after this check, so a repeated call
        // throws IllegalStateException instead of touching the fields again.
        if (submitActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Every view field set by the constructor is reset to null, dropping the activity's
        // references to the old view tree; code reading these fields after unbind sees null.
        submitActivity.mTvTitle = null;
        submitActivity.mTvOrgName = null;
        submitActivity.mTvProName = null;
        submitActivity.mTvModel = null;
        submitActivity.mTvTestCount = null;
        submitActivity.mTvAddress = null;
        submitActivity.mTvXj = null;
        submitActivity.mTvTotal = null;
        submitActivity.mTvLanguage = null;
        submitActivity.mImgTestPro = null;
        submitActivity.mTvOrderSubmit = null;
        submitActivity.mTvAdd = null;
        submitActivity.rlAddress = null;
        submitActivity.tvRecAddress = null;
        submitActivity.tvRecName = null;
        submitActivity.tvRecPhone = null;
        submitActivity.tvReportModel = null;
        submitActivity.rlUpperTime = null;
        submitActivity.tvUpperTime = null;
        submitActivity.llRecAds = null;
        submitActivity.etRemark = null;
        submitActivity.imgDefaultBg = null;
        submitActivity.rlOnlinePay = null;
        submitActivity.imgOnlinePay = null;
        submitActivity.rlCorpTransfer = null;
        submitActivity.imgCorpTransfer = null;
        submitActivity.rlMerCon = null;
        submitActivity.tvTotalAmount = null;
        submitActivity.tvMerCon = null;
        submitActivity.llSubtotal = null;
        submitActivity.llPayType = null;
        submitActivity.llActivityGoods = null;
        submitActivity.tvSubtotal = null;
        // Each listener is removed before its reference is dropped, so the views no longer point
        // back at the activity through the anonymous listeners.
        view7f090d24.setOnClickListener(null);
        view7f090d24 = null;
        view7f0907db.setOnClickListener(null);
        view7f0907db = null;
        view7f0907d4.setOnClickListener(null);
        view7f0907d4 = null;
        view7f090795.setOnClickListener(null);
        view7f090795 = null;
        view7f090766.setOnClickListener(null);
        view7f090766 = null;
        view7f09078e.setOnClickListener(null);
        view7f09078e = null;
        view7f090d40.setOnClickListener(null);
        view7f090d40 = null;
    }
}
