/*
 * Connects PreviewVideoActivity to its layout: the constructor stores the player view in the
 * activity's field and wires the back arrow to back(), and unbind undoes both; a second unbind
 * throws.
 */
package com.selrazo.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.video.NormalGSYVideoPlayer;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  public PreviewVideoActivity target;

  public View view7f0903cb;

  public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
    this.target = target;

    View view;
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.standardGSYVideoPlayer, "field 'standardGSYVideoPlayer'", NormalGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0903cb = view;
    // DebouncingOnClickListener drops clicks that arrive before the first one is handled, so a
    // quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standardGSYVideoPlayer = null;

    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
