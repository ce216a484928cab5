/*
 * Connects LiveNoticeActivity to its layout. The constructor fills thirteen view fields from
 * source and attaches debounced click listeners for five handlers, and unbind reverses that by
 * nulling the fields and removing the listeners. rlLiveGoods is the only view that is both a field
 * and a click target; the other four listener views are held only by this binding. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null state marks the binding as already released.
   */
  public LiveNoticeActivity target;

  public View rlLiveGoodsView;

  public View tvBackView;

  public View rlChoseTimeView;

  public View rlChoseCoverView;

  public View rlLiveChoseView;

  /**
   * A missing id or a view of the wrong class throws IllegalStateException naming the quoted field
   * or method, so the layout and the activity must agree on every id listed here.
   */
  public LiveNoticeActivity_ViewBinding(LiveNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.imgNOrgIcon = Utils.findRequiredViewAsType(source, R.id.imgNOrgIcon, "field 'imgNOrgIcon'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvLeftWords = Utils.findRequiredViewAsType(source, R.id.tvLeftWords, "field 'tvLeftWords'", TextView.class);
    target.etLiveSubject = Utils.findRequiredViewAsType(source, R.id.etLiveSubject, "field 'etLiveSubject'", EditText.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.etLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.etLiveIntroduce, "field 'etLiveIntroduce'", EditText.class);
    target.tvLiveDate = Utils.findRequiredViewAsType(source, R.id.tvLiveDate, "field 'tvLiveDate'", TextView.class);
    target.imgLiveCover = Utils.findRequiredViewAsType(source, R.id.imgLiveCover, "field 'imgLiveCover'", ImageView.class);
    target.tvChoseCover = Utils.findRequiredViewAsType(source, R.id.tvChoseCover, "field 'tvChoseCover'", TextView.class);
    target.tvLiveType = Utils.findRequiredViewAsType(source, R.id.tvLiveType, "field 'tvLiveType'", TextView.class);
    target.tvLiveHead = Utils.findRequiredViewAsType(source, R.id.tvLiveHead, "field 'tvLiveHead'", TextView.class);
    // One lookup supplies both the rlLiveGoods field, cast to RelativeLayout, and the click target
    // for rlLiveGoods(). rlLiveGoodsView keeps the same instance for unbind.
    view = Utils.findRequiredView(source, R.id.rlLiveGoods, "field 'rlLiveGoods' and method 'rlLiveGoods'");
    target.rlLiveGoods = Utils.castView(view, R.id.rlLiveGoods, "field 'rlLiveGoods'", RelativeLayout.class);
    rlLiveGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlLiveGoods();
      }
    });
    target.tvLiveGoods = Utils.findRequiredViewAsType(source, R.id.tvLiveGoods, "field 'tvLiveGoods'", TextView.class);
    // R.id.tv_back is bound only to the handler, so tvBackView is the sole reference kept for
    // detaching it later.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChoseTime, "method 'rlChoseTime'");
    rlChoseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlChoseTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChoseCover, "method 'rlChoseCover'");
    rlChoseCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlChoseCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLiveChose, "method 'rlLiveChose'");
    rlLiveChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlLiveChose();
      }
    });
  }

  /**
   * Must run at most once: the local copy plus clearing this.target makes a repeat call fail the
   * null check.
   */
  @Override
  public void unbind() {
    LiveNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNOrgIcon = null;
    target.tvOrgName = null;
    target.tvLeftWords = null;
    target.etLiveSubject = null;
    target.tvIntroduce = null;
    target.etLiveIntroduce = null;
    target.tvLiveDate = null;
    target.imgLiveCover = null;
    target.tvChoseCover = null;
    target.tvLiveType = null;
    target.tvLiveHead = null;
    target.rlLiveGoods = null;
    target.tvLiveGoods = null;

    // Detaching the listeners means the views no longer reach the anonymous listeners, which
    // capture the activity.
    rlLiveGoodsView.setOnClickListener(null);
    rlLiveGoodsView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlChoseTimeView.setOnClickListener(null);
    rlChoseTimeView = null;
    rlChoseCoverView.setOnClickListener(null);
    rlChoseCoverView = null;
    rlLiveChoseView.setOnClickListener(null);
    rlLiveChoseView = null;
  }
}
