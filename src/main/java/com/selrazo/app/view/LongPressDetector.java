/*
 * Detects a long press from touch events passed into onTouchEvent. A down event posts a delayed
 * task on a main-looper handler. An up, a cancel, or a move beyond the touch slop from the down
 * point removes that task. If the task runs, the listener receives the copied down event.
 * Cancelling only works when the caller passes every event of the gesture in order.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class LongPressDetector {

    public LongPressDetector.OnLongPressListener longPressListener;

    public interface OnLongPressListener {
        void onLongPress(MotionEvent e);
    }

    public float srcX = 0;
    public float srcY = 0;
    public int minToScroll;
    public LongPressDetector(Context context, OnLongPressListener listener) {
        // The touch slop is in pixels, scaled for screen density. Movement up to this distance
        // still counts as holding still.
        minToScroll = ViewConfiguration.get(context).getScaledTouchSlop();
        mHandler = new DetectorHandler(Looper.getMainLooper());
        longPressListener = listener;
    }

    public class DetectorHandler extends Handler {
        public DetectorHandler(Looper looper) {
            super(looper);
        }
    }
    public MotionEvent currentEvent;  // 当前的事件

    public Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            if (longPressListener != null) {
                longPressListener.onLongPress(currentEvent);
            }
        }
    };

    public LongPressDetector.DetectorHandler mHandler;
    /**
     * The delay is in milliseconds and is read at each down event, so a change applies to the next
     * press.
     */
    public int minTimeToLongPress = 800; // 长按的最小时间,用户可以自行设置

    public void onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Copied with obtain because the framework reuses the event object it passes in.
                // The listener later receives this copy.
                currentEvent = MotionEvent.obtain(ev);  // 当前事件备份
                // Removing any pending task first stops a quick second press from firing the
                // earlier press's timer.
                mHandler.removeCallbacks(mLongPress);
                srcX = ev.getX();
                srcY = ev.getY();
                mHandler.postDelayed(mLongPress, minTimeToLongPress); // 按下一定时间后，若没有取消再出发长按事件
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mLongPress); // 离开事件，若已经发出去，就不在抛发长按了，没有到长按事件，就取消之前设定的任务
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX(), y = ev.getY();
                // 移动太多时，不在触发长按事件
                if (Math.abs(srcX - x) > minToScroll || Math.abs(srcY - y) > minToScroll) {
                    mHandler.removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPress);
                break;
        }
    }
}
