/*
 * Fills VideoDetailActivity's view fields from a layout root: the HeartVideo player, title, count
 * and time labels, the comment list and input area, and the scroll and refresh containers. It also
 * attaches click handlers that forward taps on the comment submit text, praise icon and share icon
 * to the activity's methods of the same names. unbind sets every field back to null and removes
 * those three listeners, so the activity no longer holds the views.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.selrazo.app.video.HeartVideo;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  public View tvNewsComSubView;
  public View imgNewsPraiseView;
  public View imgNewsShareView;

  /**
   * Every id must be present under source with the expected type, or the lookup throws and binding
   * stops; the message text names the field that failed.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.hvVideoDetail = Utils.findRequiredViewAsType(source, R.id.hvVideoDetail, "field 'hvVideoDetail'", HeartVideo.class);
    target.tvVDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvVDetailTitle, "field 'tvVDetailTitle'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tvPlayCount, "field 'tvPlayCount'", TextView.class);
    target.tvVDetailTime = Utils.findRequiredViewAsType(source, R.id.tvVDetailTime, "field 'tvVDetailTime'", TextView.class);
    target.llNewsComment = Utils.findRequiredViewAsType(source, R.id.llNewsComment, "field 'llNewsComment'", LinearLayout.class);
    target.tvComCount = Utils.findRequiredViewAsType(source, R.id.tvComCount, "field 'tvComCount'", TextView.class);
    target.rvVideoComment = Utils.findRequiredViewAsType(source, R.id.rvVideoComment, "field 'rvVideoComment'", RecyclerView.class);
    target.tvNoCom = Utils.findRequiredViewAsType(source, R.id.tvNoCom, "field 'tvNoCom'", TextView.class);
    target.nsvVideoDetail = Utils.findRequiredViewAsType(source, R.id.nsvVideoDetail, "field 'nsvVideoDetail'", NestedScrollView.class);
    target.srlVideo = Utils.findRequiredViewAsType(source, R.id.srlVideo, "field 'srlVideo'", SwipeRefreshLayout.class);
    target.etNewsCom = Utils.findRequiredViewAsType(source, R.id.etNewsCom, "field 'etNewsCom'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rlCom = Utils.findRequiredViewAsType(source, R.id.rlCom, "field 'rlCom'", RelativeLayout.class);
    target.rlComBottom = Utils.findRequiredViewAsType(source, R.id.rlComBottom, "field 'rlComBottom'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and also
    // stored here so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.tvNewsComSub, "field 'tvNewsComSub' and method 'tvNewsComSub'");
    target.tvNewsComSub = Utils.castView(view, R.id.tvNewsComSub, "field 'tvNewsComSub'", TextView.class);
    tvNewsComSubView = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a quick double tap does not submit a comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewsComSub();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNewsPraise, "field 'imgNewsPraise' and method 'imgNewsPraise'");
    target.imgNewsPraise = Utils.castView(view, R.id.imgNewsPraise, "field 'imgNewsPraise'", ImageView.class);
    imgNewsPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsPraise();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNewsShare, "field 'imgNewsShare' and method 'imgNewsShare'");
    target.imgNewsShare = Utils.castView(view, R.id.imgNewsShare, "field 'imgNewsShare'", ImageView.class);
    imgNewsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgNewsShare();
      }
    });
    // These two lookups come after the clickable views; each lookup is independent, so their order
    // does not affect the result.
    target.tvPraCount = Utils.findRequiredViewAsType(source, R.id.tvPraCount, "field 'tvPraCount'", TextView.class);
    target.rlVideoDetail = Utils.findRequiredViewAsType(source, R.id.rlVideoDetail, "field 'rlVideoDetail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the view tree reachable after unbind.
    target.hvVideoDetail = null;
    target.tvVDetailTitle = null;
    target.tvPlayCount = null;
    target.tvVDetailTime = null;
    target.llNewsComment = null;
    target.tvComCount = null;
    target.rvVideoComment = null;
    target.tvNoCom = null;
    target.nsvVideoDetail = null;
    target.srlVideo = null;
    target.etNewsCom = null;
    target.etContent = null;
    target.rlCom = null;
    target.rlComBottom = null;
    target.tvNewsComSub = null;
    target.imgNewsPraise = null;
    target.imgNewsShare = null;
    target.tvPraCount = null;
    target.rlVideoDetail = null;

    // Removing the listeners releases the anonymous handlers, which each hold a reference to the
    // activity.
    tvNewsComSubView.setOnClickListener(null);
    tvNewsComSubView = null;
    imgNewsPraiseView.setOnClickListener(null);
    imgNewsPraiseView = null;
    imgNewsShareView.setOnClickListener(null);
    imgNewsShareView = null;
  }
}
