/*
 * Wires the activity's views and click handlers from a layout root. The constructor looks up each
 * required view, stores it in the matching HeadlinesActivity field, and attaches debouncing
 * listeners that call the activity's @OnClick methods. The clickable views are also kept here so
 * unbind can detach their listeners and clear every field. unbind can succeed only once, because a
 * second call finds target null and throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.HeadlineAutoHeightViewPager;

public class HeadlinesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  public HeadlinesActivity target;

  public View etNewsSearchView;

  public View imgNewsClearView;

  public View tvReleaseView;

  public View tvBackView;

  public View llMoreView;

  /**
   * Each lookup fails with its description string when source lacks the id, so each of these ids
   * must exist in the layout.
   */
  public HeadlinesActivity_ViewBinding(final HeadlinesActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click method are looked up and cast in one step.
    target.hsTitle = Utils.findRequiredViewAsType(source, R.id.hs_top, "field 'hsTitle'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.et_news_search, "field 'mEtSearch' and method 'et_news_search'");
    target.mEtSearch = Utils.castView(view, R.id.et_news_search, "field 'mEtSearch'", EditText.class);
    etNewsSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_news_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_news_clear, "field 'mImgClear' and method 'img_news_clear'");
    target.mImgClear = Utils.castView(view, R.id.img_news_clear, "field 'mImgClear'", ImageView.class);
    imgNewsClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_news_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRelease, "field 'tvRelease' and method 'tvRelease'");
    target.tvRelease = Utils.castView(view, R.id.tvRelease, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRelease();
      }
    });
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.main_VpMain, "field 'mVpMain'", HeadlineAutoHeightViewPager.class);
    target.llNewsTitle = Utils.findRequiredViewAsType(source, R.id.llNewsTitle, "field 'llNewsTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMore, "method 'llMore'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llMore();
      }
    });
  }

  @Override
  public void unbind() {
    HeadlinesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so a later unbind hits the check above.
    this.target = null;

    target.hsTitle = null;
    target.mEtSearch = null;
    target.mImgClear = null;
    target.tvRelease = null;
    target.mVpMain = null;
    target.llNewsTitle = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    etNewsSearchView.setOnClickListener(null);
    etNewsSearchView = null;
    imgNewsClearView.setOnClickListener(null);
    imgNewsClearView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
