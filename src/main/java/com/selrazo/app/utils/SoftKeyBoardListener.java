/*
 * Watches the decor view's global layouts and compares the window's visible height with the last
 * height it recorded. A drop is reported as the keyboard shown and a rise as the keyboard hidden,
 * each with the pixel difference. The listener may be set after construction; changes before that
 * still update the recorded height, but no callback is made.
 */
package com.selrazo.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出、收起：根据页面可见区域高度的变化判断，变化超过 200px 视为键盘。
 */
public class SoftKeyBoardListener {
    public View rootView;
    /**
     * 上一次的可见区域高度
     */
    public int rootViewVisibleHeight;
    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline; a stored zero means no baseline has
                // been recorded yet.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Changes of 200 px or less are ignored without moving the baseline, so they add
                // up against it: going from 2000 to 1900 to 1750 fires keyBoardShow(250) on the
                // second step.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    //键盘弹出
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves only after an event fires, so the matching hide is
                    // measured from the shrunken height; for example, 1200 back to 2000 calls
                    // keyBoardHide(800).
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    //键盘收起
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
