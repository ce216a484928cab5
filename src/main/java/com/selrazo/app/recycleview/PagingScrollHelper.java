package com.selrazo.app.recycleview;

/**
 * Paging for a horizontal list: holds the page-change listener and the page dots the screens give
 * it.
 */
public class PagingScrollHelper {
    public onPageChangeListener mOnPageChangeListener;
    public PageIndicatorView mIndicator;

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setIndicator(PageIndicatorView indicator) {
        mIndicator = indicator;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
