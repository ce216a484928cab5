/*
 * Binds the live-push screen's views to fields of a LivePushActivity and routes clicks on nine of
 * them to the activity's handler methods. The constructor looks up each view by resource id inside
 * the given source view and writes it into the matching activity field. It also keeps each
 * clickable view in its own field so that unbind can later remove that view's listener. unbind may
 * run only once after construction: it clears the activity's view fields and detaches every
 * listener set here, and a second call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LivePushActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here means the bindings are already
   * cleared, which makes a second unbind throw.
   */
  public LivePushActivity target;

  /**
   * Each of these nine fields holds one view that received a click listener. They are kept only so
   * that unbind can call setOnClickListener(null) on those views.
   */
  public View view7f090cac;

  public View view7f090759;

  public View view7f090a39;

  public View view7f0902fe;

  public View view7f0902e9;

  public View view7f0902e1;

  public View view7f090354;

  public View view7f090323;

  public View view7f090325;

  /**
   * source is the root searched for every id. target is final because each anonymous listener
   * below captures it and calls back into it. If an id is missing or a view has the wrong class,
   * ButterKnife's Utils throws with the quoted description in its message, so the layout must
   * contain every id listed here.
   */
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    // Views that need only a field use findRequiredViewAsType, which finds and casts in one step.
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tvRoomId, "field 'tvRoomId'", TextView.class);
    // Views that need both a field and a click handler are found once as a plain View and then
    // cast for the field. The uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvStartPush, "field 'tvStartPush' and method 'tvStartPush'");
    target.tvStartPush = Utils.castView(view, R.id.tvStartPush, "field 'tvStartPush'", TextView.class);
    view7f090cac = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap runs tvStartPush once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStartPush();
      }
    });
    target.rlLiveSetting = Utils.findRequiredViewAsType(source, R.id.rlLiveSetting, "field 'rlLiveSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlChoseCover, "field 'rlChoseCover' and method 'rlChoseCover'");
    target.rlChoseCover = Utils.castView(view, R.id.rlChoseCover, "field 'rlChoseCover'", RelativeLayout.class);
    view7f090759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlChoseCover();
      }
    });
    target.rlTopSetting = Utils.findRequiredViewAsType(source, R.id.rlTopSetting, "field 'rlTopSetting'", RelativeLayout.class);
    target.tvChoseCover = Utils.findRequiredViewAsType(source, R.id.tvChoseCover, "field 'tvChoseCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChoseLiveType, "field 'tvChoseLiveType' and method 'tvChoseLiveType'");
    target.tvChoseLiveType = Utils.castView(view, R.id.tvChoseLiveType, "field 'tvChoseLiveType'", TextView.class);
    view7f090a39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChoseLiveType();
      }
    });
    target.tvLiveTip = Utils.findRequiredViewAsType(source, R.id.tvLiveTip, "field 'tvLiveTip'", TextView.class);
    target.imgLiveCover = Utils.findRequiredViewAsType(source, R.id.imgLiveCover, "field 'imgLiveCover'", ImageView.class);
    target.rlGoodsAdd = Utils.findRequiredViewAsType(source, R.id.rlGoodsAdd, "field 'rlGoodsAdd'", RelativeLayout.class);
    target.rlLiveMsg = Utils.findRequiredViewAsType(source, R.id.rlLiveMsg, "field 'rlLiveMsg'", RelativeLayout.class);
    target.rlLiving = Utils.findRequiredViewAsType(source, R.id.rlLiving, "field 'rlLiving'", RelativeLayout.class);
    target.ctTimer = Utils.findRequiredViewAsType(source, R.id.ctTimer, "field 'ctTimer'", Chronometer.class);
    target.imgLiving = Utils.findRequiredViewAsType(source, R.id.imgLiving, "field 'imgLiving'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.rlLiveOnline = Utils.findRequiredViewAsType(source, R.id.rlLiveOnline, "field 'rlLiveOnline'", RelativeLayout.class);
    target.rvLiveComment = Utils.findRequiredViewAsType(source, R.id.rvLiveComment, "field 'rvLiveComment'", RecyclerView.class);
    target.tvPerEnter = Utils.findRequiredViewAsType(source, R.id.tvPerEnter, "field 'tvPerEnter'", TextView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgGoodsAdd, "field 'imgGoodsAdd' and method 'imgGoodsAdd'");
    target.imgGoodsAdd = Utils.castView(view, R.id.imgGoodsAdd, "field 'imgGoodsAdd'", ImageView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgGoodsAdd();
      }
    });
    target.rlExplain = Utils.findRequiredViewAsType(source, R.id.rlExplain, "field 'rlExplain'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.etLiveSubject = Utils.findRequiredViewAsType(source, R.id.etLiveSubject, "field 'etLiveSubject'", EditText.class);
    target.imgGoodsIcon = Utils.findRequiredViewAsType(source, R.id.imgGoodsIcon, "field 'imgGoodsIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvCumPer = Utils.findRequiredViewAsType(source, R.id.tvCumPer, "field 'tvCumPer'", TextView.class);
    target.tvOnlinePer = Utils.findRequiredViewAsType(source, R.id.tvOnlinePer, "field 'tvOnlinePer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCameraSet, "field 'imgCameraSet' and method 'imgCameraSet'");
    target.imgCameraSet = Utils.castView(view, R.id.imgCameraSet, "field 'imgCameraSet'", ImageView.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCameraSet();
      }
    });
    // The last four views are bound only for their click. Their description names a method and no
    // field, so the activity gets no reference to them and only this class holds one.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShopBag, "method 'imgShopBag'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgShopBag();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLiveClose, "method 'imgLiveClose'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLiveClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLiveShare, "method 'imgLiveShare'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLiveShare();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of this method still
    // reach the activity.
    LivePushActivity target = this.target;
    // A null target means unbind already ran, so a second call fails right here instead of later
    // on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field that the constructor wrote is reset to null. The four click-only views
    // are not listed because they never had a field.
    target.tvRoomId = null;
    target.tvStartPush = null;
    target.rlLiveSetting = null;
    target.rlChoseCover = null;
    target.rlTopSetting = null;
    target.tvChoseCover = null;
    target.tvChoseLiveType = null;
    target.tvLiveTip = null;
    target.imgLiveCover = null;
    target.rlGoodsAdd = null;
    target.rlLiveMsg = null;
    target.rlLiving = null;
    target.ctTimer = null;
    target.imgLiving = null;
    target.llTime = null;
    target.rlLiveOnline = null;
    target.rvLiveComment = null;
    target.tvPerEnter = null;
    target.tvShopCount = null;
    target.imgGoodsAdd = null;
    target.rlExplain = null;
    target.tvCountDown = null;
    target.etLiveSubject = null;
    target.imgGoodsIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvCumPer = null;
    target.tvOnlinePer = null;
    target.imgCameraSet = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity through the captured target. The stored view reference is then dropped as well.
    view7f090cac.setOnClickListener(null);
    view7f090cac = null;
    view7f090759.setOnClickListener(null);
    view7f090759 = null;
    view7f090a39.setOnClickListener(null);
    view7f090a39 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
