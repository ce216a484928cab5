package com.selrazo.app.view;

import android.app.ProgressDialog;

public class ProgressDialogWhite extends ProgressDialog {
    /**
     * Only subclasses or code in this package can call this constructor. It passes a null context
     * to ProgressDialog.
     */
    protected ProgressDialogWhite() {
        super(null);
    }
}
