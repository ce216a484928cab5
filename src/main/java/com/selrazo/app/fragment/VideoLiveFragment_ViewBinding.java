/*
 * Binds the four views of VideoLiveFragment from its inflated layout and later releases them: the
 * constructor fills the fields and unbind clears them.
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

public class VideoLiveFragment_ViewBinding implements Unbinder {
  public VideoLiveFragment target;

  public VideoLiveFragment_ViewBinding(VideoLiveFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.rvVideoLive = Utils.findRequiredViewAsType(source, R.id.rvVideoLive, "field 'rvVideoLive'", RecyclerView.class);
    target.tvNoLiving = Utils.findRequiredViewAsType(source, R.id.tvNoLiving, "field 'tvNoLiving'", TextView.class);
    target.serLive = Utils.findRequiredViewAsType(source, R.id.serLive, "field 'serLive'", SmartRefreshLayout.class);
    target.etVideoSearch = Utils.findRequiredViewAsType(source, R.id.etVideoSearch, "field 'etVideoSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    VideoLiveFragment target = this.target;
    // The target is cleared first, so a second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding.
    target.rvVideoLive = null;
    target.tvNoLiving = null;
    target.serLive = null;
    target.etVideoSearch = null;
  }
}
