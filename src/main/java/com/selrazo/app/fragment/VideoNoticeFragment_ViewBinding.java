/*
 * Binds VideoNoticeFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * binding.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoNoticeFragment_ViewBinding implements Unbinder {
  public VideoNoticeFragment target;

  public VideoNoticeFragment_ViewBinding(VideoNoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.rvLivingNotice = Utils.findRequiredViewAsType(source, R.id.rvLivingNotice, "field 'rvLivingNotice'", RecyclerView.class);
    target.tvNoNotice = Utils.findRequiredViewAsType(source, R.id.tvNoNotice, "field 'tvNoNotice'", TextView.class);
    target.srlNotice = Utils.findRequiredViewAsType(source, R.id.srlNotice, "field 'srlNotice'", SmartRefreshLayout.class);
    target.etVideoSearch = Utils.findRequiredViewAsType(source, R.id.etVideoSearch, "field 'etVideoSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    VideoNoticeFragment target = this.target;
    // A second unbind call throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLivingNotice = null;
    target.tvNoNotice = null;
    target.srlNotice = null;
    target.etVideoSearch = null;
  }
}
