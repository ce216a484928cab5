/*
 * A GridLayoutManager for key or D-pad focus movement. It computes the adapter position that focus
 * would move to, scrolls there first if that position lies past the last visible item, and keeps
 * focus where it is when the target falls outside the adapter.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setSpanCount(spanCount);
    }


    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int span = getSpanCount();
        //获取最后一个可见view的位置
        int lastPosition = findLastVisibleItemPosition();
        //获取item总数
        int itemCount = getItemCount();
        //当前焦点view的位置
        int focusPosition = getPosition(focused);
        switch (direction) {
            case View.FOCUS_UP:
                // Up and down move by a whole row of span items. For example, with span 4,
                // position 6 goes to 2 or 10. Left and right move by one, which wraps across row
                // ends.
                focusPosition -= span;
                break;
            case View.FOCUS_DOWN:
                focusPosition += span;
                break;
            case View.FOCUS_LEFT:
                focusPosition -= 1;
                break;
            case View.FOCUS_RIGHT:
                focusPosition += 1;
                break;

        }
        // Returning the focused view keeps focus from leaving past the first or last item. Other
        // directions leave the position unchanged and reach super.
        if (focusPosition >= 0 && focusPosition < itemCount) {
            //当前获取焦点的位置大于最后一个可见View的位置 滑动到focusPosition
            if (focusPosition > lastPosition) {
                // Only targets past the last visible item are scrolled into view here. Targets
                // above the first visible item are not checked.
                scrollToPosition(focusPosition);
            }
            return super.onInterceptFocusSearch(focused, direction);
        }
        return focused;
    }
}
