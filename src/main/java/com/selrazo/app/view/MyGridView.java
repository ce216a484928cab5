/*
 * A GridView that measures itself tall enough for every row, so its height covers all items
 * instead of scrolling internally.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 以最大可用高度测量，使 GridView 展开显示全部条目
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its top two bits for the mode, so Integer.MAX_VALUE shifted right by 2
        // is the largest size that fits. AT_MOST with this size lets the grid report its full
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
