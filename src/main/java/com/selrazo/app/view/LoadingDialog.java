/*
 * Shows a loading dialog with a transparent style, built from a layout with a text label that
 * setMessage can fill in. Touching outside the dialog does not close it.
 */
package com.selrazo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

public class LoadingDialog extends Dialog {
    public TextView tv_text;

    public LoadingDialog(Context context) {
        super(context, R.style.transparent_dialog);
        setContentView(R.layout.layout_loading_dialog);
        tv_text = findViewById(R.id.tv_text);
        // Only outside touches are blocked. Whether the back key cancels is left at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The label is changed only when Utils.isNotEmptyStr(text) returns true. Returns this for
     * chaining.
     */
    public LoadingDialog setMessage(String text) {
        if (Utils.isNotEmptyStr(text)) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(text);
        }
        return this;
    }
}
