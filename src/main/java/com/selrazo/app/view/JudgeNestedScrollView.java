/*
 * Adds up each gesture's horizontal and vertical travel since touch-down. It declines to intercept
 * once the drag is mostly horizontal and past the touch slop, or on any move while vertical
 * scrolling is off. Down events, and moves that pass both checks, are left to NestedScrollView.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that judges each drag: horizontal drags go to its children (the pager), and
 * with setNeedScroll(false) vertical drags do too, so the pinned list scrolls instead of the page.
 */
public class JudgeNestedScrollView extends NestedScrollView {
    public boolean isNeedScroll = true;
    public float xDistance, yDistance, xLast, yLast;
    public int mTouchSlop;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down, so the distances always belong to one gesture.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute steps are summed, so back-and-forth travel adds up; for example, 5 px
                // right then 5 px left gives 10.
                xDistance += Math.abs(ev.getX() - xLast);
                yDistance += Math.abs(ev.getY() - yLast);
                xLast = ev.getX();
                yLast = ev.getY();
                //横向滑动交给子控件
                if (xDistance > yDistance && xDistance > mTouchSlop) {
                    return false;
                }
                // Checked after the horizontal test, so with scrolling off every move returns
                // false and the page never takes a vertical drag.
                if (!isNeedScroll) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}
