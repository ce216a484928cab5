/*
 * Connects a SerMenActivity to the views under a given root view. The constructor looks up each
 * required view by id and casts it into the matching activity field. For clickable views it also
 * installs a listener that forwards to the activity's handler method of the same name. Views that
 * carry only a handler are not stored on the activity; the binder keeps them in its own view
 * fields so their listeners can be removed later. The constructor must run against a fully
 * inflated layout, and unbind may follow at most once.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every bound view reference and click
 * listener with one call.
 */
public class SerMenActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can reach its fields. Unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  public SerMenActivity target;

  /**
   * Each of these fields keeps one view that received a click listener in the constructor, so
   * unbind can detach it. None of them is read anywhere else in this class.
   */
  public View view7f090fa4;
  public View view7f090fbb;
  public View view7f090fbc;
  public View view7f090fc1;
  public View view7f090e7c;
  public View view7f09101a;
  public View view7f090fb9;
  public View view7f090d9b;
  public View view7f09101b;
  public View view7f090e7a;
  public View view7f090e7b;
  public View view7f090e79;
  public View view7f090c6e;
  public View view7f090b9e;
  public View view7f09036d;
  public View view7f090364;
  public View view7f090321;
  public View view7f090551;

  /**
   * These three hold views bound only for a click handler, with no matching activity field, so the
   * binder's reference is the only one kept to them here.
   */
  public View view7f090cde;
  public View view7f090352;
  public View view7f090a25;

  /**
   * Precondition: source must already contain every id used below with the expected widget type.
   * Utils.findRequiredView throws IllegalStateException quoting the description string when an id
   * is absent, and a cast to another class also throws. Either failure stops binding midway,
   * leaving earlier fields set and later ones untouched.
   */
  public SerMenActivity_ViewBinding(SerMenActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup that also needs a listener, so the same view can be
    // cast into the field, saved in a binder field and given its listener.
    View view;
    // A view with both a field and a handler is found once and cast separately, rather than
    // through findRequiredViewAsType, so the uncast View stays available for the listener.
    view = Utils.findRequiredView(source, R.id.tv_ser_back, "field 'mTvBack' and method 'tv_ser_back'");
    target.mTvBack = Utils.castView(view, R.id.tv_ser_back, "field 'mTvBack'", TextView.class);
    view7f090fa4 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous accepted click's
    // re-enable has run on the main thread. The flag is shared by all such listeners, so a fast
    // second tap on a different button here is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter target, not this.target, so it keeps the
        // activity reachable until unbind removes the listener from the view.
        target.tv_ser_back();
      }
    });
    // A view with no handler is looked up and cast in one call, and the binder keeps no reference
    // of its own to it.
    target.mRvSer = Utils.findRequiredViewAsType(source, R.id.rv_ser, "field 'mRvSer'", RecyclerView.class);
    target.mRvRecSer = Utils.findRequiredViewAsType(source, R.id.rv_hot_ser, "field 'mRvRecSer'", RecyclerView.class);
    target.mRvMec = Utils.findRequiredViewAsType(source, R.id.rv_mec, "field 'mRvMec'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_ser_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ser_search, "field 'mTvSearch' and method 'tv_ser_search'");
    target.mTvSearch = Utils.castView(view, R.id.tv_ser_search, "field 'mTvSearch'", TextView.class);
    view7f090fbb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ser_search_clear, "field 'mImgClear' and method 'tv_ser_search_clear'");
    // castView checks the runtime class against ImageView, so the view with this id must be an
    // ImageView or a subclass, whatever the id suggests.
    target.mImgClear = Utils.castView(view, R.id.tv_ser_search_clear, "field 'mImgClear'", ImageView.class);
    view7f090fbc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_search_clear();
      }
    });
    target.mLiNoResult = Utils.findRequiredViewAsType(source, R.id.li_no_result, "field 'mLiNoResult'", LinearLayout.class);
    target.mLiSerRec = Utils.findRequiredViewAsType(source, R.id.li_ser_rec, "field 'mLiSerRec'", LinearLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'tv_service'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
    view7f090fc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_service();
      }
    });
    target.mTvSerLine = Utils.findRequiredViewAsType(source, R.id.tv_ser_line, "field 'mTvSerLine'", TextView.class);
    // Field and id differ here: the view with id tv_mechanism goes into mTvInstrument, while the
    // click still calls tv_mechanism.
    view = Utils.findRequiredView(source, R.id.tv_mechanism, "field 'mTvInstrument' and method 'tv_mechanism'");
    target.mTvInstrument = Utils.castView(view, R.id.tv_mechanism, "field 'mTvInstrument'", TextView.class);
    view7f090e7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_mechanism();
      }
    });
    target.mTvInsLine = Utils.findRequiredViewAsType(source, R.id.tv_ins_line, "field 'mTvInsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_testing_screen, "field 'mTvScreen' and method 'tv_testing_screen'");
    target.mTvScreen = Utils.castView(view, R.id.tv_testing_screen, "field 'mTvScreen'", TextView.class);
    view7f09101a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_testing_screen();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Only a handler is bound for this id; the activity gets no field for the view. That makes
    // view7f090fb9 the sole reference and the only way unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_ser_mec_address, "method 'tv_ser_mec_address'");
    view7f090fb9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ser_mec_address();
      }
    });
    target.mTvComp = Utils.findRequiredViewAsType(source, R.id.tv_comp, "field 'mTvComp'", TextView.class);
    // Handler-only binding, as with tv_ser_mec_address: the view is kept in a binder field and
    // nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "method 'tv_comprehensive'");
    view7f090d9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_comprehensive();
      }
    });
    target.mLLTypeView = Utils.findRequiredViewAsType(source, R.id.ll_type_view, "field 'mLLTypeView'", LinearLayout.class);
    target.mLLMecType = Utils.findRequiredViewAsType(source, R.id.ll_mec_type, "field 'mLLMecType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_testing_type, "field 'mTvTestType' and method 'tv_testing_type'");
    target.mTvTestType = Utils.castView(view, R.id.tv_testing_type, "field 'mTvTestType'", TextView.class);
    view7f09101b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_testing_type();
      }
    });
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'mLlScreen'", LinearLayout.class);
    target.mTvMecCom = Utils.findRequiredViewAsType(source, R.id.tv_mec_comp, "field 'mTvMecCom'", TextView.class);
    // Handler-only again; tv_mec_comp above is a separate view that only gets a field.
    view = Utils.findRequiredView(source, R.id.tv_mec_comprehensive, "method 'tv_mec_comprehensive'");
    view7f090e7a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_mec_comprehensive();
      }
    });
    target.mTvMecType = Utils.findRequiredViewAsType(source, R.id.tv_mec_type, "field 'mTvMecType'", TextView.class);
    // Handler-only; the text for this row is reached through mTvMecType, bound separately above.
    view = Utils.findRequiredView(source, R.id.tv_mec_testing_type, "method 'tv_mec_testing_type'");
    view7f090e7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_mec_testing_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mec_address, "field 'mTvMecAddress' and method 'tv_mec_address'");
    target.mTvMecAddress = Utils.castView(view, R.id.tv_mec_address, "field 'mTvMecAddress'", TextView.class);
    view7f090e79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_mec_address();
      }
    });
    target.tvSerType = Utils.findRequiredViewAsType(source, R.id.tv_ser_type, "field 'tvSerType'", TextView.class);
    target.llSerChoseType = Utils.findRequiredViewAsType(source, R.id.ll_ser_choose_type, "field 'llSerChoseType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSerDistance, "field 'tvSerDistance' and method 'tvSerDistance'");
    target.tvSerDistance = Utils.castView(view, R.id.tvSerDistance, "field 'tvSerDistance'", TextView.class);
    view7f090c6e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSerDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMecDistance, "field 'tvMecDistance' and method 'tvMecDistance'");
    target.tvMecDistance = Utils.castView(view, R.id.tvMecDistance, "field 'tvMecDistance'", TextView.class);
    view7f090b9e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMecDistance();
      }
    });
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    // The listener is installed on the uncast View, so an ImageView target goes through the same
    // click path as the text views.
    view = Utils.findRequiredView(source, R.id.imgVipOpen, "field 'imgVipOpen' and method 'imgVipOpen'");
    target.imgVipOpen = Utils.castView(view, R.id.imgVipOpen, "field 'imgVipOpen'", ImageView.class);
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgVipOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgToLogin, "field 'imgToLogin' and method 'imgToLogin'");
    target.imgToLogin = Utils.castView(view, R.id.imgToLogin, "field 'imgToLogin'", ImageView.class);
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgToLogin();
      }
    });
    // These casts go to the androidx NestedScrollView class, so a plain platform ScrollView under
    // this id would make findRequiredViewAsType throw.
    target.nsvSerList = Utils.findRequiredViewAsType(source, R.id.ns_ser_list, "field 'nsvSerList'", NestedScrollView.class);
    target.nsNoSer = Utils.findRequiredViewAsType(source, R.id.ns_no_ser, "field 'nsNoSer'", NestedScrollView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.nsvOrg = Utils.findRequiredViewAsType(source, R.id.ns_org, "field 'nsvOrg'", NestedScrollView.class);
    target.tvOrgBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_org_bottom_tip, "field 'tvOrgBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgListType, "field 'imgListType' and method 'imgListType'");
    target.imgListType = Utils.castView(view, R.id.imgListType, "field 'imgListType'", ImageView.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgListType();
      }
    });
    target.llTopTab = Utils.findRequiredViewAsType(source, R.id.ll_ser_top_tab, "field 'llTopTab'", LinearLayout.class);
    // The field is a LinearLayout yet gets a click listener; setOnClickListener works on any View,
    // so the whole layout becomes clickable.
    view = Utils.findRequiredView(source, R.id.llOrdScreen, "field 'llOrdScreen' and method 'llOrdScreen'");
    target.llOrdScreen = Utils.castView(view, R.id.llOrdScreen, "field 'llOrdScreen'", LinearLayout.class);
    view7f090551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llOrdScreen();
      }
    });
    target.tvOrgScreen = Utils.findRequiredViewAsType(source, R.id.tv_org_screen, "field 'tvOrgScreen'", TextView.class);
    // The last three bindings are handler-only and use the three fields declared apart from the
    // rest.
    view = Utils.findRequiredView(source, R.id.tvToSerType, "method 'tvToSerType'");
    view7f090cde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvToSerType();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSerTypeRemove, "method 'imgSerTypeRemove'");
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgSerTypeRemove();
      }
    });
    // The binder is only returned once the constructor finishes, so a throw here means no Unbinder
    // exists for the fields and listeners already set.
    view = Utils.findRequiredView(source, R.id.tvCallCustomer, "method 'tvCallCustomer'");
    view7f090a25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCallCustomer();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the null check and the clearing below act on one
    // reference even though this.target is cleared straight away.
    SerMenActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binder.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields, so from here on this binder no longer holds the activity
    // itself.
    this.target = null;

    // Nulls each view field the constructor assigned on the activity, letting those views be
    // collected even if the activity object lives on. Handler-only views had no activity field and
    // are not listed.
    target.mTvBack = null;
    target.mRvSer = null;
    target.mRvRecSer = null;
    target.mRvMec = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mImgClear = null;
    target.mLiNoResult = null;
    target.mLiSerRec = null;
    target.mTvNoResult = null;
    target.mTvSubmit = null;
    target.mTvService = null;
    target.mTvSerLine = null;
    target.mTvInstrument = null;
    target.mTvInsLine = null;
    target.mTvScreen = null;
    target.mTvAddress = null;
    target.mTvComp = null;
    target.mLLTypeView = null;
    target.mLLMecType = null;
    target.mTvTestType = null;
    target.mLlScreen = null;
    target.mTvMecCom = null;
    target.mTvMecType = null;
    target.mTvMecAddress = null;
    target.tvSerType = null;
    target.llSerChoseType = null;
    target.tvSerDistance = null;
    target.tvMecDistance = null;
    target.llNoNetwork = null;
    target.llContentView = null;
    target.imgVipOpen = null;
    target.imgToLogin = null;
    target.nsvSerList = null;
    target.nsNoSer = null;
    target.tvBottomTip = null;
    target.nsvOrg = null;
    target.tvOrgBottomTip = null;
    target.imgListType = null;
    target.llTopTab = null;
    target.llOrdScreen = null;
    target.tvOrgScreen = null;

    // Each stored view has its listener removed before its field is dropped. Removing the listener
    // is what releases the captured activity, since nulling this.target alone would not. Clicks on
    // these views after unbind do nothing.
    view7f090fa4.setOnClickListener(null);
    view7f090fa4 = null;
    view7f090fbb.setOnClickListener(null);
    view7f090fbb = null;
    view7f090fbc.setOnClickListener(null);
    view7f090fbc = null;
    view7f090fc1.setOnClickListener(null);
    view7f090fc1 = null;
    view7f090e7c.setOnClickListener(null);
    view7f090e7c = null;
    view7f09101a.setOnClickListener(null);
    view7f09101a = null;
    view7f090fb9.setOnClickListener(null);
    view7f090fb9 = null;
    view7f090d9b.setOnClickListener(null);
    view7f090d9b = null;
    view7f09101b.setOnClickListener(null);
    view7f09101b = null;
    view7f090e7a.setOnClickListener(null);
    view7f090e7a = null;
    view7f090e7b.setOnClickListener(null);
    view7f090e7b = null;
    view7f090e79.setOnClickListener(null);
    view7f090e79 = null;
    view7f090c6e.setOnClickListener(null);
    view7f090c6e = null;
    view7f090b9e.setOnClickListener(null);
    view7f090b9e = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090551.setOnClickListener(null);
    view7f090551 = null;
    view7f090cde.setOnClickListener(null);
    view7f090cde = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    // Each view that got a listener in the constructor is cleared here exactly once, and the order
    // of these pairs has no effect.
    view7f090a25.setOnClickListener(null);
    view7f090a25 = null;
  }
}
