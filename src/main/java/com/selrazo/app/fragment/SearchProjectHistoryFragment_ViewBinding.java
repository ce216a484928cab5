/*
 * Connects an inflated layout to a SearchProjectHistoryFragment. The constructor looks up twenty
 * views by id, casts each to its declared type and stores it in the fragment's matching field. It
 * wires three of those views to the fragment's abstract click handlers through debouncing
 * listeners, and keeps its own references to those three views so that unbind can detach the
 * listeners later. unbind must come after the constructor and is meant to run once: it nulls every
 * field the constructor set, and a second call throws.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProjectHistoryFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. unbind sets this to null, which is how a repeated unbind is detected.
     */
    public SearchProjectHistoryFragment target;
    /**
     * Kept only so that unbind can remove the click listener. unbind nulls the fragment's own
     * tv_start_launch_btn field before it removes the listeners, so that field cannot be used for
     * this.
     */
    public View tvStartLaunchBtnView;
    public View ivHistoryCloseView;
    public View tvStartLaunchView;

    /**
     * If an id is missing from view, or the view found is of the wrong class, ButterKnife's Utils
     * throws IllegalStateException. The quoted description such as "field 'tv_history_title'"
     * appears in that error message. As a result, a layout that drifts from these fields fails at
     * bind time rather than later at first use.
     */
    public SearchProjectHistoryFragment_ViewBinding(final SearchProjectHistoryFragment target, View view) {
        this.target = target;

        target.unqualified_project_recyclerview =
                Utils.findRequiredViewAsType(view, R.id.unqualified_project_recyclerview,
                        "field 'unqualified_project_recyclerview'", RecyclerView.class);
        target.unqualified_record_recyclerview =
                Utils.findRequiredViewAsType(view, R.id.unqualified_record_recyclerview,
                        "field 'unqualified_record_recyclerview'", RecyclerView.class);

        target.tv_history_title = Utils.findRequiredViewAsType(view, R.id.tv_history_title,
                "field 'tv_history_title'", TextView.class);
        target.tv_history_unqualified_project_title = Utils.findRequiredViewAsType(view,
                R.id.tv_history_unqualified_project_title,
                "field 'tv_history_unqualified_project_title'", TextView.class);
        target.tv_history_unqualified_record_title = Utils.findRequiredViewAsType(view,
                R.id.tv_history_unqualified_record_title,
                "field 'tv_history_unqualified_record_title'", TextView.class);
        target.layout_history_tip = Utils.findRequiredViewAsType(view, R.id.layout_history_tip,
                "field 'layout_history_tip'", LinearLayout.class);

        // For a view that is both a field and a click target, the view is first found untyped. The
        // same reference can then be cast into the field and also kept for the listener. The
        // description names both the field and the handler method, so a lookup failure points at
        // both.
        View
                tvStartLaunchBtnView =
                Utils.findRequiredView(view, R.id.tv_start_launch_btn,
                        "field 'tv_start_launch_btn' and method 'tv_start_launch_btn'");
        target.tv_start_launch_btn =
                Utils.castView(tvStartLaunchBtnView, R.id.tv_start_launch_btn,
                        "field 'tv_start_launch_btn'", TextView.class);
        this.tvStartLaunchBtnView = tvStartLaunchBtnView;
        // ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable step it posts
        // to the main thread has run. This collapses rapid repeated taps into one call of
        // tv_start_launch_btn. The anonymous class captures the final constructor parameter
        // target, not this.target.
        tvStartLaunchBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_start_launch_btn();
            }
        });

        target.cb_history_open_more =
                Utils.findRequiredViewAsType(view, R.id.cb_history_open_more,
                        "field 'cb_history_open_more'", CheckBox.class);

        // Same find, cast, store and listen pattern as the launch button: the close icon lands in
        // iv_history_close and its clicks go to closeHistoryTip.
        View
                ivHistoryCloseViewLocal =
                Utils.findRequiredView(view, R.id.iv_history_close,
                        "field 'iv_history_close' and method 'closeHistoryTip'");
        target.iv_history_close =
                Utils.castView(ivHistoryCloseViewLocal, R.id.iv_history_close,
                        "field 'iv_history_close'", ImageView.class);
        this.ivHistoryCloseView = ivHistoryCloseViewLocal;
        ivHistoryCloseViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeHistoryTip();
            }
        });
        target.layout_btn_close = Utils.findRequiredViewAsType(view, R.id.layout_btn_close,
                "field 'layout_btn_close'", LinearLayout.class);

        target.layout_content = Utils.findRequiredViewAsType(view, R.id.layout_content,
                "field 'layout_content'", LinearLayout.class);
        target.nestedScrollView =
                Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'"
                        , NestedScrollView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(view, R.id.tvBottomTip, "field " +
                "'tvBottomTip'", TextView.class);
        target.layout_empty = Utils.findRequiredViewAsType(view, R.id.layout_empty, "field " +
                "'layout_empty'", LinearLayout.class);
        target.recommendation_project_recyclerView =
                Utils.findRequiredViewAsType(view, R.id.recommendation_project_recyclerView,
                        "field 'recommendation_project_recyclerView'", RecyclerView.class);
        target.tv_recommended_title =
                Utils.findRequiredViewAsType(view, R.id.tv_recommended_title,
                        "field 'tv_recommended_title'", TextView.class);
        // This third clickable view has a different id from tv_start_launch_btn above, and its
        // clicks call startLaunch rather than tv_start_launch_btn.
        View
                tvStartLaunchViewLocal =
                Utils.findRequiredView(view, R.id.tv_start_launch,
                        "field 'tv_start_launch' and method 'startLaunch'");
        target.tv_start_launch =
                Utils.castView(tvStartLaunchViewLocal, R.id.tv_start_launch,
                        "field 'tv_start_launch'", TextView.class);
        this.tvStartLaunchView = tvStartLaunchViewLocal;
        tvStartLaunchViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLaunch();
            }
        });
        target.iv_search_result_history_err =
                Utils.findRequiredViewAsType(view, R.id.iv_search_result_history_err,
                        "field 'iv_search_result_history_err'", ImageView.class);
        target.layout_project_content = Utils.findRequiredViewAsType(view,
                R.id.layout_project_content,
                "field 'layout_project_content'", LinearLayout.class);
    }

    /**
     * Copies target into a local before clearing the field. The fragment's views can then still be
     * nulled below even though this.target no longer points to the fragment.
     */
    @Override
    public void unbind() {
        SearchProjectHistoryFragment target = this.target;
        // A second unbind ends here with IllegalStateException instead of running into the
        // already-null view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unqualified_project_recyclerview = null;
        target.unqualified_record_recyclerview = null;
        target.tv_history_title = null;
        target.tv_history_unqualified_project_title = null;
        target.tv_history_unqualified_record_title = null;
        target.layout_history_tip = null;
        target.tv_start_launch_btn = null;
        target.cb_history_open_more = null;
        target.iv_history_close = null;
        target.layout_btn_close = null;
        target.layout_content = null;
        target.nestedScrollView = null;
        target.smartRefreshLayout = null;
        target.tvBottomTip = null;
        target.layout_empty = null;
        target.recommendation_project_recyclerView = null;
        target.tv_recommended_title = null;
        target.tv_start_launch = null;
        target.iv_search_result_history_err = null;
        target.layout_project_content = null;

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the fragment. Nulling the stored view then releases it from this binding as well.
        tvStartLaunchBtnView.setOnClickListener(null);
        tvStartLaunchBtnView = null;
        ivHistoryCloseView.setOnClickListener(null);
        ivHistoryCloseView = null;
        tvStartLaunchView.setOnClickListener(null);
        tvStartLaunchView = null;
    }
}
