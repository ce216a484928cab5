package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The headlines screen's column pager: an AutoHeightViewPager, as tall as its current column.
 */
public class HeadlineAutoHeightViewPager extends AutoHeightViewPager {

    public HeadlineAutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
