/*
 * Connects the crowdfunding video detail screen to its inflated layout. The constructor looks up
 * each view by id in the given root and stores it in the matching activity field. It also attaches
 * click handlers that forward to activity methods such as btnBottom, shareWX, comment, back and
 * layout_project_content. Views that carry a handler are also kept in this object's own fields so
 * unbind can detach their listeners later. Every lookup is required, so the source view must
 * already contain all these ids, and unbind may be called only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.selrazo.app.view.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrowdfundingVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is set to null on the first unbind, which
     * is how a second call is detected.
     */
    public CrowdfundingVideoDetailActivity target;

    /**
     * Views with click handlers are kept here because two of them (iv_back and
     * layout_project_content) have no activity field, and unbind needs all five to remove their
     * listeners.
     */
    public View tvBtnBottomView;
    public View ivShareView;
    public View ivCommentView;
    public View ivBackView;
    public View layoutProjectContentView;

    public CrowdfundingVideoDetailActivity_ViewBinding(final CrowdfundingVideoDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.standardGSYVideoPlayer, "field 'standardGSYVideoPlayer'", NormalGSYVideoPlayer.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.support_recycler_view = Utils.findRequiredViewAsType(source, R.id.support_recycler_view, "field 'support_recycler_view'", NestedRecyclerView.class);
        target.iv_search_project = Utils.findRequiredViewAsType(source, R.id.iv_search_project, "field 'iv_search_project'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_head_tip = Utils.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tv_head_tip'", TextView.class);
        target.layout_content_left = Utils.findRequiredViewAsType(source, R.id.layout_content_left, "field 'layout_content_left'", LinearLayout.class);
        // tv_btn_bottom is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and retained for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_btn_bottom, "field 'tv_btn_bottom' and method 'btnBottom'");
        target.tv_btn_bottom = Utils.castView(view, R.id.tv_btn_bottom, "field 'tv_btn_bottom'", TextView.class);
        tvBtnBottomView = view;
        // The debouncing listener filters out rapid repeat taps before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBottom();
            }
        });
        target.cb_like = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'cb_like'", CheckBox.class);
        target.cb_attention = Utils.findRequiredViewAsType(source, R.id.cb_attention, "field 'cb_attention'", CheckBox.class);
        target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
        target.tv_attention_number = Utils.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tv_attention_number'", TextView.class);
        target.tv_share_number = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'tv_share_number'", TextView.class);
        target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
        // Same pattern for the share icon: found once, cast for the field, retained, and wired to
        // shareWX.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'shareWX'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWX();
            }
        });
        // The comment icon follows the same steps and forwards taps to comment.
        view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'comment'");
        target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        ivCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });
        target.layout_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", RelativeLayout.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        target.tv_title_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_title_comment_number, "field 'tv_title_comment_number'", TextView.class);
        target.layout_input_comment = Utils.findRequiredViewAsType(source, R.id.layout_input_comment, "field 'layout_input_comment'", RelativeLayout.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.comment_nestedScrollView = Utils.findRequiredViewAsType(source, R.id.comment_nestedScrollView, "field 'comment_nestedScrollView'", NestedScrollView.class);
        // iv_back only carries a handler, so no activity field is set; the lookup still throws if
        // the id is absent.
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        ivBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Likewise bound only for its click, which calls the activity method of the same name.
        View view3 = Utils.findRequiredView(source, R.id.layout_project_content, "method 'layout_project_content'");
        layoutProjectContentView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_project_content();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so the fields below can still be
        // cleared while a repeated call sees null and throws.
        CrowdfundingVideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from holding the view tree once the bindings
        // are released.
        target.standardGSYVideoPlayer = null;
        target.tv_video_title = null;
        target.support_recycler_view = null;
        target.iv_search_project = null;
        target.tv_state = null;
        target.tv_title = null;
        target.iv_head = null;
        target.tv_head_tip = null;
        target.layout_content_left = null;
        target.tv_btn_bottom = null;
        target.cb_like = null;
        target.cb_attention = null;
        target.tv_like_number = null;
        target.tv_attention_number = null;
        target.tv_share_number = null;
        target.tv_comment_number = null;
        target.iv_share = null;
        target.iv_comment = null;
        target.layout_comment = null;
        target.layout_bottom = null;
        target.tv_title_comment_number = null;
        target.layout_input_comment = null;
        target.et_comment = null;
        target.smartRefreshLayout = null;
        target.layout_empty = null;
        target.comment_nestedScrollView = null;

        // Each anonymous listener captures target, so clearing them removes the views' path back
        // to the activity; the retained views are then dropped as well.
        tvBtnBottomView.setOnClickListener(null);
        tvBtnBottomView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivCommentView.setOnClickListener(null);
        ivCommentView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layoutProjectContentView.setOnClickListener(null);
        layoutProjectContentView = null;
    }
}
