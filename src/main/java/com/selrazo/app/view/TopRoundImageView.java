package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Cover image with only its top corners rounded, sitting on top of a card.
 */
public class TopRoundImageView extends RoundCornerImageView {

    public TopRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Arrays.fill(mRadii, 4, 8, 0);
    }
}
