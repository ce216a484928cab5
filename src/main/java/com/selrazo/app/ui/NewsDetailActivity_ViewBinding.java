/*
 * Binds a NewsDetailActivity's views from a source view in a single constructor pass. Most lookups
 * only fill the activity's fields, while eight views also get click listeners that forward to the
 * activity's matching handler methods. Four views, such as img_news_com, fill a field and take a
 * listener through one lookup. Each clicked view is kept in its own field so unbind() can remove
 * its listener later. unbind() then nulls target, every bound field and those view fields, and
 * refuses to run twice.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  public NewsDetailActivity target;

  public View view7f090ff3;

  public View view7f090bb5;

  public View view7f090335;

  public View view7f090337;

  public View view7f090334;

  public View view7f090338;

  public View view7f090d40;

  public View view7f090bba;

  /**
   * Every lookup here is required. If the source lacks an id or the view has the wrong type, the
   * Butter Knife helper throws, and the quoted description names the field or method in that
   * error. A layout change that drops or renames a view therefore fails at bind time rather than
   * later as a null field.
   */
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // view is a scratch holder that each listener lookup overwrites, so it is copied into its
    // dedicated field before the next lookup reuses it.
    View view;
    // The field tvMenu (tv_menu) and the tv_submit handler (tv_submit) are separate views.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view7f090ff3 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // step posted to the main thread has run, so quick repeat taps do not run the handler twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter, not this.target, so the call does not
        // depend on the field that unbind() nulls. Removing the listener is what drops this
        // reference.
        target.tv_submit();
      }
    });
    target.wvNewsDetail = Utils.findRequiredViewAsType(source, R.id.wv_news_detail, "field 'wvNewsDetail'", WebView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
    target.bNewsAdv = Utils.findRequiredViewAsType(source, R.id.banner_news_adv, "field 'bNewsAdv'", Banner.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDescription'", TextView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.llDefaultBg = Utils.findRequiredViewAsType(source, R.id.ll_default_bg, "field 'llDefaultBg'", LinearLayout.class);
    target.llHotNews = Utils.findRequiredViewAsType(source, R.id.ll_hot_news, "field 'llHotNews'", LinearLayout.class);
    target.rvHotNews = Utils.findRequiredViewAsType(source, R.id.rv_hot_news, "field 'rvHotNews'", RecyclerView.class);
    target.etNewsCom = Utils.findRequiredViewAsType(source, R.id.et_news_com, "field 'etNewsCom'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rlCom = Utils.findRequiredViewAsType(source, R.id.rl_com, "field 'rlCom'", RelativeLayout.class);
    target.rlComBottom = Utils.findRequiredViewAsType(source, R.id.rl_com_bottom, "field 'rlComBottom'", RelativeLayout.class);
    // The field tvNewsComSub (tv_news_com_sub) and the click target (tvNewsComSub) are separate
    // views. The click view is kept in view7f090bb5 so unbind() can reach it.
    target.tvNewsComSub = Utils.findRequiredViewAsType(source, R.id.tv_news_com_sub, "field 'tvNewsComSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNewsComSub, "method 'tvNewsComSub'");
    view7f090bb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewsComSub();
      }
    });
    target.llNewsComment = Utils.findRequiredViewAsType(source, R.id.ll_news_comment, "field 'llNewsComment'", LinearLayout.class);
    target.tvComCount = Utils.findRequiredViewAsType(source, R.id.tv_com_count, "field 'tvComCount'", TextView.class);
    target.rvNewsComment = Utils.findRequiredViewAsType(source, R.id.rv_news_comment, "field 'rvNewsComment'", RecyclerView.class);
    target.tvNoCom = Utils.findRequiredViewAsType(source, R.id.tv_no_com, "field 'tvNoCom'", TextView.class);
    target.tvBottomComCount = Utils.findRequiredViewAsType(source, R.id.tvBottomComCount, "field 'tvBottomComCount'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the imgNewsCom field and
    // its click handler. The description names both uses, so a failure message covers either.
    view = Utils.findRequiredView(source, R.id.img_news_com, "field 'imgNewsCom' and method 'imgNewsCom'");
    target.imgNewsCom = Utils.castView(view, R.id.img_news_com, "field 'imgNewsCom'", ImageView.class);
    // unbind() detaches the listener through this raw View, since the activity's imgNewsCom field
    // is nulled separately.
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsCom();
      }
    });
    target.imgNewsLabel = Utils.findRequiredViewAsType(source, R.id.img_news_label, "field 'imgNewsLabel'", ImageView.class);
    target.tvNewsTip = Utils.findRequiredViewAsType(source, R.id.tv_news_tip, "field 'tvNewsTip'", TextView.class);
    // This is the same single-lookup pattern as img_news_com, repeated for img_news_praise,
    // img_news_col and img_news_share below.
    view = Utils.findRequiredView(source, R.id.img_news_praise, "field 'imgNewsPraise' and method 'imgNewsPraise'");
    target.imgNewsPraise = Utils.castView(view, R.id.img_news_praise, "field 'imgNewsPraise'", ImageView.class);
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsPraise();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_news_col, "field 'imgNewsCol' and method 'imgNewsCol'");
    target.imgNewsCol = Utils.castView(view, R.id.img_news_col, "field 'imgNewsCol'", ImageView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsCol();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_news_share, "field 'imgNewsShare' and method 'imgNewsShare'");
    target.imgNewsShare = Utils.castView(view, R.id.img_news_share, "field 'imgNewsShare'", ImageView.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsShare();
      }
    });
    target.tvPraCount = Utils.findRequiredViewAsType(source, R.id.tv_pra_count, "field 'tvPraCount'", TextView.class);
    target.srlDetail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srlDetail'", SmartRefreshLayout.class);
    target.tvComBottomTip = Utils.findRequiredViewAsType(source, R.id.tvComBottomTip, "field 'tvComBottomTip'", TextView.class);
    target.llAnnexInfo = Utils.findRequiredViewAsType(source, R.id.ll_annex_info, "field 'llAnnexInfo'", LinearLayout.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.flVideoContent = Utils.findRequiredViewAsType(source, R.id.flVideoContent, "field 'flVideoContent'", FrameLayout.class);
    target.rvDetailRec = Utils.findRequiredViewAsType(source, R.id.rv_detail_rec, "field 'rvDetailRec'", RecyclerView.class);
    target.llDetailRec = Utils.findRequiredViewAsType(source, R.id.ll_detail_rec, "field 'llDetailRec'", LinearLayout.class);
    // tv_back is bound only for its click, and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f090d40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    // tv_news_tip1 is a different id from tv_news_tip, which is bound above to tvNewsTip. This one
    // only gets a click handler calling tvNewsTip1().
    view = Utils.findRequiredView(source, R.id.tv_news_tip1, "method 'tvNewsTip1'");
    view7f090bba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewsTip1();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling this.target lets the rest of the method clear the
    // activity's fields while the binding already reads as unbound.
    NewsDetailActivity target = this.target;
    // A repeat unbind() sees a null target and throws, so the view fields below are never
    // dereferenced after being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field means the activity no longer references these views after unbind(),
    // and any later read of them gives null.
    target.tvMenu = null;
    target.wvNewsDetail = null;
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
    target.bNewsAdv = null;
    target.tvViewCount = null;
    target.tvDescription = null;
    target.nsvContent = null;
    target.llDefaultBg = null;
    target.llHotNews = null;
    target.rvHotNews = null;
    target.etNewsCom = null;
    target.etContent = null;
    target.rlCom = null;
    target.rlComBottom = null;
    target.tvNewsComSub = null;
    target.llNewsComment = null;
    target.tvComCount = null;
    target.rvNewsComment = null;
    target.tvNoCom = null;
    target.tvBottomComCount = null;
    target.imgNewsCom = null;
    target.imgNewsLabel = null;
    target.tvNewsTip = null;
    target.imgNewsPraise = null;
    target.imgNewsCol = null;
    target.imgNewsShare = null;
    target.tvPraCount = null;
    target.srlDetail = null;
    target.tvComBottomTip = null;
    target.llAnnexInfo = null;
    target.llAnnex = null;
    target.flVideoContent = null;
    target.rvDetailRec = null;
    target.llDetailRec = null;

    // Each listener is removed before its view field is dropped, because the anonymous listeners
    // hold the activity. Nulling the view fields means this binding no longer holds the views. The
    // pairs follow binding order, but no pair depends on another.
    view7f090ff3.setOnClickListener(null);
    view7f090ff3 = null;
    view7f090bb5.setOnClickListener(null);
    view7f090bb5 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f090d40.setOnClickListener(null);
    view7f090d40 = null;
    view7f090bba.setOnClickListener(null);
    view7f090bba = null;
  }
}
