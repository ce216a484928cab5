/*
 * A ViewPager that sizes itself to fill the screen below a sibling target view, and whose paging
 * input can be turned off. The constructor reads the target id and an extra offset from XML
 * attributes. It then posts a task that sets the layout height from calcHeight. While noScroll is
 * true, the touch, intercept, key and canScroll overrides return false instead of delegating to
 * ViewPager.
 */
package com.selrazo.app.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

public class MatchViewPager extends ViewPager {

    public int mRemoveHeight;
    public int mStatusBarHeight;
    public int mTargetId;
    public int mTargetViewHeight;
    public boolean noScroll = false;


    public MatchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initHeight();
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MatchViewPager);
        // index 1: target view id, index 0: extra height to remove
        mTargetId = ta.getResourceId(1, 0);
        mRemoveHeight = ta.getDimensionPixelOffset(0, 0);
        mStatusBarHeight = Utils.getStatusBarHeight(getContext());
        ta.recycle();
    }

    /**
     * Posted so that it runs once the view is attached, when getLayoutParams and getParent are
     * set. By then the target view may already be measured.
     */
    public final void initHeight() {
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = calcHeight() + 1;
                setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Starts from the device height minus the cached status bar height and subtracts the target
     * view height if the id is found in the parent. It then subtracts the extra offset, 30dp and
     * the status bar height again. Example: a 2000 device, a 60 status bar, a 400 target, 100
     * extra and 30dp as 90px give 2000-60-400-100-90-60 = 1290.
     */
    public final int calcHeight() {
        ViewGroup parent = (ViewGroup) getParent();
        int height = Utils.getDeviceHeight(getContext()) - mStatusBarHeight;
        if (parent != null && mTargetId > 0) {
            View targetView = parent.findViewById(mTargetId);
            if (targetView != null) {
                mTargetViewHeight = targetView.getHeight();
                // getHeight is 0 before layout, so the height is measured through Utils instead.
                if (mTargetViewHeight <= 0) {
                    mTargetViewHeight = Utils.getViewHeight(targetView);
                }
                height -= mTargetViewHeight;
            }
        }
        return height - mRemoveHeight - Utils.dip2px(getContext(), 30.0F) - Utils.getStatusBarHeight(getContext());
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!noScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!noScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (!noScroll) {
            return super.dispatchKeyEvent(keyEvent);
        }
        return false;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (!noScroll) {
            return super.canScroll(v, checkV, dx, x, y);
        }
        return false;
    }


    public void setTargetId(int targetId) {
        mTargetId = targetId;
    }

    public void setRemoveHeight(int removeHeight) {
        mRemoveHeight = removeHeight;
    }

    /**
     * Only calcHeight sets mTargetViewHeight, so until the posted sizing runs this sum leaves out
     * the target view.
     */
    public int getHeightOffset() {
        return mRemoveHeight + mTargetViewHeight + mStatusBarHeight;
    }

}
