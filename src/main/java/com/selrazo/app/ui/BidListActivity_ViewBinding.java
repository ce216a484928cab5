/*
 * Wires BidListActivity's view fields to the views of a layout and later clears them. The
 * constructor looks up seven views by id in source and casts each to the field's declared type;
 * unbind nulls the same fields so the activity no longer holds those views.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BidListActivity_ViewBinding implements Unbinder {
    public BidListActivity target;

    /**
     * Each required lookup throws if source lacks the id or the view has another type, so the
     * layout must contain all seven.
     */
    public BidListActivity_ViewBinding(BidListActivity target, View source) {
        this.target = target;
        target.hsBid = Utils.findRequiredViewAsType(source, R.id.hsBid, "field 'hsBid'", HorizontalScrollView.class);
        target.llBidType = Utils.findRequiredViewAsType(source, R.id.llBidType, "field 'llBidType'", LinearLayout.class);
        target.rlContentView = Utils.findRequiredViewAsType(source, R.id.rlContentView, "field 'rlContentView'", RelativeLayout.class);
        target.nsvBidList = Utils.findRequiredViewAsType(source, R.id.nsvBidList, "field 'nsvBidList'", NestedScrollView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
        target.swBidOnOff = Utils.findRequiredViewAsType(source, R.id.swBidOnOff, "field 'swBidOnOff'", Switch.class);
        target.rlBidBottom = Utils.findRequiredViewAsType(source, R.id.rlBidBottom, "field 'rlBidBottom'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BidListActivity target = this.target;
        // A second unbind call lands here, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hsBid = null;
        target.llBidType = null;
        target.rlContentView = null;
        target.nsvBidList = null;
        target.tvBottomTip = null;
        target.swBidOnOff = null;
        target.rlBidBottom = null;
    }
}
