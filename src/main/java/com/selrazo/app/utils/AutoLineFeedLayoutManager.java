/*
 * Lays RecyclerView children out left to right in rows and moves to a new row when the next child
 * does not fit the width inside the paddings. Each layout pass scraps all attached views and
 * places every adapter item again from the top. With auto-measure on, the RecyclerView takes its
 * size from this layout.
 */
package com.selrazo.app.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动换行的 LayoutManager（标签流式布局）：子项从左到右排，放不下时换到下一行。
 * 不滚动，高度随内容（RecyclerView 为 wrap_content 时）。
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingRight();
        int curLineWidth = getPaddingLeft();
        int curLineTop = getPaddingTop();
        int lastLineMaxHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int itemWidth = getDecoratedMeasuredWidth(view);
            int itemHeight = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // w and h add the margins, so they set how far the row advances and how tall it is,
            // while the placed rectangle excludes the margins.
            int w = itemWidth + lp.leftMargin + lp.rightMargin;
            int h = itemHeight + lp.topMargin + lp.bottomMargin;
            // 当前行放不下，换行
            if (curLineWidth + w > width && curLineWidth > getPaddingLeft()) {
                curLineTop += lastLineMaxHeight;
                curLineWidth = getPaddingLeft();
                lastLineMaxHeight = 0;
            }
            layoutDecorated(view, curLineWidth + lp.leftMargin, curLineTop + lp.topMargin,
                    curLineWidth + lp.leftMargin + itemWidth, curLineTop + lp.topMargin + itemHeight);
            curLineWidth += w;
            lastLineMaxHeight = Math.max(lastLineMaxHeight, h);
        }
    }
}
