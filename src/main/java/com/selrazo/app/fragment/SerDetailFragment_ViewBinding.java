/*
 * Connects SerDetailFragment's WebView and TextView fields to their views by id, checking each
 * type, and clears them again. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class SerDetailFragment_ViewBinding implements Unbinder {
  public SerDetailFragment target;

  @UiThread
  public SerDetailFragment_ViewBinding(SerDetailFragment target, View source) {
    this.target = target;

    target.wvSerIntro = Utils.findRequiredViewAsType(source, R.id.wvSerIntro, "field 'wvSerIntro'", WebView.class);
    target.tvNoIntro = Utils.findRequiredViewAsType(source, R.id.tvNoIntro, "field 'tvNoIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvSerIntro = null;
    target.tvNoIntro = null;
  }
}
