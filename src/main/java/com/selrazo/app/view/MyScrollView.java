/*
 * A ScrollView that reports its vertical scroll offset to one optional listener each time the
 * scroll position changes.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public OnScrollListener mOnScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // Only the new top offset t is passed on. The horizontal and previous values are
            // dropped, and the call comes after the superclass has handled the change.
            mOnScrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
