/*
 * Adds no behaviour of its own. Both constructors pass straight to LinearLayoutManager, and the
 * one-argument form gives a vertical, non-reversed layout.
 */
package com.selrazo.app.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager for its lists (vertical by default).
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
