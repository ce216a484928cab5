/*
 * Binds WebViewDetailActivity's title TextView and WebView from a root view, failing if either is
 * missing, and routes iv_back clicks to back(). unbind() reverses all of it once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class WebViewDetailActivity_ViewBinding implements Unbinder {
  public WebViewDetailActivity target;

  public View ivBackView;

  public WebViewDetailActivity_ViewBinding(final WebViewDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // DebouncingOnClickListener delivers doClick, which calls target.back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewDetailActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
