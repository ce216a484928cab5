package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List whose rows slide left to show a menu (e.g. delete). A row is a ViewGroup whose last child is
 * the menu, laid out past its right edge; a horizontal drag scrolls the row by up to the menu's
 * width, and on release it opens fully or closes, whichever is nearer.
 */
public class SlideRecyclerView extends RecyclerView {
    public int mTouchSlop;
    public Scroller mScroller;
    /**
     * The row being dragged, or the one left open.
     */
    public ViewGroup mFlingView;
    public int mMenuWidth;
    public float mFirstX, mFirstY, mLastX;
    public boolean mIsSlide;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = mLastX = e.getX();
                mFirstY = e.getY();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                View touched = findChildViewUnder(e.getX(), e.getY());
                // 按到别的条目时先收起已展开的菜单
                if (mFlingView != touched) {
                    closeMenu();
                }
                mFlingView = touched instanceof ViewGroup ? (ViewGroup) touched : null;
                mMenuWidth = mFlingView != null && mFlingView.getChildCount() > 1
                        ? mFlingView.getChildAt(mFlingView.getChildCount() - 1).getWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSlideStart(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * A drag is a slide once it went sideways further than the touch slop and than it went up or
     * down, on a row that has a menu.
     */
    public boolean isSlideStart(MotionEvent e) {
        float dx = Math.abs(e.getX() - mFirstX);
        mIsSlide = mMenuWidth > 0 && dx > mTouchSlop && dx > Math.abs(e.getY() - mFirstY);
        return mIsSlide;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Rows without clickable views leave the whole gesture here, past onInterceptTouchEvent.
        if (!mIsSlide && (e.getAction() != MotionEvent.ACTION_MOVE || !isSlideStart(e))) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = (int) (mFlingView.getScrollX() + mLastX - e.getX());
                mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = mFlingView.getScrollX();
                int to = from >= mMenuWidth / 2 ? mMenuWidth : 0;
                mScroller.startScroll(from, 0, to - from, 0);
                invalidate();
                mIsSlide = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset() && mFlingView != null) {
            mFlingView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Closes the open row's menu, e.g. after its item was deleted.
     */
    public void closeMenu() {
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            mScroller.abortAnimation();
            mFlingView.scrollTo(0, 0);
        }
    }
}
