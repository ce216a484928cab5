/*
 * Wires the views of LiveManageActivity's layout into the activity's fields and routes eight
 * clickable views to its handler methods, then undoes both on unbind. The constructor runs once
 * per bind and assigns each field from a lookup in source. Views that also carry a handler are
 * kept in this binding's own *View fields, so that unbind can detach their listeners later. unbind
 * must follow the constructor only once, because it clears target first and a second call throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Unbinder that holds the activity from construction until unbind clears the reference.
 */
public class LiveManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a repeated call.
   */
  public LiveManageActivity target;

  /**
   * Click target for tv_submit(). It is kept apart from target.tvMenu because unbind nulls the
   * activity fields but still needs this reference to remove the listener.
   */
  public View tvSubmitView;

  public View imgLiveAuthView;

  public View tvDateMenuView;

  public View tvBackView;

  public View rlOrgHomeView;

  public View tvLiveNoticeView;

  public View tvLiveStartView;

  public View imgNoticeEditView;

  /**
   * Every lookup is required. If the id is not found in source, or the view is not of the
   * requested class, ButterKnife throws IllegalStateException with the quoted description in its
   * message, so a layout lacking R.id.nsvLiving fails here at bind time rather than with a later
   * null pointer. Lookups run in order, so a failure leaves the earlier fields already assigned.
   */
  public LiveManageActivity_ViewBinding(LiveManageActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a lookup and a listener, and reassigned before each use.
    View view;
    target.serLiveManage = Utils.findRequiredViewAsType(source, R.id.serLiveManage, "field 'serLiveManage'", SmartRefreshLayout.class);
    target.nsvLiving = Utils.findRequiredViewAsType(source, R.id.nsvLiving, "field 'nsvLiving'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view with id tvCooper backs the field tvMenu and the handler tv_submit(). It is looked
    // up once and that one instance serves as the field, the listener host and tvSubmitView.
    view = Utils.findRequiredView(source, R.id.tvCooper, "field 'tvMenu' and method 'tv_submit'");
    target.tvMenu = Utils.castView(view, R.id.tvCooper, "field 'tvMenu'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's debouncing listener turns clicks off until a re-enable it posts to the main
    // thread runs. A fast double tap on this or any other debounced view therefore calls a handler
    // once. p0 is unused because each listener is tied to one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.imgOrgIcon = Utils.findRequiredViewAsType(source, R.id.imgOrgIcon, "field 'imgOrgIcon'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.tvLiveCount = Utils.findRequiredViewAsType(source, R.id.tvLiveCount, "field 'tvLiveCount'", TextView.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", SlideRecyclerView.class);
    target.tvNoLiving = Utils.findRequiredViewAsType(source, R.id.tvNoLiving, "field 'tvNoLiving'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tvNoticeCount, "field 'tvNoticeCount'", TextView.class);
    target.rlLiveNotice = Utils.findRequiredViewAsType(source, R.id.rlLiveNotice, "field 'rlLiveNotice'", RelativeLayout.class);
    // Same pattern as tvCooper: one lookup serves both the imgLiveAuth field and the imgLiveAuth()
    // handler, and the shared instance is stored in imgLiveAuthView for unbind.
    view = Utils.findRequiredView(source, R.id.imgLiveAuth, "field 'imgLiveAuth' and method 'imgLiveAuth'");
    target.imgLiveAuth = Utils.castView(view, R.id.imgLiveAuth, "field 'imgLiveAuth'", ImageView.class);
    imgLiveAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLiveAuth();
      }
    });
    target.rlComTop = Utils.findRequiredViewAsType(source, R.id.rlComTop, "field 'rlComTop'", RelativeLayout.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorId = Utils.findRequiredViewAsType(source, R.id.tvAuthorId, "field 'tvAuthorId'", TextView.class);
    target.imgNoticeIcon = Utils.findRequiredViewAsType(source, R.id.imgNoticeIcon, "field 'imgNoticeIcon'", ImageView.class);
    target.llDateMore = Utils.findRequiredViewAsType(source, R.id.llDateMore, "field 'llDateMore'", LinearLayout.class);
    // tvDateMenu follows the same field-plus-handler pattern, with tvDateMenuView holding the
    // instance for unbind.
    view = Utils.findRequiredView(source, R.id.tvDateMenu, "field 'tvDateMenu' and method 'tvDateMenu'");
    target.tvDateMenu = Utils.castView(view, R.id.tvDateMenu, "field 'tvDateMenu'", TextView.class);
    tvDateMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDateMenu();
      }
    });
    target.tvLivesCount = Utils.findRequiredViewAsType(source, R.id.tvLivesCount, "field 'tvLivesCount'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tvLiveDuration, "field 'tvLiveDuration'", TextView.class);
    target.tvAudienceC = Utils.findRequiredViewAsType(source, R.id.tvAudienceC, "field 'tvAudienceC'", TextView.class);
    target.tvLiveFans = Utils.findRequiredViewAsType(source, R.id.tvLiveFans, "field 'tvLiveFans'", TextView.class);
    target.tvLiveComCount = Utils.findRequiredViewAsType(source, R.id.tvLiveComCount, "field 'tvLiveComCount'", TextView.class);
    target.tvPraCount = Utils.findRequiredViewAsType(source, R.id.tvPraCount, "field 'tvPraCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvGoodsClick = Utils.findRequiredViewAsType(source, R.id.tvGoodsClick, "field 'tvGoodsClick'", TextView.class);
    target.llLiveDataSta = Utils.findRequiredViewAsType(source, R.id.llLiveDataSta, "field 'llLiveDataSta'", LinearLayout.class);
    target.tvLiveHead = Utils.findRequiredViewAsType(source, R.id.tvLiveHead, "field 'tvLiveHead'", TextView.class);
    target.tvNoticeGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvNoticeGoodsCount, "field 'tvNoticeGoodsCount'", TextView.class);
    // From here on the views are bound only for clicks and no activity field receives them, so the
    // *View fields are the only references this binding keeps. rlBack's handler is tv_back, and
    // its reference is stored under tvBackView.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrgHome, "method 'rlOrgHome'");
    rlOrgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOrgHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveNotice, "method 'tvLiveNotice'");
    tvLiveNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLiveNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveStart, "method 'tvLiveStart'");
    tvLiveStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLiveStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNoticeEdit, "method 'imgNoticeEdit'");
    imgNoticeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNoticeEdit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a second unbind hits
    // the null check and throws instead of clearing twice.
    LiveManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned. Handler-only views such as rlOrgHome had
    // no activity field, so they appear only in the listener section below.
    target.serLiveManage = null;
    target.nsvLiving = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.imgOrgIcon = null;
    target.tvOrgName = null;
    target.tvPraiseCount = null;
    target.tvFansCount = null;
    target.tvLiveCount = null;
    target.rvLive = null;
    target.tvNoLiving = null;
    target.tvNoticeTime = null;
    target.tvSubject = null;
    target.tvNoticeCount = null;
    target.rlLiveNotice = null;
    target.imgLiveAuth = null;
    target.rlComTop = null;
    target.tvAuthorName = null;
    target.tvAuthorId = null;
    target.imgNoticeIcon = null;
    target.llDateMore = null;
    target.tvDateMenu = null;
    target.tvLivesCount = null;
    target.tvLiveDuration = null;
    target.tvAudienceC = null;
    target.tvLiveFans = null;
    target.tvLiveComCount = null;
    target.tvPraCount = null;
    target.tvOrderCount = null;
    target.tvOrderAmount = null;
    target.tvGoodsClick = null;
    target.llLiveDataSta = null;
    target.tvLiveHead = null;
    target.tvNoticeGoodsCount = null;

    // Listeners are removed before the references are dropped. Each View field was set in the
    // constructor, so none is null on the first unbind.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgLiveAuthView.setOnClickListener(null);
    imgLiveAuthView = null;
    tvDateMenuView.setOnClickListener(null);
    tvDateMenuView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlOrgHomeView.setOnClickListener(null);
    rlOrgHomeView = null;
    tvLiveNoticeView.setOnClickListener(null);
    tvLiveNoticeView = null;
    tvLiveStartView.setOnClickListener(null);
    tvLiveStartView = null;
    imgNoticeEditView.setOnClickListener(null);
    imgNoticeEditView = null;
  }
}
