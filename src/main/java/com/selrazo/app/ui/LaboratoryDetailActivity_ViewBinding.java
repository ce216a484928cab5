/*
 * Connects LaboratoryDetailActivity to its inflated layout. The constructor looks up twenty-nine
 * views, casts each one to the type of the matching activity field and assigns it. It also hooks
 * debounced clicks on tvLabCollection, tv_back, tv_submit and tvLabCall to the activity methods of
 * the same names. Those four clickable views are held in this object so that unbind() can remove
 * their listeners after it nulls every activity field. A missing or mistyped view makes
 * construction throw.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;
import com.youth.banner.Banner;

/**
 * Binds LaboratoryDetailActivity's detail views and click handlers. unbind() may run only once.
 */
public class LaboratoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() reads it once and then clears it, so its
   * null state marks a finished binding.
   */
  public LaboratoryDetailActivity target;

  /**
   * The view fields below keep the four clickable views, because three of them are never written
   * to the activity and unbind() still needs to reach them.
   */
  public View tvLabCollectionView;

  public View tvBackView;

  public View tvSubmitView;

  public View tvLabCallView;

  /**
   * source is the root searched for each id. Every lookup is required, so all twenty-nine ids,
   * plus the three click-only ids, must exist in the layout with compatible view classes.
   */
  public LaboratoryDetailActivity_ViewBinding(final LaboratoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llGuarantee = Utils.findRequiredViewAsType(source, R.id.llGuarantee, "field 'llGuarantee'", LinearLayout.class);
    target.llLabCer = Utils.findRequiredViewAsType(source, R.id.llLabCer, "field 'llLabCer'", LinearLayout.class);
    target.llLegitimacy = Utils.findRequiredViewAsType(source, R.id.llLegitimacy, "field 'llLegitimacy'", LinearLayout.class);
    target.llDesire = Utils.findRequiredViewAsType(source, R.id.llDesire, "field 'llDesire'", LinearLayout.class);
    // bannerLabDetail, rvItemField and the other field-only views get no listener from this
    // binding; they are only found, cast and stored.
    target.bannerLabDetail = Utils.findRequiredViewAsType(source, R.id.bannerLabDetail, "field 'bannerLabDetail'", Banner.class);
    target.tvLabColCount = Utils.findRequiredViewAsType(source, R.id.tvLabColCount, "field 'tvLabColCount'", TextView.class);
    // tvLabCollection is both a field and a click target: one lookup feeds the cast into the
    // activity field, the stored view for unbind() and the listener.
    view = Utils.findRequiredView(source, R.id.tvLabCollection, "field 'tvLabCollection' and method 'tvLabCollection'");
    target.tvLabCollection = Utils.castView(view, R.id.tvLabCollection, "field 'tvLabCollection'", TextView.class);
    tvLabCollectionView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // debounced clicks after the previous one, so a quick double tap calls tvLabCollection() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabCollection();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAbility = Utils.findRequiredViewAsType(source, R.id.tvAbility, "field 'tvAbility'", TextView.class);
    target.tvAssets = Utils.findRequiredViewAsType(source, R.id.tvAssets, "field 'tvAssets'", TextView.class);
    target.tvAuthorized = Utils.findRequiredViewAsType(source, R.id.tvAuthorized, "field 'tvAuthorized'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tvEquipment, "field 'tvEquipment'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvLabName = Utils.findRequiredViewAsType(source, R.id.tvLabName, "field 'tvLabName'", TextView.class);
    target.tvPriceRMB = Utils.findRequiredViewAsType(source, R.id.tvPriceRMB, "field 'tvPriceRMB'", TextView.class);
    target.tvLabAddress = Utils.findRequiredViewAsType(source, R.id.tvLabAddress, "field 'tvLabAddress'", TextView.class);
    target.rvItemField = Utils.findRequiredViewAsType(source, R.id.rvItemField, "field 'rvItemField'", RecyclerView.class);
    target.tvLabField = Utils.findRequiredViewAsType(source, R.id.tvLabField, "field 'tvLabField'", TextView.class);
    target.tvTesting = Utils.findRequiredViewAsType(source, R.id.tvTesting, "field 'tvTesting'", TextView.class);
    target.tvTrademark = Utils.findRequiredViewAsType(source, R.id.tvTrademark, "field 'tvTrademark'", TextView.class);
    target.tvPatent = Utils.findRequiredViewAsType(source, R.id.tvPatent, "field 'tvPatent'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
    target.llPromise = Utils.findRequiredViewAsType(source, R.id.llPromise, "field 'llPromise'", LinearLayout.class);
    target.llLabTopInfo = Utils.findRequiredViewAsType(source, R.id.llLabTopInfo, "field 'llLabTopInfo'", LinearLayout.class);
    target.rlLabDetailBottom = Utils.findRequiredViewAsType(source, R.id.rlLabDetailBottom, "field 'rlLabDetailBottom'", RelativeLayout.class);
    target.llLabResource = Utils.findRequiredViewAsType(source, R.id.llLabResource, "field 'llLabResource'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.tvReportLabName = Utils.findRequiredViewAsType(source, R.id.tvReportLabName, "field 'tvReportLabName'", TextView.class);
    // tv_back, tv_submit and tvLabCall are click targets only: they are stored here but the
    // activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabCall, "method 'tvLabCall'");
    tvLabCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLabCall();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field nulling makes a repeated call throw at the guard above
    // instead of touching the activity again.
    this.target = null;

    // All twenty-nine fields set by the constructor are nulled, so the activity no longer holds
    // the views after unbind().
    target.llGuarantee = null;
    target.llLabCer = null;
    target.llLegitimacy = null;
    target.llDesire = null;
    target.bannerLabDetail = null;
    target.tvLabColCount = null;
    target.tvLabCollection = null;
    target.tvPrice = null;
    target.tvAbility = null;
    target.tvAssets = null;
    target.tvAuthorized = null;
    target.tvEquipment = null;
    target.tvArea = null;
    target.tvLabName = null;
    target.tvPriceRMB = null;
    target.tvLabAddress = null;
    target.rvItemField = null;
    target.tvLabField = null;
    target.tvTesting = null;
    target.tvTrademark = null;
    target.tvPatent = null;
    target.tvCopyright = null;
    target.llPromise = null;
    target.llLabTopInfo = null;
    target.rlLabDetailBottom = null;
    target.llLabResource = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.tvReportLabName = null;

    // Each listener is an anonymous class capturing the activity, so clearing them breaks the link
    // from the views back to it. Each stored view is then nulled as well.
    tvLabCollectionView.setOnClickListener(null);
    tvLabCollectionView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvLabCallView.setOnClickListener(null);
    tvLabCallView = null;
  }
}
