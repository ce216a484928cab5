/*
 * Connects an ImproveExperienceIntroductionActivity to its layout. The constructor looks up the
 * title, picture list and content views by id and stores them in the activity's fields. It also
 * wires the back and submit views to the activity's back and tvSubmitBtn methods. The clickable
 * views are kept here so that unbind can detach their listeners, and unbind may run only once.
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

public class ImproveExperienceIntroductionActivity_ViewBinding implements Unbinder {
  public ImproveExperienceIntroductionActivity target;

  public View view7f0903cb;

  public View view7f090ff4;

  public ImproveExperienceIntroductionActivity_ViewBinding(
      final ImproveExperienceIntroductionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.add_picture_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_picture_recyclerview, "field 'add_picture_recyclerview'", RecyclerView.class);
    target.et_launch_content = Utils.findRequiredViewAsType(source, R.id.et_launch_content, "field 'et_launch_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0903cb = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "method 'tvSubmitBtn'");
    view7f090ff4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmitBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ImproveExperienceIntroductionActivity target = this.target;
    // Because target is cleared first, a second unbind fails here and never touches views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.add_picture_recyclerview = null;
    target.et_launch_content = null;

    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f090ff4.setOnClickListener(null);
    view7f090ff4 = null;
  }
}
