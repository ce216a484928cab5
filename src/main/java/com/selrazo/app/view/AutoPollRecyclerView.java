/*
 * RecyclerView that scrolls forward by its own width every 3000 ms while polling is on. start and
 * stop post and remove one self-reposting AutoPollTask, and touch events pause polling on press
 * and resume it on release. The task holds the view through a weak reference and reposts itself
 * only while running and canRun are both true.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动轮播recyclerView
 */
public class AutoPollRecyclerView extends RecyclerView {

    public AutoPollTask autoPollTask;   //定时任务
    public boolean running;    //标记是否已执行定时任务
    public boolean canRun;     //标记是否允许轮播

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * 开始轮播
     */
    public void start() {
        if (running) {
            // Removing any pending task first keeps at most one task queued.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, 3000);
    }

    /**
     * 停止轮播
     */
    public void stop() {
        // canRun stays true here, so a later finger lift in onTouchEvent resumes polling.
        running = false;
        removeCallbacks(autoPollTask);
    }

    /**
     * 自动轮播的Task
     */
    public static class AutoPollTask implements Runnable {

        public final WeakReference<AutoPollRecyclerView> mReference;

        //使用弱引用避免Handler泄露
        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                int width = recyclerView.getWidth();
                // Scrolls one view width, so each tick advances by one full-width item.
                recyclerView.smoothScrollBy(width, 0, new LinearInterpolator());
                recyclerView.postDelayed(recyclerView.autoPollTask, 3000);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (running) {
                stop();
            }
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            // Resumes only after start has set canRun at least once.
            if (canRun) {
                start();
            }
        }
        return super.onTouchEvent(e);
    }
}
