/*
 * Binds a LivePlayActivity to its inflated layout. The constructor looks up each listed view under
 * source by its R.id and stores it in the activity's field of the same name. Where a view also has
 * a handler, it attaches a debounced click listener that calls the activity method of that name.
 * Views that carry a listener are also kept in this object's own View fields so that unbind can
 * detach them later. Construction needs a layout that holds every listed id. unbind clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.teltetix.likeview.like.KsgLikeView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null and treats a null here as the
   * sign that the bindings are already cleared.
   */
  public LivePlayActivity target;

  /**
   * Each of these ten fields holds one view that got a click listener in the constructor, so
   * unbind can remove it. They stay non-null from the end of construction until unbind runs.
   */
  public View view7f090741;
  public View view7f090ac4;
  public View view7f090354;
  public View view7f09076a;
  public View view7f0902ee;
  public View view7f09034f;
  public View view7f0907ab;
  public View view7f09034c;
  public View view7f0907a6;
  public View view7f090353;

  /**
   * The lookups run in order. findRequiredView and findRequiredViewAsType throw when an id is
   * absent from source or the view has another type, so one bad view stops binding part way and
   * leaves the earlier fields set. The quoted descriptions only feed that error message.
   */
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
    // A reusable local for views that need both a typed field and a listener. Each is fetched
    // untyped first, so the same reference can be cast into the activity field and kept for
    // removing the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlAnchorInfo, "field 'rlAnchorInfo' and method 'rlAnchorInfo'");
    target.rlAnchorInfo = Utils.castView(view, R.id.rlAnchorInfo, "field 'rlAnchorInfo'", RelativeLayout.class);
    view7f090741 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a fast double tap on rlAnchorInfo reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the constructor's target parameter, not the field, so setting
        // this.target to null in unbind does not stop it. Only removing the listener does that.
        target.rlAnchorInfo();
      }
    });
    target.rlLiveMsg = Utils.findRequiredViewAsType(source, R.id.rlLiveMsg, "field 'rlLiveMsg'", RelativeLayout.class);
    target.rvLiveComment = Utils.findRequiredViewAsType(source, R.id.rvLiveComment, "field 'rvLiveComment'", RecyclerView.class);
    target.tvPerEnter = Utils.findRequiredViewAsType(source, R.id.tvPerEnter, "field 'tvPerEnter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'tvFollow'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view7f090ac4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShopBag, "field 'imgShopBag' and method 'imgShopBag'");
    target.imgShopBag = Utils.castView(view, R.id.imgShopBag, "field 'imgShopBag'", ImageView.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgShopBag();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlExplain, "field 'rlExplain' and method 'rlExplain'");
    target.rlExplain = Utils.castView(view, R.id.rlExplain, "field 'rlExplain'", RelativeLayout.class);
    view7f09076a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlExplain();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClose();
      }
    });
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    target.imgGoodsIcon = Utils.findRequiredViewAsType(source, R.id.imgGoodsIcon, "field 'imgGoodsIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.klvPraise = Utils.findRequiredViewAsType(source, R.id.klvPraise, "field 'klvPraise'", KsgLikeView.class);
    target.rlAllLive = Utils.findRequiredViewAsType(source, R.id.rlAllLive, "field 'rlAllLive'", RelativeLayout.class);
    target.tvLiveHead = Utils.findRequiredViewAsType(source, R.id.tvLiveHead, "field 'tvLiveHead'", TextView.class);
    target.rlComContent = Utils.findRequiredViewAsType(source, R.id.rlComContent, "field 'rlComContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'imgSend'");
    target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", ImageView.class);
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgSend();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlScreenClear, "field 'rlScreenClear' and method 'rlScreenClear'");
    target.rlScreenClear = Utils.castView(view, R.id.rlScreenClear, "field 'rlScreenClear'", RelativeLayout.class);
    view7f0907ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlScreenClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScreenSwitch, "field 'imgScreenSwitch' and method 'imgScreenSwitch'");
    target.imgScreenSwitch = Utils.castView(view, R.id.imgScreenSwitch, "field 'imgScreenSwitch'", ImageView.class);
    view7f09034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgScreenSwitch();
      }
    });
    // rlPraise and imgShare are bound only for their click methods. No activity field is set for
    // them, so only the View fields here keep a reference to them.
    view = Utils.findRequiredView(source, R.id.rlPraise, "method 'rlPraise'");
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlPraise();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'imgShare'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgShare();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the clears below still reach the
    // activity. A second unbind finds null and throws IllegalStateException.
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity no longer references the
    // views after unbind. rlPraise and imgShare have no activity field to clear.
    target.etContent = null;
    target.etContent1 = null;
    target.rlAnchorInfo = null;
    target.rlLiveMsg = null;
    target.rvLiveComment = null;
    target.tvPerEnter = null;
    target.tvFollow = null;
    target.imgShopBag = null;
    target.rlExplain = null;
    target.tvName = null;
    target.tvViewCount = null;
    target.imgHead = null;
    target.imgClose = null;
    target.tvShopCount = null;
    target.imgGoodsIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvPraiseCount = null;
    target.klvPraise = null;
    target.rlAllLive = null;
    target.tvLiveHead = null;
    target.rlComContent = null;
    target.imgSend = null;
    target.rlBottom = null;
    target.rlScreenClear = null;
    target.imgScreenSwitch = null;

    // The anonymous listeners hold the activity, so each one is removed from its view before the
    // reference is dropped. Otherwise a view that outlives the binding would still call into the
    // activity.
    view7f090741.setOnClickListener(null);
    view7f090741 = null;
    view7f090ac4.setOnClickListener(null);
    view7f090ac4 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f09076a.setOnClickListener(null);
    view7f09076a = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
  }
}
