/*
 * ViewPager that sizes its height to the current page's content instead of filling its parent, and
 * can optionally block swiping. onMeasure asks the adapter for the current item, which must be a
 * Fragment, measures its view with no height limit and feeds that height through measureHeight as
 * an exact spec. Any exception during measuring is swallowed, leaving whatever size the superclass
 * already set.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {
    public boolean noScroll = false;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The superclass measures first, so on an exception later in this block its dimensions
            // stay in force.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;

            int currentItem = getCurrentItem();

            // The adapter must return a Fragment for this cast; a null adapter throws and falls
            // back to the superclass size.
            Fragment item = (Fragment) getAdapter().instantiateItem(this, currentItem);
            View view = item.getView();

            if (view != null) {
                // An UNSPECIFIED height lets the page report its full natural height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }

            int superHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            setMeasuredDimension(getMeasuredWidth(), measureHeight(superHeightMeasureSpec, view));
        } catch (Exception e) {

        }
    }


    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param view        the base view with already measured height
     * @return The height of the view, honoring constraints from measureSpec
     */
    public final int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // set the height from the base view if available
            if (view != null) {
                // Only reached with a non-EXACTLY spec; for example, AT_MOST 400 with a page
                // measured at 600 gives 400.
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods stops the pager from swiping and from taking
        // events away from its children.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public PagerAdapter getAdapter() {
        return super.getAdapter();
    }

}
