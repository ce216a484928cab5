/*
 * Binds LiveGoodsAddActivity to its layout: each required view is found by id and stored in an
 * activity field, and five views forward clicks to activity methods. rl_ser, rl_ins and img_clear
 * are both fields and click targets. tv_back and tv_copy are only click targets and are kept
 * solely in this class so unbind can detach them. unbind nulls every field and listener, and
 * throws if it is called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveGoodsAddActivity_ViewBinding implements Unbinder {
    public LiveGoodsAddActivity target;

    /**
     * Holds the clicked views so unbind can remove their listeners; the activity has no field for
     * tv_back or tv_copy.
     */
    public View rlSerView;
    public View rlInsView;
    public View imgClearView;
    public View tvBackView;
    public View tvCopyView;

    public LiveGoodsAddActivity_ViewBinding(final LiveGoodsAddActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.llSerInsTab = Utils.findRequiredViewAsType(source, R.id.ll_ser_ins_tab, "field 'llSerInsTab'", LinearLayout.class);
        // The description string names both the field and the method; ButterKnife puts it in the
        // error raised when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.rl_ser, "field 'rlSer' and method 'rlSer'");
        // castView checks that the found view is a RelativeLayout before it is stored in the
        // field.
        target.rlSer = Utils.castView(view, R.id.rl_ser, "field 'rlSer'", RelativeLayout.class);
        rlSerView = view;
        // The listener calls through the final constructor parameter, not this.target, so it does
        // not depend on the field that unbind clears.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSer();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ins, "field 'rlIns' and method 'rlIns'");
        target.rlIns = Utils.castView(view, R.id.rl_ins, "field 'rlIns'", RelativeLayout.class);
        rlInsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlIns();
            }
        });
        target.tvTestSer = Utils.findRequiredViewAsType(source, R.id.tv_test_ser, "field 'tvTestSer'", TextView.class);
        target.tvSerLine = Utils.findRequiredViewAsType(source, R.id.tv_ser_line, "field 'tvSerLine'", TextView.class);
        target.tvTestIns = Utils.findRequiredViewAsType(source, R.id.tv_test_ins, "field 'tvTestIns'", TextView.class);
        target.tvInsLine = Utils.findRequiredViewAsType(source, R.id.tv_ins_line, "field 'tvInsLine'", TextView.class);
        target.rvSerGoods = Utils.findRequiredViewAsType(source, R.id.rv_ser_goods, "field 'rvSerGoods'", RecyclerView.class);
        target.rvInsGoods = Utils.findRequiredViewAsType(source, R.id.rv_ins_goods, "field 'rvInsGoods'", RecyclerView.class);
        target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvNoGoods'", TextView.class);
        target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'etShopSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'imgClear'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        imgClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClear();
            }
        });
        // tv_back and tv_copy are only click targets, so no cast or field assignment follows their
        // lookup.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'tvCopy'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCopy();
            }
        });
    }

    @Override
    public void unbind() {
        LiveGoodsAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the exception above.
        this.target = null;

        target.mTvTitle = null;
        target.llSerInsTab = null;
        target.rlSer = null;
        target.rlIns = null;
        target.tvTestSer = null;
        target.tvSerLine = null;
        target.tvTestIns = null;
        target.tvInsLine = null;
        target.rvSerGoods = null;
        target.rvInsGoods = null;
        target.tvNoGoods = null;
        target.etShopSearch = null;
        target.imgClear = null;

        // Removing each listener drops its reference to the activity, and nulling the view fields
        // leaves this binding holding no views.
        rlSerView.setOnClickListener(null);
        rlSerView = null;
        rlInsView.setOnClickListener(null);
        rlInsView = null;
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}
