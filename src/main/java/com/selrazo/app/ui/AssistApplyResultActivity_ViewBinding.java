/*
 * Connects AssistApplyResultActivity's annotated fields and click methods to views under a given
 * root. The constructor finds each required view by id, casts it into the activity's field, and
 * attaches debounced listeners that call tvReApply, tvView and tv_back. Views with listeners are
 * kept here so unbind can detach them; unbind nulls the activity's fields and listeners and throws
 * IllegalStateException if called a second time.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class AssistApplyResultActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bindings are live; unbind relies on it to detect a repeated call.
	 */
	private AssistApplyResultActivity target;
	private View tvReApplyView;
	private View tvViewView;
	private View tvBackView;

	public AssistApplyResultActivity_ViewBinding(AssistApplyResultActivity target, View source) {
		this.target = target;

		// A required lookup throws when the id is missing under source; the quoted text names the
		// member in that error.
		target.imgApplyResult = Utils.findRequiredViewAsType(source, R.id.imgApplyResult, "field 'imgApplyResult'", ImageView.class);
		target.tvApplyResult = Utils.findRequiredViewAsType(source, R.id.tvApplyResult, "field 'tvApplyResult'", TextView.class);
		target.tvApplySummary = Utils.findRequiredViewAsType(source, R.id.tvApplySummary, "field 'tvApplySummary'", TextView.class);
		View view;
		// Field and click target share one lookup: cast for the field, kept for unbinding, then
		// given a listener.
		view = Utils.findRequiredView(source, R.id.tvReApply, "field 'tvReApply' and method 'tvReApply'");
		target.tvReApply = Utils.castView(view, R.id.tvReApply, "field 'tvReApply'", TextView.class);
		tvReApplyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tvReApply();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvView, "field 'tvView' and method 'tvView'");
		target.tvView = Utils.castView(view, R.id.tvView, "field 'tvView'", TextView.class);
		tvViewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tvView();
			}
		});
		// tv_back is a click target only, so no activity field is set for it.
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
		tvBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_back();
			}
		});
	}

	@Override
	public void unbind() {
		AssistApplyResultActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before anything else, so a second unbind fails the check above instead of
		// touching nulled views.
		this.target = null;

		target.imgApplyResult = null;
		target.tvApplyResult = null;
		target.tvApplySummary = null;
		target.tvReApply = null;
		target.tvView = null;

		// Removing each listener drops the anonymous class's hold on target before the view
		// reference is released.
		tvReApplyView.setOnClickListener(null);
		tvReApplyView = null;
		tvViewView.setOnClickListener(null);
		tvViewView = null;
		tvBackView.setOnClickListener(null);
		tvBackView = null;
	}
}
