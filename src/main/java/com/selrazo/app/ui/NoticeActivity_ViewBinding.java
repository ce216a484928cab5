/*
 * Connects a NoticeActivity to the views under a root view. The constructor finds each required
 * view, stores it in the matching activity field, and attaches debounced click listeners that call
 * the activity's tvNoticeBack, rlSerNotice and ifvNoticeBack methods. The three clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind must follow construction and may run only once: it drops the target, nulls the activity's
 * view fields, then removes the listeners.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as already
   * cleared.
   */
  public NoticeActivity target;

  public View view7f0907b0;

  public View view7f090bdf;

  public View view7f0902c2;

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tvNoticeCount, "field 'tvNoticeCount'", TextView.class);
    target.srlConversation = Utils.findRequiredViewAsType(source, R.id.srlConversation, "field 'srlConversation'", SmartRefreshLayout.class);
    // tvNoticeBack is both a field and a click target, so it is found untyped first, cast for the
    // field, and then the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tvNoticeBack, "field 'tvNoticeBack' and method 'tvNoticeBack'");
    target.tvNoticeBack = Utils.castView(view, R.id.tvNoticeBack, "field 'tvNoticeBack'", TextView.class);
    view7f090bdf = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls tvNoticeBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvNoticeBack();
      }
    });
    target.nslMsg = Utils.findRequiredViewAsType(source, R.id.nslMsg, "field 'nslMsg'", NestedScrollView.class);
    target.tvNoticeNoMsg = Utils.findRequiredViewAsType(source, R.id.tvNoticeNoMsg, "field 'tvNoticeNoMsg'", TextView.class);
    target.rlImOrder = Utils.findRequiredViewAsType(source, R.id.rlImOrder, "field 'rlImOrder'", RelativeLayout.class);
    // rlSerNotice and ifvNoticeBack are click targets only, so no activity field is set and the
    // view is kept here just so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rlSerNotice, "method 'rlSerNotice'");
    view7f0907b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlSerNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifvNoticeBack, "method 'ifvNoticeBack'");
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ifvNoticeBack();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTime = null;
    target.tvNoticeTitle = null;
    target.mConversationLayout = null;
    target.tvNoticeCount = null;
    target.srlConversation = null;
    target.tvNoticeBack = null;
    target.nslMsg = null;
    target.tvNoticeNoMsg = null;
    target.rlImOrder = null;

    // Removing each listener releases the anonymous listener, which holds the activity through the
    // captured final target.
    view7f090bdf.setOnClickListener(null);
    view7f090bdf = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
