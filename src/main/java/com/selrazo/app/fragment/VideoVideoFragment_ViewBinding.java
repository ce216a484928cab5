/*
 * Assigns eight VideoVideoFragment view fields to views looked up by id in a given layout, among
 * them the search box, refresh layout, type bar and video list, and sets them back to null on
 * unbind.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoVideoFragment_ViewBinding implements Unbinder {
  public VideoVideoFragment target;

  public VideoVideoFragment_ViewBinding(VideoVideoFragment target, View source) {
    this.target = target;

    // Every field is required. A missing id or a view of the wrong class makes the constructor
    // throw, so the layout must contain all eight.
    target.etVideoSearch = Utils.findRequiredViewAsType(source, R.id.etVideoSearch, "field 'etVideoSearch'", EditText.class);
    target.serVideo = Utils.findRequiredViewAsType(source, R.id.serVideo, "field 'serVideo'", SmartRefreshLayout.class);
    target.llVideoType = Utils.findRequiredViewAsType(source, R.id.llVideoType, "field 'llVideoType'", LinearLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    target.tvNoVideo = Utils.findRequiredViewAsType(source, R.id.tvNoVideo, "field 'tvNoVideo'", TextView.class);
    target.hsvVideoType = Utils.findRequiredViewAsType(source, R.id.hsvVideoType, "field 'hsvVideoType'", HorizontalScrollView.class);
    target.tvNoMoreVideo = Utils.findRequiredViewAsType(source, R.id.tvNoMoreVideo, "field 'tvNoMoreVideo'", TextView.class);
    target.nsvVideo = Utils.findRequiredViewAsType(source, R.id.nsvVideo, "field 'nsvVideo'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    VideoVideoFragment target = this.target;
    // unbind works once. target is cleared first, so a repeated call fails fast instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to these views.
    target.etVideoSearch = null;
    target.serVideo = null;
    target.llVideoType = null;
    target.rvVideo = null;
    target.tvNoVideo = null;
    target.hsvVideoType = null;
    target.tvNoMoreVideo = null;
    target.nsvVideo = null;
  }
}
