package com.selrazo.app.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Full-page list (one video a page): a PagerSnapHelper snaps each fling to one item, and the
 * listener hears the first page shown, each page settled on, and each page leaving the screen.
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    public OnViewPagerListener mOnViewPagerListener;
    /**
     * Last scroll step: positive when moving on to the next page.
     */
    public int mDrift;
    public boolean mScrollEnabled = true;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The first item laid out is the first page.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            int position = getPosition(view);
            mOnViewPagerListener.onFirstPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null) {
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    public interface OnViewPagerListener {
        void onFirstPageSelected(int position, boolean bottom);

        /**
         * bottom: the page is the last item.
         */
        void onPageSelected(int position, boolean bottom);

        /**
         * isNext: the page left while moving on to the next one.
         */
        void onPageRelease(boolean isNext, int position);
    }
}
