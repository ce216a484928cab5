/*
 * Declares the views and click handlers of a search-history screen but does not implement them.
 * Each @BindView field names the layout id that SearchProjectHistoryFragment_ViewBinding looks up,
 * casts and assigns. Each abstract @OnClick method is what that binding calls when its view is
 * clicked. The fields are null until the binding's constructor has run and become null again after
 * unbind, so subclasses may only use them in between.
 */
package com.selrazo.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so that a subclass supplies the three click handlers. The binding class is typed
 * against this class, so each field's type must accept the class the binding casts that view to.
 */
public abstract class SearchProjectHistoryFragment extends BaseFragment {
    @BindView(R.id.unqualified_project_recyclerview)
    public RecyclerView unqualified_project_recyclerview;

    @BindView(R.id.unqualified_record_recyclerview)
    public RecyclerView unqualified_record_recyclerview;

    @BindView(R.id.tv_history_title)
    public TextView tv_history_title;

    @BindView(R.id.tv_history_unqualified_project_title)
    public TextView tv_history_unqualified_project_title;

    @BindView(R.id.tv_history_unqualified_record_title)
    public TextView tv_history_unqualified_record_title;

    @BindView(R.id.layout_history_tip)
    public LinearLayout layout_history_tip;

    @BindView(R.id.tv_start_launch_btn)
    public TextView tv_start_launch_btn;

    @BindView(R.id.cb_history_open_more)
    public CheckBox cb_history_open_more;

    /**
     * This view is both stored in this field and wired to closeHistoryTip below, because the
     * binding attaches the click listener to the same view it assigns here.
     */
    @BindView(R.id.iv_history_close)
    public ImageView iv_history_close; // 关闭提示

    @BindView(R.id.layout_btn_close)
    public LinearLayout layout_btn_close;

    @BindView(R.id.layout_content)
    public LinearLayout layout_content;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    @BindView(R.id.recommendation_project_recyclerView) // 推荐工程
    public RecyclerView recommendation_project_recyclerView;

    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;

    @BindView(R.id.tv_start_launch)
    public TextView tv_start_launch;

    @BindView(R.id.iv_search_result_history_err)
    public ImageView iv_search_result_history_err;

    @BindView(R.id.layout_project_content)
    public LinearLayout layout_project_content;

    /**
     * The handlers take no View argument, so a handler cannot tell which view fired it. Each of
     * the three handlers is tied to exactly one id.
     */
    @OnClick(R.id.tv_start_launch_btn)
    public abstract void tv_start_launch_btn();

    @OnClick(R.id.iv_history_close)
    public abstract void closeHistoryTip();

    @OnClick(R.id.tv_start_launch)
    public abstract void startLaunch();
}
