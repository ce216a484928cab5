/*
 * Connects UpLoginNameActivity to its layout for ButterKnife. The constructor looks up four views
 * into the activity's fields and wires the submit, clear and back clicks to tv_submit, imgClear
 * and tv_back. unbind reverses this by clearing the fields and removing each listener.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class UpLoginNameActivity_ViewBinding implements Unbinder {
    public UpLoginNameActivity target;

    /**
     * The clicked views are kept here because unbind must reach them to detach their listeners;
     * this includes tv_back, which has no activity field.
     */
    public View tvSubmitClickView;
    public View imgClearClickView;
    public View tvBackClickView;

    public UpLoginNameActivity_ViewBinding(UpLoginNameActivity target,View source) {
        this.target = target;
        target.etLoginName = Utils.findRequiredViewAsType(source,R.id.etLoginName,"field 'etLoginName'",EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        // One lookup serves both the tvSave field and the click handler, and the description names
        // both uses so an error for a missing view reports them.
        View tvSubmitView = Utils.findRequiredView(source,R.id.tv_submit,"field 'tvSave' and method 'tv_submit'");
        target.tvSave = Utils.castView(tvSubmitView,R.id.tv_submit,"field 'tvSave'",TextView.class);
        this.tvSubmitClickView = tvSubmitView;
        // DebouncingOnClickListener drops a click that arrives while another bound click is still
        // being handled, so a quick double tap does not send two saves.
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.tv_submit();
            }
        });

        View imgClearView = Utils.findRequiredView(source,R.id.imgClear,"field 'imgClear' and method 'imgClear'");
        target.imgClear = Utils.castView(imgClearView,R.id.imgClear,"field 'imgClear'",ImageView.class);
        this.imgClearClickView = imgClearView;
        imgClearView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.imgClear();
            }
        });

        View tvBackView = Utils.findRequiredView(source,R.id.tv_back,"method 'tv_back'");
        this.tvBackClickView = tvBackView;
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_back();
            }
        });

    }

    @Override
    public void unbind() {
        UpLoginNameActivity target = this.target;
        // A second call fails at once, because target is already null after the first.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etLoginName = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.imgClear = null;

        this.tvSubmitClickView.setOnClickListener(null);
        this.tvSubmitClickView = null;

        this.imgClearClickView.setOnClickListener(null);
        this.imgClearClickView = null;
        this.tvBackClickView.setOnClickListener(null);
        this.tvBackClickView = null;
    }


}
