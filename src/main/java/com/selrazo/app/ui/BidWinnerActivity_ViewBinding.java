/*
 * Binds BidWinnerActivity's title, name field, chip list and save button. Debounced clicks on the
 * save button go to tvBidWinSave, and clicks on the back view go to back. The back view has no
 * field in the activity, so only its listener is kept here for unbind to detach. unbind nulls the
 * four fields, removes both listeners and throws if the bindings were already cleared.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class BidWinnerActivity_ViewBinding implements Unbinder {
  public BidWinnerActivity target;

  public View viewTvBidWinSave;

  public View viewTvBack;

  public BidWinnerActivity_ViewBinding(final BidWinnerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtBidWinner = Utils.findRequiredViewAsType(source, R.id.et_bid_winner, "field 'mEtBidWinner'", EditText.class);
    target.mRvBidWin = Utils.findRequiredViewAsType(source, R.id.rv_bid_winner, "field 'mRvBidWin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBidWinSave, "field 'tvBidWinSave' and method 'tvBidWinSave'");
    target.tvBidWinSave = Utils.castView(view, R.id.tvBidWinSave, "field 'tvBidWinSave'", TextView.class);
    viewTvBidWinSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBidWinSave();
      }
    });
    // The description names only the method, so a missing tv_back view is reported as needed by
    // back.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BidWinnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later call to unbind throw rather than run on
    // released views.
    this.target = null;

    target.mTvTitle = null;
    target.mEtBidWinner = null;
    target.mRvBidWin = null;
    target.tvBidWinSave = null;

    viewTvBidWinSave.setOnClickListener(null);
    viewTvBidWinSave = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
