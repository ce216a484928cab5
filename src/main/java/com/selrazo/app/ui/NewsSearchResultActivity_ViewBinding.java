/*
 * Connects the views of a news search screen to NewsSearchResultActivity's fields, and sends
 * clicks on the clear icon, the search text and the back text to the activity's methods of the
 * same names. The constructor looks up each view in source and fails if any required view is
 * absent. unbind() undoes this once: it nulls the activity's view fields and detaches the three
 * listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewsSearchResultActivity_ViewBinding implements Unbinder {
  public NewsSearchResultActivity target;

  /**
   * These view fields keep the clickable views so that unbind() can later remove their listeners.
   */
  public View view7f090333;

  public View view7f090bb6;

  public View view7f090bb7;

  public NewsSearchResultActivity_ViewBinding(final NewsSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNewsSearch = Utils.findRequiredViewAsType(source, R.id.etNewsSearch, "field 'etNewsSearch'", EditText.class);
    // One lookup serves both the field and the listener, so the cast to ImageView is done as a
    // separate step afterwards.
    view = Utils.findRequiredView(source, R.id.imgNewsClear, "field 'imgNewsClear' and method 'imgNewsClear'");
    target.imgNewsClear = Utils.castView(view, R.id.imgNewsClear, "field 'imgNewsClear'", ImageView.class);
    view7f090333 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // imgNewsClear() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewsSearch, "field 'tvNewsSearch' and method 'tvNewsSearch'");
    target.tvNewsSearch = Utils.castView(view, R.id.tvNewsSearch, "field 'tvNewsSearch'", TextView.class);
    view7f090bb6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewsSearch();
      }
    });
    target.rvNewsSearch = Utils.findRequiredViewAsType(source, R.id.rvNewsSearch, "field 'rvNewsSearch'", RecyclerView.class);
    target.imgNoColNewsList = Utils.findRequiredViewAsType(source, R.id.imgNoColNewsList, "field 'imgNoColNewsList'", ImageView.class);
    target.tvNoNews = Utils.findRequiredViewAsType(source, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
    // The back text only gets a click handler and has no activity field, which is why it is not
    // nulled in unbind().
    view = Utils.findRequiredView(source, R.id.tvNewsSearchBack, "method 'tvNewsSearchBack'");
    view7f090bb7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewsSearchBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewsSearchResultActivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so this binder no longer refers to the activity
    // even if a later step throws.
    this.target = null;

    target.etNewsSearch = null;
    target.imgNewsClear = null;
    target.tvNewsSearch = null;
    target.rvNewsSearch = null;
    target.imgNoColNewsList = null;
    target.tvNoNews = null;

    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090bb6.setOnClickListener(null);
    view7f090bb6 = null;
    view7f090bb7.setOnClickListener(null);
    view7f090bb7 = null;
  }
}
