/*
 * Connects a SearchAllResultFragment to the views inside a given root view and releases them
 * again. The constructor looks up each annotated view by id and writes it into the matching
 * fragment field. It then gives four clickable views listeners that call the fragment's click
 * methods. unbind reverses this exactly once: it nulls the fragment's view fields and the
 * listeners, and those null fields are what the fragment's callbacks check before touching views.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class SearchAllResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  public SearchAllResultFragment target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  public View view7f090468;

  public View view7f090fec;

  public View view7f090493;

  public View view7f090487;

  public SearchAllResultFragment_ViewBinding(final SearchAllResultFragment target,
      View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is missing from the layout or the view has a
    // different type; the string names the field in that error.
    target.tv_recommended_title = Utils.findRequiredViewAsType(source, R.id.tv_recommended_title, "field 'tv_recommended_title'", TextView.class);
    target.recommendation_project_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommendation_project_recyclerView, "field 'recommendation_project_recyclerView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    // tv_start_launch is both a field and a click target, so it is found once and then cast, and
    // the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_start_launch, "field 'tv_start_launch' and method 'tv_start_launch'");
    target.tv_start_launch = Utils.castView(view, R.id.tv_start_launch, "field 'tv_start_launch'", TextView.class);
    view7f090fec = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has just
    // handled, so a double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_start_launch();
      }
    });
    target.layout_on_test = Utils.findRequiredViewAsType(source, R.id.layout_on_test, "field 'layout_on_test'", LinearLayout.class);
    target.tv_on_test_title = Utils.findRequiredViewAsType(source, R.id.tv_on_test_title, "field 'tv_on_test_title'", TextView.class);
    target.recycler_view_test = Utils.findRequiredViewAsType(source, R.id.recycler_view_test, "field 'recycler_view_test'", RecyclerView.class);
    target.layout_self_protect_rights = Utils.findRequiredViewAsType(source, R.id.layout_self_protect_rights, "field 'layout_self_protect_rights'", LinearLayout.class);
    target.tv_self_protect_rights = Utils.findRequiredViewAsType(source, R.id.tv_self_protect_rights, "field 'tv_self_protect_rights'", TextView.class);
    target.recycler_view_self_protect_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_self_protect_right, "field 'recycler_view_self_protect_right'", RecyclerView.class);
    target.layout_rights_case = Utils.findRequiredViewAsType(source, R.id.layout_rights_case, "field 'layout_rights_case'", LinearLayout.class);
    target.tv_rights_case = Utils.findRequiredViewAsType(source, R.id.tv_rights_case, "field 'tv_rights_case'", TextView.class);
    target.recycler_view_protect_case = Utils.findRequiredViewAsType(source, R.id.recycler_view_protect_case, "field 'recycler_view_protect_case'", RecyclerView.class);
    // The "more" layouts have no fields in the fragment, so they are kept only here for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.layout_on_test_more, "method 'layout_on_test_more'");
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_on_test_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_self_protect_rights_more, "method 'layout_self_protect_rights_more'");
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_self_protect_rights_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rights_case_more, "method 'layout_rights_case_more'");
    view7f090487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_rights_case_more();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllResultFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the fragment's null checks on layout_empty and
    // tv_recommended_title skip late network updates.
    target.tv_recommended_title = null;
    target.recommendation_project_recyclerView = null;
    target.layout_empty = null;
    target.tv_start_launch = null;
    target.layout_on_test = null;
    target.tv_on_test_title = null;
    target.recycler_view_test = null;
    target.layout_self_protect_rights = null;
    target.tv_self_protect_rights = null;
    target.recycler_view_self_protect_right = null;
    target.layout_rights_case = null;
    target.tv_rights_case = null;
    target.recycler_view_protect_case = null;

    view7f090fec.setOnClickListener(null);
    view7f090fec = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
  }
}
