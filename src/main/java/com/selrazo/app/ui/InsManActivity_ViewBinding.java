/*
 * Wires InsManActivity's layout into the activity's view fields and click methods through
 * ButterKnife, and undoes that wiring on unbind. The constructor looks up each required view under
 * source. Where the activity keeps a field, it casts the view and assigns it. For clickable views,
 * it keeps the view in a field here and attaches a debouncing listener that calls the matching
 * activity method. unbind must be called once, after construction: it nulls the activity's fields,
 * detaches every listener and drops the stored views.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class InsManActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public InsManActivity target;

  /**
   * Click-target views are kept here, apart from the activity's fields, because three of them
   * (ll_ins_to_type, img_ins_type_remove, tv_callCustomer) have no field on the activity, yet
   * unbind still has to reach them to remove their listeners.
   */
  public View tvDistanceClickView;
  public View tvManDistanceClickView;
  public View imgListTypeClickView;
  public View tvActivityNameClickView;
  public View tvToInsTypeClickView;
  public View imgInsTypeRemoveClickView;
  public View tvCallCustomerClickView;

  public InsManActivity_ViewBinding(InsManActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view is not a TextView. A layout change therefore fails here, at
    // bind time, rather than later on first use.
    target.mTvInsType = Utils.findRequiredViewAsType(source, R.id.tv_ins_to_type, "field 'mTvInsType'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The same object is kept in tvDistanceClickView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_ins_distance, "field 'tvDistance' and method 'tvDistance'");
    target.tvDistance = Utils.castView(view, R.id.tv_ins_distance, "field 'tvDistance'", TextView.class);
    tvDistanceClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its shared reset runs, so a
    // quick double tap calls tvDistance() once. The listener captures the constructor parameter
    // target, not the field, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man_distance, "field 'tvManDistance' and method 'tvManDistance'");
    target.tvManDistance = Utils.castView(view, R.id.tv_man_distance, "field 'tvManDistance'", TextView.class);
    tvManDistanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvManDistance();
      }
    });
    target.llInsChoseType = Utils.findRequiredViewAsType(source, R.id.ll_ins_chose_type, "field 'llInsChoseType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_list_type, "field 'imgListType' and method 'imgListType'");
    target.imgListType = Utils.castView(view, R.id.img_list_type, "field 'imgListType'", ImageView.class);
    imgListTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgListType();
      }
    });
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_net_work, "field 'llNoNetwork'", LinearLayout.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.nsvInsList = Utils.findRequiredViewAsType(source, R.id.nsv_ins_list, "field 'nsvInsList'", NestedScrollView.class);
    target.nsvNoResult = Utils.findRequiredViewAsType(source, R.id.nsv_no_result, "field 'nsvNoResult'", NestedScrollView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.llTopTab = Utils.findRequiredViewAsType(source, R.id.ll_Top_tab, "field 'llTopTab'", LinearLayout.class);
    target.nsvOrg = Utils.findRequiredViewAsType(source, R.id.nsv_org_list, "field 'nsvOrg'", NestedScrollView.class);
    target.tvOrgBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_org_bottom_tip, "field 'tvOrgBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_name, "field 'tvActivityName' and method 'tvActivityName'");
    target.tvActivityName = Utils.castView(view, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    tvActivityNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvActivityName();
      }
    });
    // Only a click method is bound here. The container ll_ins_to_type receives the listener, while
    // the TextView inside it was bound above as mTvInsType.
    view = Utils.findRequiredView(source, R.id.ll_ins_to_type, "method 'tvToInsType'");
    tvToInsTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToInsType();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ins_type_remove, "method 'imgInsTypeRemove'");
    imgInsTypeRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgInsTypeRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_callCustomer, "method 'tvCallCustomer'");
    tvCallCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCallCustomer();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local before being cleared. The rest of the method keeps working on
    // the activity, while any later unbind call sees null and throws.
    InsManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInsType = null;
    target.tvDistance = null;
    target.tvManDistance = null;
    target.llInsChoseType = null;
    target.imgListType = null;
    target.llNoNetwork = null;
    target.llContentView = null;
    target.nsvInsList = null;
    target.nsvNoResult = null;
    target.llNoResult = null;
    target.tvBottomTip = null;
    target.llTopTab = null;
    target.nsvOrg = null;
    target.tvOrgBottomTip = null;
    target.tvActivityName = null;

    // Each anonymous listener holds the activity, so listeners are removed before the stored views
    // are dropped. Views that outlive the activity would otherwise keep it in memory.
    tvDistanceClickView.setOnClickListener(null);
    tvDistanceClickView = null;
    tvManDistanceClickView.setOnClickListener(null);
    tvManDistanceClickView = null;
    imgListTypeClickView.setOnClickListener(null);
    imgListTypeClickView = null;
    tvActivityNameClickView.setOnClickListener(null);
    tvActivityNameClickView = null;
    tvToInsTypeClickView.setOnClickListener(null);
    tvToInsTypeClickView = null;
    imgInsTypeRemoveClickView.setOnClickListener(null);
    imgInsTypeRemoveClickView = null;
    tvCallCustomerClickView.setOnClickListener(null);
    tvCallCustomerClickView = null;
  }
}
