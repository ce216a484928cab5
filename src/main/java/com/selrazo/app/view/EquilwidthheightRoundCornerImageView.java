/*
 * Passes the width spec as the height spec too, so the rounded image is measured square at
 * whatever width it is given.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square rounded-corner image: its height equals its width.
 */
public class EquilwidthheightRoundCornerImageView extends RoundCornerImageView {

    public EquilwidthheightRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
