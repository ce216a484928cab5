package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The inquiry list's progress bar (quotes received of providers asked), in blue.
 */
public class CustomizedInquiryProgressBar extends CustomizedProgressBar {

    public CustomizedInquiryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressColor = 0xFF4577F6;
    }
}
