package com.selrazo.app.view;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogWhite extends ProgressDialog {
    /**
     * Only subclasses or code in this package can call this constructor. It passes the given
     * context to ProgressDialog.
     */
    protected ProgressDialogWhite(Context context) {
        super(context);
    }
}
