/*
 * Connects AssistApplyActivity's annotated fields and click methods to views under a given root.
 * The constructor looks up each required view by id, casts it and stores it in the activity's
 * field, and attaches debounced listeners that call the matching methods. Views with a click
 * handler are also kept here so unbind can detach their listeners. unbind nulls the activity's
 * view fields and those listeners, and a second call throws IllegalStateException.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AssistApplyActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bindings are live; unbind uses it as the already-cleared flag.
	 */
	private AssistApplyActivity target;
	private View tvApplySubmitView;
	private View tvGetSmsCodeView;
	private View tvBackView;
	private View rlAssistTypeView;

	public AssistApplyActivity_ViewBinding(AssistApplyActivity target, View source) {
		this.target = target;

		// A required lookup throws when the id is not found under source, and the quoted text
		// names the member in that error.
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		View view;
		// tvApplySubmit is both a field and a click target, so its view is found once, cast for
		// the field and kept for unbinding.
		view = Utils.findRequiredView(source, R.id.tvApplySubmit, "field 'tvApplySubmit' and method 'tvApplySubmit'");
		target.tvApplySubmit = Utils.castView(view, R.id.tvApplySubmit, "field 'tvApplySubmit'", TextView.class);
		tvApplySubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tvApplySubmit();
			}
		});
		target.etAssistNum = Utils.findRequiredViewAsType(source, R.id.etAssistNum, "field 'etAssistNum'", EditText.class);
		target.tvAssistType = Utils.findRequiredViewAsType(source, R.id.tvAssistType, "field 'tvAssistType'", TextView.class);
		target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
		target.rlShopInfo = Utils.findRequiredViewAsType(source, R.id.rlShopInfo, "field 'rlShopInfo'", RelativeLayout.class);
		target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
		target.tvAssistAmount = Utils.findRequiredViewAsType(source, R.id.tvAssistAmount, "field 'tvAssistAmount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode' and method 'tvGetSmsCode'");
		target.tvGetSmsCode = Utils.castView(view, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
		tvGetSmsCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tvGetSmsCode();
			}
		});
		target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tvCodePhone, "field 'tvCodePhone'", TextView.class);
		// tv_back and rlAssistType are click targets only, so no activity field receives them.
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
		tvBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_back();
			}
		});
		view = Utils.findRequiredView(source, R.id.rlAssistType, "method 'rlAssistType'");
		rlAssistTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rlAssistType();
			}
		});
	}

	@Override
	public void unbind() {
		AssistApplyActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so a second unbind fails the check above instead of touching
		// views again.
		this.target = null;

		target.tv_title = null;
		target.tvApplySubmit = null;
		target.etAssistNum = null;
		target.tvAssistType = null;
		target.etSmsCode = null;
		target.rlShopInfo = null;
		target.tvShopName = null;
		target.tvAssistAmount = null;
		target.tvGetSmsCode = null;
		target.tvCodePhone = null;

		// Removing the listeners drops the anonymous classes' hold on target along with the views.
		tvApplySubmitView.setOnClickListener(null);
		tvApplySubmitView = null;
		tvGetSmsCodeView.setOnClickListener(null);
		tvGetSmsCodeView = null;
		tvBackView.setOnClickListener(null);
		tvBackView = null;
		rlAssistTypeView.setOnClickListener(null);
		rlAssistTypeView = null;
	}
}
