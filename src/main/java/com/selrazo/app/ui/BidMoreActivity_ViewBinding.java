/*
 * Connects BidMoreActivity to its layout by binding the title field and attaching a click listener
 * to ten views, each forwarding to the activity's handler of the same name. Each clickable view is
 * kept in its own field so that unbind can detach its listener later. The constructor and unbind
 * form a pair, and unbind may run only once per binding, because it clears target and then rejects
 * a second call.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BidMoreActivity_ViewBinding implements Unbinder {
    public BidMoreActivity target;
    /**
     * Ten view fields hold the clickable views found in the constructor, one per handler, so
     * unbind can still reach them after the constructor's locals are gone.
     */
    public View view7f090d40;
    public View view7f0909fd;
    public View view7f090d1c;
    public View view7f090c2f;
    public View view7f090d1d;
    public View view7f090af4;
    public View view7f090ab7;
    public View view7f090ae1;
    public View view7f090d0e;
    public View view7f090a4c;

    /**
     * target is final because each anonymous listener captures it directly; that reference is
     * dropped only when unbind removes the listener from its view.
     */
    public BidMoreActivity_ViewBinding(final BidMoreActivity target, View source) {
        this.target = target;
        // The lookups are required, so a layout missing tv_title or any clickable id makes the
        // constructor throw before the later listeners are set.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        this.view7f090d40 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tv_back();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tvBidHeatMap, "method 'tvBidHeatMap'");
        this.view7f0909fd = view2;
        // This view and view3 lead to handlers that start the same heat-map activity, with type 1
        // and type 2.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvBidHeatMap();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tvWinHeatMap, "method 'tvWinHeatMap'");
        this.view7f090d1c = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvWinHeatMap();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tvPurRank, "method 'tvPurRank'");
        this.view7f090c2f = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvPurRank();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvWinRank, "method 'tvWinRank'");
        this.view7f090d1d = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvWinRank();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tvIndyNews, "method 'tvIndyNews'");
        this.view7f090af4 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvIndyNews();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tvExc, "method 'tvExc'");
        this.view7f090ab7 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvExc();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tvGuideCase, "method 'tvGuideCase'");
        this.view7f090ae1 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvGuideCase();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tvVipBuy, "method 'tvVipBuy'");
        this.view7f090d0e = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvVipBuy();
            }
        });
        // The last binding links tvComQuery, whose handler only shows a toast.
        View view10 = Utils.findRequiredView(source, R.id.tvComQuery, "method 'tvComQuery'");
        this.view7f090a4c = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.tvComQuery();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BidMoreActivity target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the guard above reject any later call.
        this.target = null;
        target.mTvTitle = null;
        // Each listener is removed before its field is nulled, because once the field is null the
        // view can no longer be reached to detach it, and the listener would keep the activity
        // referenced from the view.
        this.view7f090d40.setOnClickListener(null);
        this.view7f090d40 = null;
        this.view7f0909fd.setOnClickListener(null);
        this.view7f0909fd = null;
        this.view7f090d1c.setOnClickListener(null);
        this.view7f090d1c = null;
        this.view7f090c2f.setOnClickListener(null);
        this.view7f090c2f = null;
        this.view7f090d1d.setOnClickListener(null);
        this.view7f090d1d = null;
        this.view7f090af4.setOnClickListener(null);
        this.view7f090af4 = null;
        this.view7f090ab7.setOnClickListener(null);
        this.view7f090ab7 = null;
        this.view7f090ae1.setOnClickListener(null);
        this.view7f090ae1 = null;
        this.view7f090d0e.setOnClickListener(null);
        this.view7f090d0e = null;
        this.view7f090a4c.setOnClickListener(null);
        this.view7f090a4c = null;
    }
}
