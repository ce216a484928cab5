/*
 * Binds the rank screen's views to a BidRankActivity. The constructor looks up six views by id in
 * the given source view and stores them in the activity's fields. Clicks on the back icon and on
 * the two rank tabs go to the activity methods of the same names. unbind reverses this and may be
 * called only once; after it, the activity's view fields are null.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.IconFontView;

public class BidRankActivity_ViewBinding implements Unbinder {
  public BidRankActivity target;

  public View viewIfvBack;

  public View viewTvPurRank;

  public View viewTvWinRank;

  /**
   * Each lookup throws if the id is missing or the view has another type. The three clickable
   * views are also kept here, so that unbind can detach their listeners.
   */
  public BidRankActivity_ViewBinding(final BidRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ifvBack, "field 'tvBack' and method 'ifvBack'");
    target.tvBack = Utils.castView(view, R.id.ifvBack, "field 'tvBack'", IconFontView.class);
    viewIfvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPurRank, "field 'tvPurRank' and method 'tvPurRank'");
    target.tvPurRank = Utils.castView(view, R.id.tvPurRank, "field 'tvPurRank'", TextView.class);
    viewTvPurRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPurRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWinRank, "field 'tvWinRank' and method 'tvWinRank'");
    target.tvWinRank = Utils.castView(view, R.id.tvWinRank, "field 'tvWinRank'", TextView.class);
    viewTvWinRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWinRank();
      }
    });
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tvComName, "field 'tvComName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rvRank, "field 'rvRank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BidRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second call fail at the check above instead of
    // touching views that were already released.
    this.target = null;

    target.tvBack = null;
    target.tvPurRank = null;
    target.tvWinRank = null;
    target.tvComName = null;
    target.tvAmount = null;
    target.rvRank = null;

    viewIfvBack.setOnClickListener(null);
    viewIfvBack = null;
    viewTvPurRank.setOnClickListener(null);
    viewTvPurRank = null;
    viewTvWinRank.setOnClickListener(null);
    viewTvWinRank = null;
  }
}
