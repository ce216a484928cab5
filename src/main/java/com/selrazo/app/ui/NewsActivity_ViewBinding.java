/*
 * Binds a NewsActivity's views from a source view. The constructor stores three looked-up views in
 * the activity's fields and wires two click views to the activity's tvRelease() and llMore()
 * methods. Those two click views are kept in fields so that unbind() can detach their listeners,
 * after which it clears the activity's fields. Construction must come before unbind(), which may
 * run only once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class NewsActivity_ViewBinding implements Unbinder {
  public NewsActivity target;

  public View view7f090c44;

  public View view7f090543;

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.tvNoNews = Utils.findRequiredViewAsType(source, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
    target.rvRecHot = Utils.findRequiredViewAsType(source, R.id.rvRecHot, "field 'rvRecHot'", RecyclerView.class);
    target.imgNoNewsList = Utils.findRequiredViewAsType(source, R.id.imgNoNewsList, "field 'imgNoNewsList'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRelease, "method 'tvRelease'");
    view7f090c44 = view;
    // Each listener captures the final target parameter, so the activity stays reachable from this
    // view until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMore, "method 'llMore'");
    view7f090543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llMore();
      }
    });
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // A second call finds target already nulled and throws, so it never touches the fields that
    // were cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoNews = null;
    target.rvRecHot = null;
    target.imgNoNewsList = null;

    view7f090c44.setOnClickListener(null);
    view7f090c44 = null;
    view7f090543.setOnClickListener(null);
    view7f090543 = null;
  }
}
