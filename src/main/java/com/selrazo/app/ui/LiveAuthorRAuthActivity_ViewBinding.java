/*
 * Connects LiveAuthorRAuthActivity to its layout. The constructor looks up each view by ID in
 * source and assigns it to the target's public field. It also gives the two clear icons and the
 * back view debounced click listeners that call the matching target methods. unbind reverses this
 * by nulling every bound field and detaching the three saved listener views. It can run only once,
 * because a second call finds target null and throws.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class LiveAuthorRAuthActivity_ViewBinding implements Unbinder
{
    /**
     * Nulled by unbind; a null target marks the binding as already cleared.
     */
    public LiveAuthorRAuthActivity target;

    /**
     * Kept only so that unbind can remove the back view's listener; the target has no field for
     * this view.
     */
    public View view7f090d40;

    public LiveAuthorRAuthActivity_ViewBinding(LiveAuthorRAuthActivity target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws when the ID is missing from source or the view has another
        // type, so a mismatched layout fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ckAgreement = Utils.findRequiredViewAsType(source, R.id.ckAgreement, "field 'ckAgreement'", CheckBox.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
        // One lookup serves both the field and the click method; the view is cast separately, and
        // its reference is saved for unbind.
        View view = Utils.findRequiredView(source, R.id.imgNameClear, "field 'imgNameClear' and method 'imgNameClear'");
        target.imgNameClear = Utils.castView(view, R.id.imgNameClear, "field 'imgNameClear'", ImageView.class);
        view7f090332 = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // calls imgNameClear once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.imgNameClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgIdClear, "field 'imgIdClear' and method 'imgIdClear'");
        target.imgIdClear = Utils.castView(view, R.id.imgIdClear, "field 'imgIdClear'", ImageView.class);
        view7f090309 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.imgIdClear();
            }
        });
        target.llAuthInfo = Utils.findRequiredViewAsType(source, R.id.llAuthInfo, "field 'llAuthInfo'", LinearLayout.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        // The back view is bound only for its click method, so it gets no cast and no target
        // field.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        view7f090d40 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.tv_back();
            }
        });
    }

    @Override
    public void unbind()
    {
        LiveAuthorRAuthActivity target = this.target;
        // Guards against a second unbind, which would otherwise null the fields again and fail on
        // the already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ckAgreement = null;
        target.etRealName = null;
        target.etIdCard = null;
        target.imgNameClear = null;
        target.imgIdClear = null;
        target.llAuthInfo = null;
        target.llAuth = null;
        target.tvRealName = null;
        target.tvIdCard = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
        view7f090d40.setOnClickListener(null);
        view7f090d40 = null;
    }

    /**
     * These hold the two clear-icon views so that unbind can detach their listeners.
     */
    public View view7f090332;
    public View view7f090309;
}
