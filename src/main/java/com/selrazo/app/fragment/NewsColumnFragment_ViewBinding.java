/*
 * Connects the seven @BindView fields of NewsColumnFragment to views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewsColumnFragment_ViewBinding implements Unbinder {

    /**
     * The fragment is held until unbind, and a null target marks the bindings as already cleared.
     */
    public NewsColumnFragment target;

    public NewsColumnFragment_ViewBinding(NewsColumnFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type; the quoted string names the field in that error message.
        target.rvNewsColumn = Utils.findRequiredViewAsType(source, R.id.rvNewsColumn, "field 'rvNewsColumn'", RecyclerView.class);
        target.tvNoNews = Utils.findRequiredViewAsType(source, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
        target.imgNoColNewsList = Utils.findRequiredViewAsType(source, R.id.imgNoColNewsList, "field 'imgNoColNewsList'", ImageView.class);
        target.srlNews = Utils.findRequiredViewAsType(source, R.id.srlNews, "field 'srlNews'", SwipeRefreshLayout.class);
        target.tvNewsBottomTip = Utils.findRequiredViewAsType(source, R.id.tvNewsBottomTip, "field 'tvNewsBottomTip'", TextView.class);
        target.nsvColumnNews = Utils.findRequiredViewAsType(source, R.id.nsvColumnNews, "field 'nsvColumnNews'", NestedScrollView.class);
        target.rvNewsTitle = Utils.findRequiredViewAsType(source, R.id.rvNewsTitle, "field 'rvNewsTitle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsColumnFragment target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later access to them throws
        // NullPointerException.
        target.rvNewsColumn = null;
        target.tvNoNews = null;
        target.imgNoColNewsList = null;
        target.srlNews = null;
        target.tvNewsBottomTip = null;
        target.nsvColumnNews = null;
        target.rvNewsTitle = null;
    }
}
